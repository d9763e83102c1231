/*
 * Runs the product-info program's main with System.out redirected to an in-memory buffer, then
 * checks the printed product name, support level and edition lines.
 */
package com.ibm.wps.pe.mgr.appserveradmin;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class WASProductInfoTest {

	@Test
	public void mainPrintsTheApplicationServersProductInfo() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush is on, so each printed line is in the buffer before it is read; the finally
		// block restores the real stream even when main throws.
		System.setOut(new PrintStream(captured, true));
		try {
			WASProductInfo.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String text = captured.toString();
		assertTrue(text, text.contains("Product Name: AppServer 5"));
		assertTrue(text, text.contains("Product Support Level: -1"));
		assertTrue(text, text.contains("Product is Advanced Edition: true"));
	}
}
