package com.ibm.wps.pe.mgr.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The platform probe's main prints the operating system it runs on and its type. */
public class PlatformInfoTest {
	@Test
	public void mainPrintsThePlatform() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			PlatformInfo.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertTrue(out.toString(), out.toString().contains("OS Name:            " + System.getProperty("os.name") + "\nOS Arch:            " + System.getProperty("os.arch")));
	}
}
