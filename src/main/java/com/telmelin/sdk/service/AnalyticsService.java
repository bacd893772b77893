package com.telmelin.sdk.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.telmelin.sdk.config.SdkConfig;
import com.telmelin.sdk.database.DatabaseManager;
import com.telmelin.sdk.database.Message;
import com.telmelin.sdk.device.CellInfoCollector;
import com.telmelin.sdk.exception.ExceptionWrapper;
import com.telmelin.sdk.network.NetworkClient;
import com.telmelin.sdk.proto.CellInfoSink;
import com.telmelin.sdk.proto.GsmCellHolder;
import com.telmelin.sdk.proto.LteCellHolder;
import com.telmelin.sdk.proto.UsageEvent;
import com.telmelin.sdk.proto.WcdmaCellHolder;
import com.telmelin.sdk.reporting.ErrorReporter;
import com.telmelin.sdk.util.NetworkUtils;

import cz.msebera.android.httpclient.HttpResponse;

import java.util.List;

/**
 * The SDK's worker: each start collects the current cells into the database, uploads the stored
 * messages when the network is up and prunes the database. Also holds the analytics tracker that
 * the rest of the SDK reports through.
 */
public class AnalyticsService extends IntentService {

	private static final String CATEGORY = "OaiSdk";
	private static final String SDK_VERSION = "1.0";
	private static final String TRACKING_ID = "UA-00000000-1";
	private static final String LAST_UPLOAD_PREF_NAME = "oai_upload";

	/**
	 * Both stay null until initialize runs; hits sent before that are dropped.
	 */
	public static Tracker tracker;
	public static Context appContext;

	public AnalyticsService() {
		super("AnalyticsService");
	}

	/**
	 * Made on the main thread, so that its signal listener's callbacks arrive while the worker
	 * thread waits for a reading.
	 */
	private CellInfoCollector collector;

	@Override
	public void onCreate() {
		super.onCreate();
		collector = new CellInfoCollector(this);
	}

	/**
	 * Only the first call sets things up; later calls keep the first tracker.
	 */
	public static synchronized void initialize(Context context) {
		if (tracker == null) {
			appContext = context.getApplicationContext();
			tracker = GoogleAnalytics.getInstance(appContext).newTracker(TRACKING_ID);
			DatabaseManager.init(appContext);
		}
	}

	public static void sendAction(String action) {
		if (tracker != null) {
			tracker.send(newEvent(action).build());
		}
	}

	public static void sendActionWithValue(String action, long value) {
		if (tracker != null) {
			tracker.send(newEvent(action).setValue(value).build());
		}
	}

	// Same custom dimensions as ErrorReporter and TimingTracker: 1 = location provider, 2 = SDK version tag.
	private static HitBuilders.EventBuilder newEvent(String action) {
		return new HitBuilders.EventBuilder()
				.setCategory(CATEGORY)
				.setAction(action)
				.setLabel(getSdkVersionTag())
				.setCustomDimension(1, getLocationProviderName())
				.setCustomDimension(2, getSdkVersionTag());
	}

	/**
	 * The best enabled location provider, or null when none is enabled.
	 */
	public static String getLocationProviderName() {
		LocationManager locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.getBestProvider(new Criteria(), true);
	}

	public static String getSdkVersionTag() {
		return CATEGORY + "-" + SDK_VERSION;
	}

	public static ComponentName getServiceComponent(Context context) {
		return new ComponentName(context, AnalyticsService.class);
	}

	/**
	 * Starts the service every check interval with an inexact repeating alarm: first after the
	 * minimum, then every maximum. The same PendingIntent each time, so a new call replaces the alarm.
	 */
	public static void ensureScheduled(Context context) {
		initialize(context);
		SdkConfig config = new SdkConfig(appContext);
		Intent intent = new Intent().setComponent(getServiceComponent(appContext));
		PendingIntent pendingIntent = PendingIntent.getService(appContext, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime() + config.checkMinMillis, config.checkMaxMillis, pendingIntent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		initialize(this);
		SdkConfig config = new SdkConfig(this);

		collectCells(config);
		if (NetworkUtils.isNetworkAvailable(this)) {
			uploadMessages(config);
		}
		try {
			DatabaseManager.getInstance().pruneOldMessages();
		} catch (ExceptionWrapper e) {
			ErrorReporter.reportException(e);
		}
	}

	private void collectCells(SdkConfig config) {
		collector.startListening();
		try {
			collector.waitReady((int) (config.waitMaxMillis / 1000));
			collector.collectAllCellInfo(new MessageSink());
		} finally {
			collector.stopListening();
		}
	}

	/**
	 * Sends the stored messages, newest first, and deletes each one the server accepted (2xx).
	 * Skipped until the api minimum has passed since the last upload; stops at the first send
	 * that got no response.
	 */
	private void uploadMessages(SdkConfig config) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		long now = System.currentTimeMillis();
		long lastUpload = prefs.getLong(LAST_UPLOAD_PREF_NAME, 0);
		if (lastUpload != 0 && now - lastUpload < config.apiMinMillis) {
			return;
		}
		try {
			DatabaseManager database = DatabaseManager.getInstance();
			List<Message> messages = database.getAllMessages();
			if (messages.isEmpty()) {
				return;
			}
			prefs.edit().putLong(LAST_UPLOAD_PREF_NAME, now).commit();

			NetworkClient client = new NetworkClient(this);
			for (Message message : messages) {
				HttpResponse previous = client.getResponse();
				client.send(message.getPayload());
				HttpResponse response = client.getResponse();
				// NetworkClient keeps the previous response when a send fails.
				if (response == previous) {
					break;
				}
				int status = response.getStatusLine().getStatusCode();
				if (status >= 200 && status < 300) {
					database.delete(message);
				}
			}
		} catch (ExceptionWrapper e) {
			ErrorReporter.reportException(e);
		}
	}

	/**
	 * Stores each collected cell message as a Message.
	 */
	private static class MessageSink implements CellInfoSink {
		@Override
		public void addCdmaCell(UsageEvent cell) {
			store(cell.toByteArray());
		}

		@Override
		public void addLteCell(LteCellHolder cell) {
			store(cell.toByteArray());
		}

		@Override
		public void addGsmCell(GsmCellHolder cell) {
			store(cell.toByteArray());
		}

		@Override
		public void addWcdmaCell(WcdmaCellHolder cell) {
			store(cell.toByteArray());
		}

		private void store(byte[] bytes) {
			try {
				DatabaseManager.getInstance().insert(new Message(bytes));
			} catch (ExceptionWrapper e) {
				ErrorReporter.reportException(e);
			}
		}
	}
}
