/*
 * Stand-in for the Chartboost ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.chartboost.sdk.ads;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.AdCallback;
import com.chartboost.sdk.events.CacheError;
import com.chartboost.sdk.events.CacheEvent;
import com.chartboost.sdk.events.DismissEvent;
import com.chartboost.sdk.events.ImpressionEvent;
import com.chartboost.sdk.events.ShowError;
import com.chartboost.sdk.events.ShowEvent;

/** An ad at one location: cached once the SDK has started, and used up by a show. */
public abstract class Ad
{
	private final AdCallback m_callback;
	private boolean m_cached;

	protected Ad(String location, AdCallback callback, Mediation mediation)
	{
		m_callback = callback;
	}

	public void cache()
	{
		Chartboost.post(new Runnable() {
			public void run() {
				if (Chartboost.isSdkStarted()) {
					m_cached = true;
					m_callback.onAdLoaded(new CacheEvent(), null);
				} else {
					m_callback.onAdLoaded(new CacheEvent(), new CacheError());
				}
			}
		});
	}

	public boolean isCached()
	{
		return m_cached;
	}

	public void show()
	{
		Chartboost.post(new Runnable() {
			public void run() {
				if (!m_cached) {
					m_callback.onAdShown(new ShowEvent(), new ShowError());
					return;
				}
				m_cached = false;
				m_callback.onAdRequestedToShow(new ShowEvent());
				m_callback.onAdShown(new ShowEvent(), null);
				m_callback.onImpressionRecorded(new ImpressionEvent());
				onShown();
				m_callback.onAdDismiss(new DismissEvent());
			}
		});
	}

	/** Runs between the impression and the dismiss of a show. */
	protected void onShown()
	{
	}
}
