/*
 * Lets a network's interstitial adapter be driven by ProviderManager: the manager calls fetchAd
 * and showInterstitial, and the adapter answers through the protected hooks, each passing one
 * report through Provider.report on to the app's listener.
 */
package com.dorrelio.admanager.provider;

import android.app.Activity;

public abstract class InterstitialProvider extends Provider
{
	public abstract void fetchAd();

	public abstract void showInterstitial(Activity activity);

	protected void onInterstitialInitialized()
	{
		report(ProviderListener.Report.INITIALIZED);
	}

	protected void onInterstitialLoading()
	{
		report(ProviderListener.Report.LOADING);
	}

	protected void onInterstitialLoaded()
	{
		report(ProviderListener.Report.LOADED);
	}

	protected void onInterstitialFailedToLoad()
	{
		report(ProviderListener.Report.FAILED_TO_LOAD);
	}

	/**
	 * Clears the loaded mark, as LOADING and FAILED_TO_LOAD do; only LOADED sets it.
	 */
	protected void onInterstitialConsumed()
	{
		report(ProviderListener.Report.CONSUMED);
	}

	protected void onInterstitialFailedToShow()
	{
		report(ProviderListener.Report.FAILED_TO_SHOW);
	}

	protected void onInterstitialOpened()
	{
		report(ProviderListener.Report.OPENED);
	}

	protected void onInterstitialTapped()
	{
		report(ProviderListener.Report.TAPPED);
	}

	protected void onInterstitialClosed()
	{
		report(ProviderListener.Report.CLOSED);
	}
}
