package com.syrerio.xtela.core.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Jar archive helpers.
 */
public class JarUtils {

	/**
	 * Writes a jar to out holding each file named in relPaths (paths relative to baseDir, with
	 * either separator); the entry names are the relative paths with '/'.
	 */
	public static void writeJar(String baseDir, Enumeration relPaths, OutputStream out) throws IOException {
		JarOutputStream jar = new JarOutputStream(out);
		byte[] buffer = new byte[8192];
		while (relPaths.hasMoreElements()) {
			String name = ((String)relPaths.nextElement()).replace('\\', '/');
			FileInputStream in = new FileInputStream(new File(baseDir, FileUtilities.updateFileSeparators(name)));
			try {
				jar.putNextEntry(new JarEntry(name));
				int n;
				while ((n = in.read(buffer)) != -1) {
					jar.write(buffer, 0, n);
				}
				jar.closeEntry();
			} finally {
				in.close();
			}
		}
		jar.finish();
	}
}
