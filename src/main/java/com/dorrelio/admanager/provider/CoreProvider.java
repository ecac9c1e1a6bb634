package com.dorrelio.admanager.provider;

import android.app.Activity;

/**
 * A network's core provider: it registers the network's sub providers and takes the user's consent.
 */
public abstract class CoreProvider extends Provider
{
	/** Run by ProviderManager.registerProvider, so the sub providers are in place before initialize. */
	public abstract void registerSubProviders();

	public abstract void setUserConsent(Activity activity, boolean hasConsent);

	public void onActivityResume(Activity activity)
	{
	}

	public void onActivityStart(Activity activity)
	{
	}

	public void onActivityPause(Activity activity)
	{
	}

	public void onActivityStop(Activity activity)
	{
	}

	public void onActivityDestroy(Activity activity)
	{
	}
}
