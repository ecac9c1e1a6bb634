/*
 * Stand-in for the Chartboost ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.chartboost.sdk.callbacks;

import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.ClickError;
import com.chartboost.sdk.events.ClickEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

/** What an ad tells its callback; each error is null on success. */
public interface AdCallback
{
	void onAdLoaded(CacheEvent event, CacheError error);

	void onAdClicked(ClickEvent event, ClickError error);

	void onAdRequestedToShow(ShowEvent event);

	void onAdShown(ShowEvent event, ShowError error);

	void onImpressionRecorded(ImpressionEvent event);

	void onAdDismiss(DismissEvent event);
}
