/*
 * Decodes the four-character groups BinaryTextEncoder writes by shifting 6 bits per character into
 * bits and, when a group is full, writing its top 3 minus pad bytes.
 */
package com.briritia;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads the text BinaryTextEncoder writes (line breaks skipped, '=' padding) back into bytes.
 */
public class DefaultStreamProcessor implements StreamProcessor {

	public DefaultStreamProcessor() {
	}

	public void process(InputStream inStream, OutputStream outStream) throws IOException {
		int bits = 0, count = 0, pad = 0;
		for (int c; (c = inStream.read()) != -1;) {
			if (c == '\r' || c == '\n') {
				continue;
			}
			int v = c == '=' ? 0 : new String(BinaryTextEncoder.CHARS).indexOf(c);
			// Once an '=' is seen, only '=' may follow, so "TQ=Q" is rejected.
			if (v < 0 || (pad > 0 && c != '=')) {
				throw new EncodeException("BinaryTextDecoder: bad character " + (char) c);
			}
			if (c == '=') {
				pad++;
			}
			bits = (bits << 6) | v;
			if (++count == 4) {
				for (int i = 0; i < 3 - pad; i++) {
					// write keeps the low 8 bits, so shifts 16, 8, 0 give the bytes in order;
					// "TQ==" writes only 0x4D.
					outStream.write(bits >> (16 - 8 * i));
				}
				bits = count = 0;
				// Padding ends the data; nothing after it is read.
				if (pad > 0) {
					break;
				}
			}
		}
		if (count != 0) {
			throw new EncodingIOException();
		}
	}
}
