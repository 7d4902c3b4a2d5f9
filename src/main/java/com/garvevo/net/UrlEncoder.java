/*
 * Form-encodes query values as UTF-8 via URLEncoder, so a space becomes '+' and 'é' becomes
 * '%C3%A9'.
 */
package com.garvevo.net;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlEncoder {

	/**
	 * 功能：按UTF-8编码URL参数
	 */
	public static String encode(String src) {
		try {
			return URLEncoder.encode(src, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
