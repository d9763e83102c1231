package com.ibm.wps.releasebuilder;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The release builder loader's main reads its class path file with the two homes put in, loads
 * the named class through a class loader of its own and runs its main with the other arguments.
 */
public class ReleaseBuilderLoaderTest {
	@Test
	public void mainRunsTheNamedClassFromTheHomes() throws Exception {
		String classes = new File(ReleaseBuilderLoader.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		File wasHome = Files.createTempDirectory("washome").toFile();
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			ReleaseBuilderLoader.main(new String[] {wasHome.getPath(), classes, "com.ibm.workplace.people.ffdc.CommonFFDC", "-x"});
		} finally {
			System.setOut(old);
		}
		assertEquals("Package name is:com.ibm.workplace.people.ffdc", out.toString().trim());
	}
}
