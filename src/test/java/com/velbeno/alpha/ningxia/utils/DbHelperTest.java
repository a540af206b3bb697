/*
 * Checks how DbHelper.getDb opens xUtils.db: a fresh file comes up at version 6 with no tables,
 * and files left at versions 5 and 4 are upgraded to 6. oldFile writes the older file with raw
 * SQLite before getDb runs. query and tables read results back as strings, so a whole result
 * compares in one assertEquals. setUp clears DbHelper's static handle so that each test opens the
 * file it prepared.
 */
package com.velbeno.alpha.ningxia.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** xUtils.db at version 6 and its upgrades from 5 and 4. */
@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		DbHelper.db = null; // the static instance outlives a test's files
	}

	/** Writes xUtils.db at that version with those statements, as an older app left it. */
	private void oldFile(int version, String... sqls) {
		// The databases directory may not exist yet, and opening a database through a File needs
		// its parent directory.
		app.getDatabasePath("xUtils.db").getParentFile().mkdirs();
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("xUtils.db"), null);
		for (String sql : sqls) old.execSQL(sql);
		// The version is written after the statements and is non-zero, so DbUtils.create sees an
		// older version and hands the file to the upgrade listener instead of treating it as new.
		old.setVersion(version);
		old.close();
	}

	private static List<String> query(DbUtils db, String sql) throws Exception {
		List<String> out = new ArrayList<>();
		Cursor c = db.execQuery(sql);
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder();
			// Columns are joined with '|', and a SQL NULL comes back from getString as null and is
			// appended as the text null, giving rows such as 7|c7|null|null.
			for (int i = 0; i < c.getColumnCount(); i++) row.append(i > 0 ? "|" : "").append(c.getString(i));
			out.add(row.toString());
		}
		c.close();
		return out;
	}

	private static String tables(DbUtils db) throws Exception {
		// Leaves out sqlite_ tables and android_metadata, which SQLite and Android add themselves,
		// and sorts by name so the list is stable.
		return query(db, "SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite%'"
				+ " AND name <> 'android_metadata' ORDER BY name").toString();
	}

	@Test
	public void newFileOpensAtVersion6() throws Exception {
		DbUtils db = DbHelper.getDb(app);
		assertEquals("[6]", query(db, "PRAGMA user_version").toString());
		// A new file has no tables, because DbUtils creates an entity's table only when the entity
		// is first read or deleted.
		assertEquals("[]", tables(db));
	}

	@Test
	public void upgradeFrom5RenamesLegacyTablesWithRowsAndAddsMissingColumns() throws Exception {
		String legacy = "com_nornezo_wasuvideoplayer_model_";
		oldFile(5, "CREATE TABLE " + legacy + "PlayHistoryDO (id INTEGER PRIMARY KEY, contentCode TEXT)",
				"INSERT INTO " + legacy + "PlayHistoryDO VALUES (7, 'c7')",
				"CREATE TABLE " + legacy + "DownloadingDO (id INTEGER PRIMARY KEY, url TEXT)",
				"INSERT INTO " + legacy + "DownloadingDO VALUES (3, 'http://f/3')",
				"CREATE TABLE " + legacy + "CollectDO (id INTEGER PRIMARY KEY, code TEXT)",
				"INSERT INTO " + legacy + "CollectDO VALUES (1, 'c1')",
				"CREATE TABLE tb_live_program (id INTEGER PRIMARY KEY, nameSchedule TEXT)");
		DbUtils db = DbHelper.getDb(app);
		assertEquals("[6]", query(db, "PRAGMA user_version").toString());
		// the store tables never existed: their renames fail alone
		assertEquals("[tb_collects, tb_downloading, tb_live_program, tb_play_history]", tables(db));
		// The old row survives the rename, and the columns the old table lacked are added empty,
		// so they read as null.
		assertEquals("[7|c7|null|null]", query(db,
				"SELECT id, contentCode, contentName, position FROM tb_play_history").toString());
		assertEquals("[3|http://f/3|null|null]", query(db,
				"SELECT id, url, contentCode, soFarBytes FROM tb_downloading").toString());
		// SELECT * yields exactly two columns, so tb_collects keeps only the columns its old table
		// had.
		assertEquals("[1|c1]", query(db, "SELECT * FROM tb_collects").toString());
	}

	@Test
	public void upgradeFrom4DropsTheLiveProgramTableAndRenamesLegacyTables() throws Exception {
		oldFile(4, "CREATE TABLE tb_live_program (id INTEGER PRIMARY KEY, nameSchedule TEXT)",
				"CREATE TABLE com_nornezo_wasuvideoplayer_model_PlayHistoryDO (id INTEGER PRIMARY KEY, contentCode TEXT)",
				"INSERT INTO com_nornezo_wasuvideoplayer_model_PlayHistoryDO VALUES (7, 'c7')");
		DbUtils db = DbHelper.getDb(app);
		assertEquals("[6]", query(db, "PRAGMA user_version").toString());
		// the legacy tables are renamed on the way to 6 too
		assertEquals("[tb_play_history]", tables(db));
		assertEquals("[7|c7|null]", query(db, "SELECT id, contentCode, contentName FROM tb_play_history").toString());
	}
}
