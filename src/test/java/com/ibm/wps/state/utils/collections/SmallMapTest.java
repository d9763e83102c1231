package com.ibm.wps.state.utils.collections;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * The small map's main, run with assertions on (as the tests run): puts, replaces and removes
 * keys that share a chain, null keys and values, clones and rehashes, and prints "successful".
 */
public class SmallMapTest {
	@Test
	public void mainChecksTheMap() throws Exception {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			SmallMap.main(new String[0]);
		} finally {
			System.setOut(old);
		}
		assertEquals("successful", out.toString().trim());
	}
}
