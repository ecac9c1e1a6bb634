/*
 * Stand-in for the Vungle ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback
{
	void onSuccess();

	void onError(VungleException exception);

	void onAutoCacheAdAvailable(String placementReferenceId);
}
