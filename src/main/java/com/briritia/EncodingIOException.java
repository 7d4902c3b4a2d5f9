/*
 * IOException subtype with no message, told apart from other failures by its type.
 */
package com.briritia;

import java.io.IOException;

public final class EncodingIOException extends IOException {

	public EncodingIOException() {
		super();
	}
}
