package com.ibm.wps.wpai.mediator.siebel.schema.test;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * TestSearchExpressionParser, run from its main, parses search expressions, asks for a default
 * value of each input field ('?'), then whether to keep each default or which value to use
 * instead, and prints the expression with the values in place.
 */
public class SearchExpressionMainTest {
	@Test
	public void searchExpressionMainFillsTheInputFields() throws Exception {
		final byte[] answers = "Open\ny\n100\n200\nn\n300\ny\n5\n6\ny\ny\n".getBytes("UTF-8");
		// A console gives one line a read.
		InputStream console = new InputStream() {
			private int position;

			public int read() {
				return position < answers.length ? answers[position++] : -1;
			}

			public int read(byte[] buffer, int offset, int length) {
				int count = 0;
				while (count < length && position < answers.length && (count == 0 || answers[position - 1] != '\n')) {
					buffer[offset + count++] = answers[position++];
				}
				return count == 0 ? -1 : count;
			}
		};
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setIn(console);
		System.setOut(new PrintStream(bytes, true));
		try {
			TestSearchExpressionParser.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String[] lines = bytes.toString().replace(System.getProperty("line.separator"), "\n").split("\n");
		// The printed expressions, each at a line's start or after the last prompt on its line.
		StringBuffer results = new StringBuffer();
		for (int i = 0; i < lines.length; i++) {
			if (lines[i].startsWith("[") || lines[i].indexOf("): [") > 0) {
				results.append(lines[i].substring(lines[i].indexOf('['))).append('\n');
			}
		}
		assertEquals("[Foo] <> 'Open'\n[An Owner] = LoginName() AND [A Status] = Open\n"
			+ "[Some Revenue] > 300 AND [Some Revenue] < 200\n[Revenue Growth Target] > 5 AND [Revenue] < 6\n", results.toString());
	}
}
