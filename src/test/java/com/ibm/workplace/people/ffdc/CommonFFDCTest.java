/*
 * Captures System.out while CommonFFDC.main runs and compares the trimmed output with the expected
 * package line.
 */
package com.ibm.workplace.people.ffdc;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The people FFDC class's main prints the package it reports under. */
public class CommonFFDCTest {
	@Test
	public void mainPrintsThePackage() {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Autoflush is on so that printed lines reach the buffer; the old stream is restored in
		// finally even if main throws.
		System.setOut(new PrintStream(out, true));
		try {
			CommonFFDC.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertEquals("Package name is:com.ibm.workplace.people.ffdc", out.toString().trim());
	}
}
