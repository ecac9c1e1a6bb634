/*
 * Stand-in for the Vungle ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.vungle.warren.error;

public class VungleException extends Exception
{
	public VungleException(String message)
	{
		super(message);
	}
}
