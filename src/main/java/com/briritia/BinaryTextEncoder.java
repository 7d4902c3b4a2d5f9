/*
 * Packs up to three bytes of buffer into a 24-bit value and writes it as four 6-bit indexes into
 * CHARS; DefaultStreamProcessor decodes with the same table.
 */
package com.briritia;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64: each group of 1 to 3 bytes becomes 4 characters, padded with '='.
 */
public class BinaryTextEncoder extends BlockEncoder {

	static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

	public BinaryTextEncoder() {
	}

	protected void encodeLine(OutputStream outStream, byte buffer[], int offset, int length) throws IOException {
		int bits = 0;
		for (int i = 0; i < 3; i++) {
			bits = (bits << 8) | (i < length ? buffer[offset + i] & 0xff : 0);
		}
		for (int i = 0; i < 4; i++) {
			// Output i is a table character while i <= length, so a single byte 0x4D gives 'T',
			// 'Q', '=', '='.
			outStream.write(i <= length ? CHARS[(bits >> (18 - 6 * i)) & 0x3f] : '=');
		}
	}
}
