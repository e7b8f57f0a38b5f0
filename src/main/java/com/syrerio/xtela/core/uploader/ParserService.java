package com.syrerio.xtela.core.uploader;

import com.syrerio.xtela.core.task.ExecutionFailedException;

import java.io.IOException;
import java.io.InputStream;

/**
 * A service that reads uploaded data. ParserThread creates it by class name through its public
 * no-argument constructor.
 */
public interface ParserService {

	public void doService(InputStream is) throws IOException, ExecutionFailedException;
}
