package com.dorrelio.admanager.provider;

import android.app.Activity;
import android.util.Log;

import org.json.JSONObject;

/**
 * The base of every provider. ProviderManager hands each one the settings object stored under its
 * id, and each report it makes reaches the manager's listener.
 */
public abstract class Provider
{
	private static final String TAG = "AdManager";

	/** From the Loaded report until the next Loading, FailedToLoad or Consumed report. */
	private boolean m_adLoaded = false;

	public abstract String getId();

	public abstract void initialize(Activity activity, JSONObject parameters);

	protected void logDebug(String message)
	{
		Log.d(TAG, getId() + ": " + message);
	}

	/**
	 * For lines that carry app ids and signatures: written only when verbose logging is on for the
	 * tag.
	 */
	protected void logDebugSecret(String message)
	{
		if (Log.isLoggable(TAG, Log.VERBOSE)) {
			Log.v(TAG, getId() + ": " + message);
		}
	}

	protected void logError(String message)
	{
		Log.e(TAG, getId() + ": " + message);
	}

	protected void logError(String message, Throwable e)
	{
		Log.e(TAG, getId() + ": " + message, e);
	}

	boolean isAdLoaded()
	{
		return m_adLoaded;
	}

	void report(ProviderListener.Report report)
	{
		if (report == ProviderListener.Report.LOADED) {
			m_adLoaded = true;
		}
		else if (report == ProviderListener.Report.LOADING
				|| report == ProviderListener.Report.FAILED_TO_LOAD
				|| report == ProviderListener.Report.CONSUMED) {
			m_adLoaded = false;
		}
		ProviderManager.getInstance().onProviderReport(this, report);
	}
}
