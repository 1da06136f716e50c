/*
 * Relays download-component broadcasts to one UpdateCallBack. A lazily created, process-wide
 * instance builds a BroadcastReceiver that maps four intent actions onto callback methods and
 * registers it through ReceiverRegistry. Three of the actions are built from the app's package
 * name, and the progress action is a fixed string. onStart fires before the first progress or size
 * event, and onMergeStart before the first extract event. Callers start with setUpdateEventTrack
 * and stop with release.
 */
package com.galtenor.lbsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.galtenor.lbsdk.base.ReceiverRegistry;

public class EvenTrackHelper {
	public static final String DOWNLOADED_INTENT = ".action.downloadcomponent.downloaded";
	public static final String DOWNLOADED = "downloaded";
	public static final String SIZE = "size";
	private Context appContext;
	private static EvenTrackHelper instance;
	private BroadcastReceiver receiver;

	public interface UpdateCallBack {
		void onStart();
		void onError(String error);
		void onDownloadProgress(int progress); 
		void onDownloadSize(long downloaded, long size); 
		void onMergeStart();
		void onMergeProgress(int progress);
	}

	/**
	 * These flags live on the singleton, not on the receiver, so nothing here resets them; after
	 * release and a new registration, onStart and onMergeStart do not fire again.
	 */
	boolean startNotified = true;
	boolean mergeNotified = true;
	private EvenTrackHelper(Context context) {
		appContext = context;
	}

	/**
	 * Static accessor the anonymous receiver uses to reach the helper's application context.
	 */
	public static Context getContext(EvenTrackHelper helper) {
		return helper.appContext;
	}

	/**
	 * Lazy creation with a check inside the class lock, so only the first caller's context is used
	 * and later Context arguments are ignored.
	 */
	public static EvenTrackHelper getInstance(Context context) {
		if (instance == null) {
			synchronized (EvenTrackHelper.class) {
				if (instance == null) {
					// Keeps the application context, so the static instance does not hold on to
					// the Activity or other context it was given.
					instance = new EvenTrackHelper(context.getApplicationContext());
				}
			}
		}

		return instance;
	}

	/**
	 * The receiver reference is cleared after unregistering, so a later setUpdateEventTrack builds
	 * a receiver for its own callback.
	 */
	public void release() {
		if (receiver != null) {
			ReceiverRegistry.unregister(appContext, receiver);
			receiver = null;
		}
	}

	public void setUpdateEventTrack(final UpdateCallBack callBack) {
		// The receiver is built only once until release, so callbacks passed to later calls before release are ignored.
		if (receiver == null) {
			receiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					final String packageName = context.getPackageName();
					if (action != null) {
						// Matches the package name followed directly by this string, so senders
						// must build the action in the same way.
						if (action.equals(packageName + "com.galtenor.open.downloadcomponent.error")) {
							String error = intent.getStringExtra("error");
							callBack.onError(error);
						} else if (action.equals("com.galtenor.open.action.downloadcomponent.progress")) {
							int progress = intent.getIntExtra("progress", 0);
							// Progress and size events share startNotified, so whichever of them
							// arrives first triggers onStart exactly once.
							if (startNotified) {
								callBack.onStart();
								startNotified = false;
							}
							callBack.onDownloadProgress(progress);
						} else if (action.equals(getContext(EvenTrackHelper.this).getPackageName() + DOWNLOADED_INTENT)) {
							// Missing extras read as 0, so a broadcast without them reports 0 of
							// 0.
							long downloaded = intent.getLongExtra(DOWNLOADED, 0);
							long size = intent.getLongExtra(SIZE, 0);
							if (startNotified) {
								callBack.onStart();
								startNotified = false;
							}
							callBack.onDownloadSize(downloaded, size);
						} else if (action.equals(packageName + ".action.downloadcomponent.extracted")) {
							int progress = intent.getIntExtra("progress", 0);
							if (mergeNotified) {
								callBack.onMergeStart();
								mergeNotified = false;
							}
							callBack.onMergeProgress(progress);
						}
					}
				}
			};
		}
		// The filter is rebuilt and the receiver registered on every call, even when the receiver
		// already existed; what a repeated registration does is left to ReceiverRegistry.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(appContext.getPackageName() + "com.galtenor.open.downloadcomponent.error");
		intentFilter.addAction("com.galtenor.open.action.downloadcomponent.progress");
		intentFilter.addAction(appContext.getPackageName() + DOWNLOADED_INTENT);
		intentFilter.addAction(appContext.getPackageName() + ".action.downloadcomponent.extracted");
		ReceiverRegistry.register(appContext, receiver, intentFilter);
	}
}
