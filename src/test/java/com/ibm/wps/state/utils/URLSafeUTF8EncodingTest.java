package com.ibm.wps.state.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.StringWriter;

import org.junit.Test;

public class URLSafeUTF8EncodingTest {

	private static final String VALUE = "Quiz/a b?\u00e9\u20ac";

	@Test
	public void stateValueWrittenIntoUrlIsParsedBack() throws IOException {
		final String encoded = URLSafeUTF8Encoding.encode(new StringWriter(), VALUE).toString();
		// only URL-safe characters, the token 'Q' and the letters escaped by it
		assertTrue(encoded, encoded.matches("[A-Za-z0-9._~*()-]+"));
		assertEquals("QFB", encoded.substring(0, 3));

		// parsed in two chunks: the euro sign's last byte comes in the second
		final int cut = encoded.length() - 3;
		final StringBuilder decoded = new StringBuilder();
		final int pending = URLSafeUTF8Encoding.decode(decoded, encoded, 0, cut);
		URLSafeUTF8Encoding.finish(decoded, pending, encoded, cut, encoded.length() - cut);
		assertEquals(VALUE, decoded.toString());
	}

	@Test
	public void escapedCharacterBeyondTheBasicPlaneIsDecodedAsASurrogatePair() throws IOException {
		// U+1F600 takes four escaped UTF-8 bytes in a URL and two chars once decoded
		assertEquals("a\uD83D\uDE00b", URLUTF8Decoder.SINGLETON.write(new StringWriter(), "a%F0%9F%98%80b", 0, 14).toString());
	}
}
