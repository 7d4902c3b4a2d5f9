/*
 * Delegates substringBetween to StringUtils with the same three arguments, returning its result
 * unchanged.
 */
package com.garvevo.net;

public final class TagUtils {

	public static String substringBetween(String src, String sBegin, String sEnd) {
		return StringUtils.substringBetween(src, sBegin, sEnd);
	}
}
