// Stand-in for xUtils 2's com.lidroid.xutils.DbUtils (not served), on the platform's SQLite.
// An entity's table is named by its @Table, else its class name with dots as underscores; its
// columns are its declared fields (static and transient ones aside, a field "id" is the
// autoincrement key), and a table is created when it is missing and an entity is read or deleted.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DbUtils {

	public interface DbUpgradeListener {
		void onUpgrade(DbUtils db, int oldVersion, int newVersion);
	}

	private final SQLiteDatabase database;
	private boolean debug;

	private DbUtils(SQLiteDatabase database) {
		this.database = database;
	}

	/**
	 * Opens (or creates) the database file. A file at a lower, non-zero version is handed to the
	 * listener; a new file just gets the version.
	 */
	public static DbUtils create(Context context, String dbName, int dbVersion, DbUpgradeListener listener) {
		DbUtils db = new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
		int oldVersion = db.database.getVersion();
		if (oldVersion != dbVersion) {
			if (oldVersion != 0 && listener != null) listener.onUpgrade(db, oldVersion, dbVersion);
			db.database.setVersion(dbVersion);
		}
		return db;
	}

	/** Debug: logs each SQL statement it runs. */
	public DbUtils configDebug(boolean debug) {
		this.debug = debug;
		return this;
	}

	public void execNonQuery(String sql) throws DbException {
		log(sql);
		try {
			database.execSQL(sql);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public Cursor execQuery(String sql) throws DbException {
		log(sql);
		try {
			return database.rawQuery(sql, null);
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	public boolean tableIsExist(Class<?> entityType) throws DbException {
		Cursor c = null;
		try {
			c = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?",
					new String[]{tableName(entityType)});
			return c.moveToFirst() && c.getInt(0) > 0;
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (c != null) c.close();
		}
	}

	public void delete(Class<?> entityType, WhereBuilder where) throws DbException {
		createTableIfMissing(entityType);
		String sql = "DELETE FROM \"" + tableName(entityType) + "\"" + (where == null ? "" : " WHERE " + where);
		log(sql);
		try {
			database.execSQL(sql, where == null ? new Object[0] : where.getArgs());
		} catch (Exception e) {
			throw new DbException(e);
		}
	}

	/** Every row the selector's conditions match, as entities. */
	@SuppressWarnings("unchecked")
	public <T> List<T> findAll(Selector selector) throws DbException {
		Class<?> type = selector.getEntityType();
		createTableIfMissing(type);
		WhereBuilder where = selector.getWhere();
		String sql = "SELECT * FROM \"" + tableName(type) + "\"" + (where == null ? "" : " WHERE " + where);
		log(sql);
		List<T> result = new ArrayList<T>();
		Cursor c = null;
		try {
			c = database.rawQuery(sql, where == null ? null : where.getArgs());
			while (c.moveToNext()) {
				Object entity = type.getDeclaredConstructor().newInstance();
				for (Field f : columns(type)) {
					int i = c.getColumnIndex(f.getName());
					if (i < 0 || c.isNull(i)) continue;
					Class<?> t = f.getType();
					if (t == String.class) f.set(entity, c.getString(i));
					else if (t == int.class || t == Integer.class) f.set(entity, c.getInt(i));
					else if (t == long.class || t == Long.class) f.set(entity, c.getLong(i));
					else if (t == boolean.class || t == Boolean.class) f.set(entity, c.getInt(i) != 0);
				}
				result.add((T) entity);
			}
		} catch (Exception e) {
			throw new DbException(e);
		} finally {
			if (c != null) c.close();
		}
		return result;
	}

	private void createTableIfMissing(Class<?> type) throws DbException {
		if (tableIsExist(type)) return;
		StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(tableName(type)).append("\" (");
		String sep = "";
		for (Field f : columns(type)) {
			Class<?> t = f.getType();
			sql.append(sep).append('"').append(f.getName()).append("\" ").append(
					f.getName().equals("id") ? "INTEGER PRIMARY KEY AUTOINCREMENT" : t == String.class ? "TEXT" : "INTEGER");
			sep = ", ";
		}
		execNonQuery(sql.append(')').toString());
	}

	private static String tableName(Class<?> type) {
		Table table = type.getAnnotation(Table.class);
		return table != null ? table.name() : type.getName().replace('.', '_');
	}

	private static List<Field> columns(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
			f.setAccessible(true);
			fields.add(f);
		}
		return fields;
	}

	private void log(String sql) {
		if (debug) Log.d("DbUtils", sql);
	}
}
