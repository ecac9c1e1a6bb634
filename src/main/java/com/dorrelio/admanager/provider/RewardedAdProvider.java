/*
 * Lets a network's rewarded ad adapter be driven by ProviderManager: fetchAd and showRewardedAd go
 * in, and the protected hooks each send one report through Provider.report on to the app's
 * listener.
 */
package com.dorrelio.admanager.provider;

import android.app.Activity;

public abstract class RewardedAdProvider extends Provider
{
	public abstract void fetchAd();

	public abstract void showRewardedAd(Activity activity);

	protected void onRewardedAdInitialized()
	{
		report(ProviderListener.Report.INITIALIZED);
	}

	protected void onRewardedAdLoading()
	{
		report(ProviderListener.Report.LOADING);
	}

	/**
	 * Sets the loaded mark that ProviderManager.showRewardedAd checks; LOADING, FAILED_TO_LOAD and
	 * CONSUMED clear it.
	 */
	protected void onRewardedAdLoaded()
	{
		report(ProviderListener.Report.LOADED);
	}

	protected void onRewardedAdFailedToLoad()
	{
		report(ProviderListener.Report.FAILED_TO_LOAD);
	}

	protected void onRewardedAdConsumed()
	{
		report(ProviderListener.Report.CONSUMED);
	}

	protected void onRewardedAdShowRequest()
	{
		report(ProviderListener.Report.SHOW_REQUEST);
	}

	protected void onRewardedAdFailedToShow()
	{
		report(ProviderListener.Report.FAILED_TO_SHOW);
	}

	protected void onRewardedAdOpened()
	{
		report(ProviderListener.Report.OPENED);
	}

	protected void onRewardedAdTapped()
	{
		report(ProviderListener.Report.TAPPED);
	}

	protected void onRewardedAdClosed()
	{
		report(ProviderListener.Report.CLOSED);
	}

	/**
	 * In the tests of both networks this report comes after OPENED and before CLOSED.
	 */
	protected void onRewardGranted()
	{
		report(ProviderListener.Report.REWARD_GRANTED);
	}
}
