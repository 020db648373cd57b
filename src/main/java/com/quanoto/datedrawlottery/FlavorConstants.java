/*
 * Fixes this build's ads-related type at compile time as ADS.
 */
package com.quanoto.datedrawlottery;

public class FlavorConstants {

	public static enum Type {
		ADS,
		AD_FREE

	}

	public static final Type type = Type.ADS;

}
