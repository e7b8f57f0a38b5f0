package com.syrerio.xtela.core.patch;

/**
 * Applies or takes back a patch on the configured database:
 * PatchRunner PATCHCLASS [rollback]
 */
public class PatchRunner {

	public static void main(String[] args) throws Exception {
		PatchComponent patch = (PatchComponent) Class.forName(args[0]).newInstance();
		try {
			if (args.length > 1 && args[1].equals("rollback"))
				patch.rollback();
			else
				patch.patch();
		} catch (PatchException e) {
			System.out.println("Patch failed: " + e.getMessage());
			System.exit(1);
		}
	}
}
