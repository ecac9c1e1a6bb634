package com.dorrelio.admanager.provider;

/**
 * Set on ProviderManager by the app; it is told of every report that a provider makes.
 */
public interface ProviderListener
{
	enum Report
	{
		INITIALIZED, LOADING, LOADED, FAILED_TO_LOAD, CONSUMED, SHOW_REQUEST, FAILED_TO_SHOW,
		OPENED, TAPPED, CLOSED, REWARD_GRANTED
	}

	void onProviderReport(Provider provider, Report report);
}
