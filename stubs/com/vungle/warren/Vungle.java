/*
 * Stand-in for the Vungle ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public final class Vungle
{
	private static final String TAG = "Vungle";

	public enum Consent
	{
		OPTED_IN, OPTED_OUT
	}

	private static boolean s_initialized;
	private static final Set<String> s_loadedPlacements = new HashSet<>();

	private Vungle()
	{
	}

	/**
	 * After a successful init, each placement named in the system property vungle.autocached
	 * (comma-separated; it stands for the ad service's own auto-cache setting) is cached and
	 * reported through onAutoCacheAdAvailable.
	 */
	public static void init(final String appId, Context context, final InitCallback callback)
	{
		post(new Runnable() {
			public void run() {
				if (appId == null || appId.isEmpty()) {
					callback.onError(new VungleException("no app id"));
					return;
				}
				s_initialized = true;
				callback.onSuccess();
				for (String entry : System.getProperty("vungle.autocached", "").split(",")) {
					String placement = entry.trim();
					if (!placement.isEmpty()) {
						s_loadedPlacements.add(placement);
						callback.onAutoCacheAdAvailable(placement);
					}
				}
			}
		});
	}

	public static void updateConsentStatus(Consent status, String consentMessageVersion)
	{
		Log.i(TAG, "consent " + status + " (" + consentMessageVersion + ")");
	}

	/** A load asked for before init has succeeded fails. */
	public static void loadAd(final String placement, final LoadAdCallback callback)
	{
		final boolean initialized = s_initialized;
		post(new Runnable() {
			public void run() {
				if (initialized) {
					s_loadedPlacements.add(placement);
					callback.onAdLoad(placement);
				} else {
					callback.onError(placement, new VungleException("not initialized"));
				}
			}
		});
	}

	public static boolean canPlayAd(String placement)
	{
		return s_loadedPlacements.contains(placement);
	}

	public static void playAd(final String placement, AdConfig config, final PlayAdCallback callback)
	{
		post(new Runnable() {
			public void run() {
				if (!s_loadedPlacements.remove(placement)) {
					callback.onError(placement, new VungleException("no ad loaded for " + placement));
					return;
				}
				callback.onAdStart(placement);
				callback.onAdViewed(placement);
				callback.onAdRewarded(placement);
				callback.onAdEnd(placement);
				callback.onAdEnd(placement, true, false);
			}
		});
	}

	/** Callbacks reach the app later on the main looper, never inside the call. */
	private static void post(Runnable runnable)
	{
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
