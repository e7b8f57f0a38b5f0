package com.syrerio.xtela.core.uploader;

import java.io.IOException;

/**
 * The remote upload service: takes base64-encoded data and the class name of the parser
 * service that is to read it.
 */
public interface Upload {

	public void doUpload(String data, String parser) throws IOException;
}
