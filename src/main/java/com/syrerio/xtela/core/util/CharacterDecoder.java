package com.syrerio.xtela.core.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decodes character-encoded data back into bytes.
 */
public abstract class CharacterDecoder {

	/**
	 * Decodes the whole of the input stream into the output stream.
	 */
	public abstract void decodeBuffer(InputStream in, OutputStream out) throws IOException;

	public byte[] decodeBuffer(String data) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		decodeBuffer(new ByteArrayInputStream(data.getBytes("ISO-8859-1")), out);
		return out.toByteArray();
	}
}
