/*
 * Converts strings to and from uppercase hex: toHex writes two digits for each UTF-8 byte of the
 * text, and fromHex parses digits of either case back into bytes and decodes them as UTF-8.
 * hexToBytes answers null for odd lengths and non-hex characters.
 */
package com.garvevo.crypto;

import java.io.UnsupportedEncodingException;

public abstract class HexCodec
{
	private static final char[]	HEX_DIGITS	= "0123456789ABCDEF".toCharArray();

	public static String toHex(String txt)
	{
		String hex = null;
		byte[] byte_array = null;

		try
		{
			byte_array = txt.getBytes("UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		if (byte_array != null)
		{
			StringBuffer strBuffer = new StringBuffer();
			int i = 0;
			for (int len = byte_array.length; i < len; ++i)
			{
				byte b = byte_array[i];
				// Masking before the shift drops sign extension: byte 0xC3 (-61) gives h = 12 and
				// l = 3, so "C3".
				int h = (b & 240) >> 4;
				int l = b & 15;
				strBuffer.append(HEX_DIGITS[h]);
				strBuffer.append(HEX_DIGITS[l]);
			}
			hex = strBuffer.toString();
		}
		return hex;
	}

	public static String fromHex(String hex)
	{
		String result = null;
		try
		{
			byte[] buffer = hexToBytes(hex);
			result = new String(buffer, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		return result;
	}

	private static byte[] hexToBytes(String hexString)
	{
		if (hexString != null)
		{
			int len = hexString.length();
			// Each pair of digits fills one byte, so "4a7F" gives two bytes.
			byte[] buffer = new byte[len / 2];
			int i = 0;
			for (int index = 0; i < len;)
			{
				int high;
				char c = hexString.charAt(i);
				if ((c >= '0') && (c <= '9'))
				{
					high = c - 48;
				}
				else
				{
					if ((c >= 'A') && (c <= 'F'))
					{
						high = c - 65 + 10;
					}
					else
					{
						if ((c >= 'a') && (c <= 'f'))
						{
							high = c - 97 + 10;
						}
						else
						{
							return null;
						}
					}
				}
				byte b = (byte) ((high << 4) & 0xF0);
				if (++i >= len)
				{
					// An odd-length string has no low digit for its last byte, so the whole result
					// is null.
					return null;
				}
				c = hexString.charAt(i);
				if ((c >= '0') && (c <= '9'))
				{
					high = c - 48;
				}
				else
				{
					if ((c >= 'A') && (c <= 'F'))
					{
						high = c - 65 + 10;
					}
					else
					{
						if ((c >= 'a') && (c <= 'f'))
						{
							high = c - 97 + 10;
						}
						else
						{
							return null;
						}
					}
				}

				// For "4A", the high digit 4 makes 0x40 and the low 'A' is 10, giving 0x4A.
				b = (byte) (b | ((byte) (high & 15)));
				buffer[index] = b;

				++i;
				++index;
			}
			return buffer;
		}
		return null;
	}
}
