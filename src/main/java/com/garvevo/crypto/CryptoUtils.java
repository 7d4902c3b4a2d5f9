/*
 * Wraps DesCipher and HexCodec into string-in, string-out helpers: text is DES-encrypted, the
 * encoded ciphertext is then hex-encoded from its UTF-8 bytes, and decrypt runs the same steps
 * backwards with a caller's key. Any failure gives null instead of an exception.
 */
package com.garvevo.crypto;

import java.security.MessageDigest;

public abstract class CryptoUtils
{
	/**
	 * The class key is the 16-byte MD5 digest of a fixed string, and DESKeySpec later reads only
	 * its first 8 bytes.
	 */
	private static byte[]	key	= CryptoUtils.deriveKey("KEY_SEED_PLACEHOLDER");

	public static String encrypt(String content)
	{
		String encryptValue = null;

		try
		{
			String encrypt = DesCipher.encryptDes(content, CryptoUtils.key);
			encryptValue = HexCodec.toHex(encrypt);
		}
		catch (Exception e)
		{
		}
		return encryptValue;
	}

	public static String encrypt(String userCode, byte[] decryptKey, String content)
	{
		return CryptoUtils.sign(userCode, decryptKey, content);
	}

	public static String decrypt(String content, byte[] decryptKey)
	{
		String decryptValue = null;

		try
		{
			String be = HexCodec.fromHex(content);
			decryptValue = DesCipher.decryptDes(be, decryptKey);
		}
		catch (Exception e)
		{
		}
		return decryptValue;
	}

	public static String sign(String userCode, byte[] decryptKey, String password)
	{
		String encryptContent = null;
		if (password != null)
		{
			StringBuffer strBuffer = new StringBuffer();
			// For userCode "u7" at 1500 ms the text starts "u7&1500&", the DES output is appended,
			// and the whole string is then hex-encoded.
			strBuffer.append(userCode).append("&").append(System.currentTimeMillis()).append("&");

			try
			{
				encryptContent = DesCipher.encryptDes(password, decryptKey);
				strBuffer.append(encryptContent);
			}
			catch (Exception ex)
			{
				// encryptContent was never assigned when DES throws, so this returns null, just as
				// a null password does.
				return encryptContent;
			}
			encryptContent = HexCodec.toHex(strBuffer.toString());
		}
		return encryptContent;
	}

	private static byte[] deriveKey(String data)
	{
		byte[] digest = null;
		try
		{
			byte[] value = data.getBytes();

			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(value);
			digest = md.digest();
		}
		catch (Exception e)
		{
		}
		return digest;
	}
}
