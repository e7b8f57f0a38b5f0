package com.syrerio.xtela.core.autoupdate;

import java.io.Serializable;

/**
 * An update bundle as sent to an endpoint: the jar and its SHA-1 digest.
 */
public class AutoUpdateData implements Serializable {

    private static final long serialVersionUID = 1L;

    private byte[] digest;
    private byte[] jar;

    public AutoUpdateData(byte[] digest, byte[] jar) {
        this.digest = digest;
        this.jar = jar;
    }

    public byte[] getDigest() {
        return digest;
    }

    public byte[] getJar() {
        return jar;
    }
}
