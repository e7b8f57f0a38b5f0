/*
 * Encrypts and decrypts strings with AES under a key derived once in the constructor and held in
 * fKey; encrypt and decrypt both go through run, which builds a fresh Cipher for every call.
 */
package com.syrerio.xtela.core.security;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of short texts (passwords in settings files) under a key text:
 * AES keyed by the SHA-256 of the key, the result in Base64.
 */
public class ClientCrypto {

	private SecretKeySpec fKey;

	public ClientCrypto(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
			// Only the first 16 of the 32 digest bytes are used, giving an AES-128 key. A null key
			// fails in key.getBytes and reaches the caller as IllegalStateException through the
			// catch.
			fKey = new SecretKeySpec(digest, 0, 16, "AES");
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public String encrypt(String text) throws IOException {
		return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes("UTF-8")));
	}

	public String decrypt(String text) throws IOException {
		try {
			return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), "UTF-8");
		} catch (IllegalArgumentException e) {
			// Only text that is not valid Base64 ends here; a wrong key or damaged ciphertext
			// fails in run as a GeneralSecurityException, which is also turned into IOException.
			throw new IOException("Not an encrypted value");
		}
	}

	private byte[] run(int mode, byte[] data) throws IOException {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(mode, fKey);
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IOException(e.toString());
		}
	}
}
