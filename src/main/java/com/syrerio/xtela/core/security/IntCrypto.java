package com.syrerio.xtela.core.security;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The server's own cryptography: the one-way hash under which passwords are stored, and the
 * encryption of credentials under a principal's password hash. Encryption is AES/GCM keyed by
 * the SHA-256 of the key text, so an altered text does not decrypt; the result is the nonce and
 * the ciphertext in Base64.
 */
public class IntCrypto {

	private static final int NONCE_LENGTH = 12;

	private static final SecureRandom random = new SecureRandom();

	public IntCrypto() {
	}

	/**
	 * @return the Base64 form of the SHA-1 digest of the text, or null for null
	 */
	public String oneWayHash(String text) {
		if (text == null)
			return null;
		try {
			return Base64.getEncoder().encodeToString(
				MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	public String encrypt(String text, String key) throws IOException {
		byte[] nonce = new byte[NONCE_LENGTH];
		random.nextBytes(nonce);
		byte[] cipherText = run(Cipher.ENCRYPT_MODE, key, nonce, text.getBytes("UTF-8"));
		byte[] out = new byte[NONCE_LENGTH + cipherText.length];
		System.arraycopy(nonce, 0, out, 0, NONCE_LENGTH);
		System.arraycopy(cipherText, 0, out, NONCE_LENGTH, cipherText.length);
		return Base64.getEncoder().encodeToString(out);
	}

	/**
	 * @exception IOException when the text was not encrypted under this key, or was altered
	 */
	public String decrypt(String text, String key) throws IOException {
		byte[] in;
		try {
			in = Base64.getDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException("Not an encrypted value");
		}
		if (in.length <= NONCE_LENGTH)
			throw new IOException("Not an encrypted value");
		byte[] nonce = new byte[NONCE_LENGTH];
		byte[] cipherText = new byte[in.length - NONCE_LENGTH];
		System.arraycopy(in, 0, nonce, 0, NONCE_LENGTH);
		System.arraycopy(in, NONCE_LENGTH, cipherText, 0, cipherText.length);
		return new String(run(Cipher.DECRYPT_MODE, key, nonce, cipherText), "UTF-8");
	}

	private byte[] run(int mode, String key, byte[] nonce, byte[] data) throws IOException {
		if (key == null)
			throw new IOException("No key");
		try {
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes("UTF-8"));
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(mode, new SecretKeySpec(digest, 0, 16, "AES"), new GCMParameterSpec(128, nonce));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IOException(e.toString());
		}
	}
}
