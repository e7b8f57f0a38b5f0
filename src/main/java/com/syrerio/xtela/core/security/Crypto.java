package com.syrerio.xtela.core.security;

import java.io.IOException;

/**
 * Decrypts a value encrypted with ClientCrypto under the key given.
 */
public class Crypto {

	public String decrypt(String value, String key) throws IOException {
		return new ClientCrypto(key).decrypt(value);
	}
}
