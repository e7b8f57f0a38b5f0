package com.syrerio.xtela.core.license;

import java.io.IOException;

/**
 * STAND-IN for the product's licence check, which is not part of this source tree.
 * It never has a valid key and every endpoint count is 0: nothing passes it.
 */
public class LicenseService {

	public boolean hasValidKey() throws IOException {
		return false;
	}

	public int getWCMEndpointLicenseCount() {
		return 0;
	}

	public int getWSIEndpointLicenseCount() {
		return 0;
	}

	public int getQoSEndpointLicenseCount() {
		return 0;
	}
}
