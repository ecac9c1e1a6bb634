/*
 * Stand-in for the Chartboost ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.chartboost.sdk.ads;

import com.chartboost.sdk.Mediation;
import com.chartboost.sdk.callbacks.RewardedCallback;
import com.chartboost.sdk.events.RewardEvent;

/** A show of a rewarded ad earns the reward before the dismiss. */
public class Rewarded extends Ad
{
	private final RewardedCallback m_callback;

	public Rewarded(String location, RewardedCallback callback, Mediation mediation)
	{
		super(location, callback, mediation);
		m_callback = callback;
	}

	@Override
	protected void onShown()
	{
		m_callback.onRewardEarned(new RewardEvent());
	}
}
