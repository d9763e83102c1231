package com.ibm.wcp.runtime.feedback.lm.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The int-keyed table mains, run from their main on typed key and value lines: each puts the
 * pairs, prints all pairs and values after each put, and stops at the end of its input (where
 * the key line is missing and does not parse).
 */
public class TableMainsTest {
	private static String run(String input, Runnable main) {
		PrintStream old = System.out;
		InputStream oldIn = System.in;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		System.setIn(new ByteArrayInputStream(input.getBytes()));
		try {
			main.run();
		} catch (NumberFormatException end) {
		} finally {
			System.setOut(old);
			System.setIn(oldIn);
		}
		return out.toString().replace("\r", "");
	}

	@Test
	public void boolTableMain() {
		String printed = run("3\ntrue\n7\nno\n3\nfalse\n", () -> IntBoolTable.main(new String[0]));
		assertTrue(printed, printed.endsWith("Pairs:\nK: 3 v: false\nK: 7 v: false\n\nValues:\nfalse false \n\nEnter key\n"));
	}

	@Test
	public void doubleTableMain() {
		String printed = run("3\n1.5\n7\n-2\n3\n4\n", () -> IntDoubleTable.main(new String[0]));
		assertTrue(printed, printed.endsWith("Pairs:\nK: 3 v: 4.0\nK: 7 v: -2.0\n\nValues:\n4.0 -2.0 \n\nEnter key\n"));
	}

	@Test
	public void negativeKeysFindTheirBucket() {
		String printed = run("-7\n1.5\n", () -> IntDoubleTable.main(new String[0]));
		assertTrue(printed, printed.endsWith("Pairs:\nK: -7 v: 1.5\n\nValues:\n1.5 \n\nEnter key\n"));
		printed = run("-7\nseven\n", () -> UnsortedIntObjectTable.main(new String[0]));
		assertTrue(printed, printed.endsWith("Pairs:\nK: -7 v: seven\n\nValues:\nseven \n\nEnter key\n"));
	}

	@Test
	public void objectTableMain() {
		String printed = run("3\nthree\n7\nseven\n3\ntres\n", () -> UnsortedIntObjectTable.main(new String[0]));
		assertTrue(printed, printed.endsWith("Pairs:\nK: 3 v: tres\nK: 7 v: seven\n\nValues:\ntres seven \n\nEnter key\n"));
	}
}
