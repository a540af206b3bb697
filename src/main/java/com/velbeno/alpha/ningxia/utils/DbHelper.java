/*
 * Lazily opens one shared xUtils DbUtils handle for the "xUtils.db" file at schema version 6, and
 * migrates older files during upgrade. Legacy tables are renamed first. Columns that the
 * PlayHistoryDO and DownloadingDO classes declare but the renamed tables lack are then added, and
 * a version 4 file also has one table dropped. Each migration step catches its own exceptions, so
 * a failed statement is printed or ignored rather than passed to the caller.
 */
package com.velbeno.alpha.ningxia.utils;

import android.content.Context;
import android.database.Cursor;

import com.velbeno.alpha.ningxia.model.DownloadingDO;
import com.velbeno.alpha.ningxia.model.PlayHistoryDO;
import com.velbeno.alpha.ningxia.sys.MyApplication;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.nornezo.sdk.util.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DbHelper {
    static DbUtils db = null;

    /**
     * Synchronized so that concurrent first calls create only one handle; a null context falls
     * back to the application instance, and configDebug is applied again on every call.
     */
    public static synchronized DbUtils getDb(Context c) {
        if (c == null) c = MyApplication.instance;
        if (db == null) {
            db = DbUtils.create(c, "xUtils.db", 6, new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    Logger.log("database = newVersion = " + newVersion + " oldVersion=" + oldVersion);
                    // The renames and column additions run for any upgrade from 5 or lower to 6.
                    if (oldVersion <= 5 && newVersion == 6) {
                        renameLegacyTables(db);
                    }
                    // A version 4 file gets the renames above and then this drop, in that order.
                    if (oldVersion == 4) {
                        dropLiveTable(db);
                    }
                }
            });
        }
        db.configDebug(true);
        return db;
    }

    private static void dropLiveTable(DbUtils db) {
        try {
            db.execNonQuery("DROP TABLE tb_live_program");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private static void renameLegacyTables(DbUtils db) {
        String[] sqls = new String[]{
                "ALTER TABLE com_nornezo_wasuvideoplayer_model_DownloadStoreSubDO RENAME TO tb_download_store_sub",
                "ALTER TABLE com_nornezo_wasuvideoplayer_model_DownloadStoreDO RENAME TO tb_download_store",
                "ALTER TABLE com_nornezo_wasuvideoplayer_model_DownloadingDO RENAME TO tb_downloading",
                "ALTER TABLE com_nornezo_wasuvideoplayer_model_CollectDO RENAME TO tb_collects",
                "ALTER TABLE com_nornezo_wasuvideoplayer_model_PlayHistoryDO RENAME TO tb_play_history"
        };
        // Each rename has its own try, so a table that is missing or already renamed does not stop
        // the rest.
        for (String sql : sqls) {
            try {
                db.execNonQuery(sql);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }

        // Runs after the renames because the column scan queries the new table names.
        addMissingColumns(db, new PlayHistoryDO(), "tb_play_history");
        addMissingColumns(db, new DownloadingDO(), "tb_downloading");
    }

    // Adds a column for every declared entity field the table does not have yet.
    private static void addMissingColumns(DbUtils db, Object entity, String tableName) {
        // Any exception ends the pass for this entity silently, and the fields after the failing
        // one get no columns.
        try {
            if (db.tableIsExist(entity.getClass())) {
                List<String> columns = new ArrayList<>();
                // SELECT * is used only to read the column names from the cursor, and those are
                // available even when the table has no rows.
                Cursor cursor = db.execQuery("SELECT * FROM " + tableName);
                int count = cursor.getColumnCount();
                for (int i = 0; i < count; i++) {
                    columns.add(cursor.getColumnName(i));
                }
                cursor.close();
                Field[] fields = entity.getClass().getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    String name = fields[i].getName();
                    if (name.equals("serialVersionUID")) continue;
                    // Class.toString gives "class java.lang.String" for strings and the bare name,
                    // such as "int", for primitives; fields of any other type, boxed types
                    // included, get no column.
                    String type = fields[i].getType().toString();
                    if (!containsColumn(columns, name)) {
                        if (type.equals("class java.lang.String")) {
                            db.execNonQuery("ALTER TABLE " + tableName + " ADD " + name + " TEXT ");
                        } else if (type.equals("int") || type.equals("long") || type.equals("boolean")) {
                            db.execNonQuery("ALTER TABLE " + tableName + " ADD " + name + " INTEGER ");
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Exact, case-sensitive comparison; a null list or name counts as not found.
     */
    private static boolean containsColumn(List<String> columns, String name) {
        if (columns == null || name == null) return false;
        Iterator<String> iterator = columns.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().equals(name)) return true;
        }
        return false;
    }
}
