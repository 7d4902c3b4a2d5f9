/*
 * Checked IOException subtype that carries a message describing an encoding failure.
 */
package com.briritia;

import java.io.IOException;

public final class EncodeException extends IOException {

	
	public EncodeException(String msg) {
		super(msg);
	}
}
