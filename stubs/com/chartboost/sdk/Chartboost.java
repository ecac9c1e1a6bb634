/*
 * Stand-in for the Chartboost ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.callbacks.StartCallback;
import com.chartboost.sdk.events.StartError;
import com.chartboost.sdk.privacy.model.GDPR;

public final class Chartboost
{
	private static final String TAG = "Chartboost";

	private static boolean s_started;

	private Chartboost()
	{
	}

	/** Reports on the main looper: a start with an empty app id or signature fails. */
	public static void startWithAppId(Context context, final String appId, final String appSignature,
			final StartCallback callback)
	{
		post(new Runnable() {
			public void run() {
				if (appId == null || appId.isEmpty() || appSignature == null || appSignature.isEmpty()) {
					callback.onStartCompleted(new StartError());
				} else {
					s_started = true;
					callback.onStartCompleted(null);
				}
			}
		});
	}

	public static boolean isSdkStarted()
	{
		return s_started;
	}

	public static void addDataUseConsent(Context context, GDPR consent)
	{
		Log.i(TAG, "consent " + consent.getPrivacyStandard() + " = " + consent.getConsent());
	}

	public static void clearDataUseConsent(Context context, String privacyStandard)
	{
		Log.i(TAG, "consent " + privacyStandard + " cleared");
	}

	/** Callbacks reach the app later on the main looper, never inside the call. */
	public static void post(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
