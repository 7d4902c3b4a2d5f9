/*
 * Encrypts and decrypts text with single DES under a key the caller supplies. encryptDes turns GBK
 * bytes into ciphertext and passes it through BinaryTextEncoder to get text, while decryptDes
 * feeds that text's bytes through DefaultStreamProcessor and decrypts the result back to a GBK
 * string. Both build the key the same way through toDesKey.
 */
package com.garvevo.crypto;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import com.briritia.BinaryTextEncoder;
import com.briritia.DefaultStreamProcessor;
import com.briritia.StreamProcessor;

public abstract class DesCipher
{
	public static String encryptDes(String plainText, byte[] key) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		// GBK here and in the decoding at the end of decryptDes must stay the same, or non-ASCII
		// text will not come back intact.
		byte[] byte_Text = plainText.getBytes("gbk");
		Key deskey = toDesKey(key);

		Cipher cipher = Cipher.getInstance("DES");
		// Mode 1 is Cipher.ENCRYPT_MODE; decryptDes passes 2, Cipher.DECRYPT_MODE.
		cipher.init(1, deskey);
		byte[] cipherByte = cipher.doFinal(byte_Text);
		BinaryTextEncoder binText = new BinaryTextEncoder();
		String cipherText = binText.encode(cipherByte);
		return cipherText;
	}

	private static Key toDesKey(byte[] buffer) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException
	{
		// DESKeySpec uses the first 8 bytes of the buffer and throws InvalidKeyException if there
		// are fewer than 8.
		DESKeySpec des = new DESKeySpec(buffer);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		Key deskey = keyFactory.generateSecret(des);
		return deskey;
	}

	public static String decryptDes(String cipherText, byte[] key) throws IOException, InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		StreamProcessor sp = new DefaultStreamProcessor();
		byte[] value = new byte[cipherText.length()];
		// This deprecated getBytes copies only the low byte of each char, so it fits text whose
		// chars are all below 256.
		cipherText.getBytes(0, cipherText.length(), value, 0);

		InputStream input = new ByteArrayInputStream(value);
		OutputStream out = new ByteArrayOutputStream();
		// Whatever the processor writes is taken as the raw DES ciphertext.
		sp.process(input, out);

		byte[] cipherByte = ((ByteArrayOutputStream) out).toByteArray();
		Key deskey = toDesKey(key);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(2, deskey);
		byte[] clearByte = cipher.doFinal(cipherByte);
		String plainText = new String(clearByte, "gbk");
		return plainText;
	}
}
