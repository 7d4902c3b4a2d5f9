package com.briritia;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns the text read from a stream back into the bytes it stands for.
 */
public interface StreamProcessor {

	/**
	 * Reads inStream and writes the decoded bytes to outStream. DefaultStreamProcessor closes
	 * neither stream.
	 */
	void process(InputStream inStream, OutputStream outStream) throws IOException;
}
