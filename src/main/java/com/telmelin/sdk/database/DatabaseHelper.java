package com.telmelin.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telmelin.sdk.reporting.ErrorReporter;

import java.io.File;
import java.sql.SQLException;

/**
 * Database helper class used to manage the creation and upgrading of your database.
 *
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * The file is named under the app's database directory; getDatabaseSize looks up this same
	 * name, so both must stay in step.
	 */
	private static final String DATABASE_NAME = "store.db";
	/**
	 * Raising this runs onUpgrade, which drops the Message table and recreates it empty, so every
	 * stored message is lost.
	 */
	private static final int DATABASE_VERSION = 1;

	// the DAO object we use to access the Message table
	private Dao<Message, Integer> dao = null;

	private Context context;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	/**
	 * This is called when the database is first created. Usually you should call createTable statements here to create
	 * the tables that will store your data.
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			Log.i(DatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTable(connectionSource, Message.class);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't create database", e);
			// Rethrown unchecked so that table creation cannot fail silently and leave an open
			// database with no Message table.
			throw new RuntimeException(e);
		}
	}

	/**
	 * This is called when your application is upgraded and it has a higher version number. This allows you to adjust
	 * the various data to match the new version number.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			Log.i(DatabaseHelper.class.getName(), "onUpgrade");
			// The true flag ignores errors if the table is already missing, so an upgrade still
			// goes on to recreate it.
			TableUtils.dropTable(connectionSource, Message.class, true);
			// after we drop the old databases, we create the new ones
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * The DAO is created once and cached; close clears it so the next call after closing builds a
	 * new one.
	 */
	public Dao<Message, Integer> getMessageDao() throws SQLException {
		if (dao == null) {
			dao = getDao(Message.class);
		}
		return dao;
	}

	@Override
	public void close() {
		super.close();
		dao = null;
	}

	public long getDatabaseSize()
	{
		// Returns 0 when the file does not exist yet, so callers can compare the size without
		// checking the file first.
		File dbFile = context.getDatabasePath(DATABASE_NAME);

		if (!dbFile.exists()) {
			return 0;
		}

		return dbFile.length();
	}

	public void vacuum()
	{
		try {
			// VACUUM rewrites the file to reclaim space left by deleted rows; a failure is
			// reported, not thrown, so callers keep going.
			getMessageDao().executeRaw("VACUUM");
		} catch (SQLException e) {
			ErrorReporter.reportException(e);
		}
	}
}
