package com.ibm.wps.mediator.util.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The opposite reference main builds a parent and child model, adds two children to David and
 * moves Amy to Ann: each child names its parent through the opposite reference.
 */
public class TestEOppositeRefTest {
	@Test
	public void mainMovesAChildToAnotherParent() throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			TestEOppositeRef.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertEquals("Children of David\n1. John - child of David\n2. Amy - child of David\nChildren of Ann\n"
			+ "Children of David\n1. John - child of David\nChildren of Ann\n1. Amy - child of Ann\n", out.toString().replace("\r", ""));
	}
}
