/*
 * Passes userCode, key bytes and password straight to CryptoUtils.sign and returns its result.
 */
package com.garvevo.crypto.sign;

import com.garvevo.crypto.CryptoUtils;

public final class SignUtil
{
	public static String sign(String userCode, byte[] decryptKey, String password)
	{
		return CryptoUtils.sign(userCode, decryptKey, password);
	}
}
