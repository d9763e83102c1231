/*
 * Runs the sample's main method with standard output captured, then reads the text to check the
 * order of its messages.
 */
package com.ibm.websphere.personalization.workmanager.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SampleTest {

	@Test
	public void sampleRunsBothTasksOnUnmanagedThreadsAndJoinsThem() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush sends each println straight into the buffer; the finally block restores the
		// real stream even if main throws.
		System.setOut(new PrintStream(captured, true));
		try {
			Sample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = captured.toString();
		assertTrue(text.startsWith("Workmanager not available."));
		// A split limit of -1 keeps trailing empty pieces, so the pieces minus one is the exact
		// count: two markers give three pieces.
		assertEquals(2, text.split("I am running !!", -1).length - 1);
		assertTrue(text.indexOf("joined two") > text.lastIndexOf("I am running !!"));
		assertTrue(text.trim().endsWith("DONE!"));
	}
}
