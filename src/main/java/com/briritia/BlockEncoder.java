/*
 * Turns a byte array into text by reading it in blocks of up to 57 bytes and handing each block to
 * a subclass's encodeLine in groups of three bytes. Every block of text ends with a line break.
 * encode drives encodeStream, which fills each block through readBlock.
 */
package com.briritia;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;

public abstract class BlockEncoder {

	protected PrintStream out;

	public BlockEncoder() {
	}

	protected abstract void encodeLine(OutputStream outStream, byte buffer[], int offset, int length) throws IOException;

	// Fills the buffer byte by byte; returns how many bytes were read before end of stream
	private static int readBlock(InputStream inStream, byte buffer[]) throws IOException {
		for (int i = 0; i < buffer.length; i++) {
			int read = inStream.read();
			if (read == -1) {
				return i;
			}
			buffer[i] = (byte) read;
		}
		return buffer.length;
	}

	private void encodeStream(InputStream inStream, OutputStream outStream) throws IOException {
		byte holder[] = new byte[57];
		
		out = new PrintStream(outStream);
		do {
			int i = readBlock(inStream, holder);
			if (i == 0) {
				break;
			}
			// Splits the block into groups of three, and the last group gets any one or two
			// leftover bytes: a 5-byte block gives a call with length 3 and then one with length
			// 2.
			for (int j = 0; j < i; j += 3) {

				if (j + 3 <= i) {
					encodeLine(outStream, holder, j, 3);
				} else {
					encodeLine(outStream, holder, j, i - j);
				}
			}

			out.println();

			// A short block means the stream has ended. An input that is an exact multiple of 57
			// loops once more, gets 0 from readBlock and stops without an extra line break; empty
			// input yields an empty string.
			if (i < 57) {
				break;
			}
		} while (true);
	}

	public final String encode(byte[] bytes) {
		ByteArrayOutputStream oStream = new ByteArrayOutputStream();
		ByteArrayInputStream iStream = new ByteArrayInputStream(bytes);
		try {
			encodeStream(iStream, oStream);
		} catch (Exception ex) {
			// Any failure, including one thrown by encodeLine, comes out as an unchecked Error.
			throw new Error("CharacterEncoder.encodeBuffer internal error");
		}
		// Decodes the collected bytes with the platform default charset.
		return oStream.toString();
	}
}
