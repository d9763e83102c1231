/*
 * Writes a run of ints and then a slice of strings through a CompressedDeltaWriter into a
 * character buffer. It checks that the result uses only URL-safe characters. It then reads the
 * result back with a CompressedDeltaReader: the ints into an IntWriter and the strings into a
 * collecting StringWriter, expecting the same values in the same order.
 */
package com.ibm.wps.state.delta;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.wps.state.streams.StringWriter;
import com.ibm.wps.state.utils.IntWriter;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CompressedDeltaRoundTripTest {

	/**
	 * 300 is larger than a byte can hold, so the run includes an int beyond one byte's range.
	 */
	private static final int[] VERBS = { 3, 1, 4, 1, 5, 9, 2, 6, 300 };
	/**
	 * Includes non-ASCII letters, a slash and an empty string.
	 */
	private static final String[] TOKENS = { "wps.portlets", "Seite \u00e4/\u20ac", "" };

	/** A state delta written into a URL by the engine's codec and read back by it. */
	@Test
	public void deltaWrittenIntoUrlIsReadBack() throws IOException {
		// This name is fully qualified because the imported StringWriter is the project's stream
		// type.
		final java.io.StringWriter url = new java.io.StringWriter();
		final DeltaWriter writer = new CompressedDeltaWriter();
		writer.reset(url);
		writer.write(VERBS, 0, VERBS.length);
		// Begin 1 and size 2 write TOKENS[1] and TOKENS[2], which matches subList(1, 3) below.
		writer.write(TOKENS, 1, 2);
		writer.close();
		final String encoded = url.toString();
		// The regex admits only letters, digits and the characters _ . * ! ~ ( ) -.
		assertTrue(encoded, encoded.matches("[A-Za-z0-9_.*!~()-]+"));

		final DeltaReader reader = new CompressedDeltaReader();
		reader.reset(new StringReader(encoded));
		final IntWriter ints = new IntWriter();
		reader.read(ints);
		ints.close();
		// Only the slice from getBegin to getEnd holds the data that was read.
		assertArrayEquals(VERBS, Arrays.copyOfRange(ints.getData(), ints.getBegin(), ints.getEnd()));
		final List<String> strings = new ArrayList<String>();
		reader.read(new StringWriter() {
			public void write(String s) {
				strings.add(s);
			}

			public void write(String[] chunk, int begin, int size) {
				// Takes size elements from begin: for begin 1 and size 2, that is indices 1 and 2.
				strings.addAll(Arrays.asList(chunk).subList(begin, begin + size));
			}
		});
		assertEquals(Arrays.asList(TOKENS).subList(1, 3), strings);
	}
}
