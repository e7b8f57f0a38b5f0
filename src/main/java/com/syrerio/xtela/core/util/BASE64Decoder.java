/*
 * Decodes Base64 text by streaming it through the JDK MIME decoder in 4096-byte chunks, so input
 * of any length needs no full in-memory copy.
 */
package com.syrerio.xtela.core.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Base64 decoder (RFC 2045 alphabet; line breaks are skipped).
 */
public class BASE64Decoder extends CharacterDecoder {

	public void decodeBuffer(InputStream in, OutputStream out) throws IOException {
		InputStream decoded = Base64.getMimeDecoder().wrap(in);
		byte[] buffer = new byte[4096];
		int n;
		try {
			// A short read writes only its n bytes, and -1 comes only at the end of the encoded
			// input.
			while ((n = decoded.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
