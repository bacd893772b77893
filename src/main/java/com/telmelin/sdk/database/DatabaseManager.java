/*
 * Keeps the Message table behind one process-wide manager. init must run before getInstance, which
 * returns null until then. insert, delete and getAllMessages go through the helper's cached DAO
 * and rethrow SQLException wrapped in ExceptionWrapper. pruneOldMessages keeps the database file
 * under a size limit: it vacuums first, and only if the file is still too large it deletes the
 * oldest messages in batches that grow each round, storing the round count in the default shared
 * preferences.
 */
package com.telmelin.sdk.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.telmelin.sdk.exception.ExceptionWrapper;
import com.telmelin.sdk.service.AnalyticsService;

import java.sql.SQLException;
import java.util.List;

/**
 * AppInfo SDK database manager.
 */

public class DatabaseManager {

	private static DatabaseManager instance = null;


	// Minimum size to trigger database clearance
	private static final long MAX_DATABASE_SIZE = 50000000L; // 50 MB

	// Number of messages deleted per pruning round
	private static final long MAX_PRUNE_MESSAGES_SIZE = 200;

	// the helper we use to access the Message table
	private DatabaseHelper helper;

	private Context context;

	private static final String PRUNE_PREF_NAME = "oai_del"; 

	private DatabaseManager(Context context) {
		helper = new DatabaseHelper(context);
		this.context = context;
	}

	/**
	 * Only the first call creates the manager; later calls, even with another context, keep the
	 * first instance.
	 */
	public static void init(Context context) {
		if (instance == null) {
			instance = new DatabaseManager(context);
		}
	}

	public static DatabaseManager getInstance() {
		return instance;
	}

	public void insert(Message message) throws ExceptionWrapper
	{
		try {
			helper.getMessageDao().create(message);
		} catch (SQLException e) {
			throw new ExceptionWrapper(e);
		}
	}

	public void delete(Message message) throws ExceptionWrapper
	{
		try {
			helper.getMessageDao().delete(message);
		} catch (SQLException e) {
			throw new ExceptionWrapper(e);
		}
	}

	public List<Message> getAllMessages() throws ExceptionWrapper
	{
		try {
			QueryBuilder<Message, Integer> queryBuilder = helper.getMessageDao().queryBuilder();
			// Descending timestamp order, so the newest messages come first.
			queryBuilder.orderBy("timestamp", false);
			PreparedQuery<Message> preparedQuery = queryBuilder.prepare();
			return helper.getMessageDao().query(preparedQuery);
		} catch (SQLException e) {
			throw new ExceptionWrapper(e);
		}
	}

	public long getDatabaseSize()
	{
		return helper.getDatabaseSize();
	}

	public void pruneOldMessages() throws ExceptionWrapper
	{
		try {
			// Size is the length of the database file on disk; a missing file counts as 0, so
			// pruning is skipped.
			if (getDatabaseSize() > MAX_DATABASE_SIZE) {
				helper.vacuum();

				// If we still exceed the maximum database size, we will prune
				// older messages.
				if (getDatabaseSize() > MAX_DATABASE_SIZE) {
					SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
					// The round counter starts at 0 and is capped at 10: a stored 3 becomes 4, so
					// up to 800 of the oldest messages are deleted; at the cap each round deletes
					// up to 2000. Nothing here resets it.
					int delRound = prefs.getInt(PRUNE_PREF_NAME, 0);

					if (delRound < 10) {
						delRound++;
					}

					QueryBuilder<Message, Integer> queryBuilder = helper.getMessageDao().queryBuilder();
					// Ascending timestamp order, so the limit keeps the oldest messages.
					queryBuilder.orderBy("timestamp", true);
					queryBuilder.limit(MAX_PRUNE_MESSAGES_SIZE * delRound);
					List<Message> messages = queryBuilder.query();

					if (messages != null) {
						for (Message message : messages) {
							// If one delete fails, the ExceptionWrapper ends pruning here, so the
							// round count is not saved and the final vacuum does not run.
							delete(message);
						}
						// Report the event back.
						AnalyticsService.sendActionWithValue("Deleted", messages.size());
					}

					// Save preferences
					((prefs.edit()).putInt(PRUNE_PREF_NAME, delRound)).commit();

					// Compact the database after deletion.
					helper.vacuum();
				}
			}
		} catch (SQLException e) {
			throw new ExceptionWrapper(e);
		}

	}
}
