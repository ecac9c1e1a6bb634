/*
 * Stand-in for the Vungle ad SDK, which is an ad service and is not rebuilt here: only what the
 * adapters call, working from its inputs. See README.md.
 */
package com.vungle.warren;

/** How an ad is played; the adapters play with the defaults. */
public class AdConfig
{
}
