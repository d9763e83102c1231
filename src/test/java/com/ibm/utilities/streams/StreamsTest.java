/*
 * Checks the stream utilities: the optimized UTF-8 encoder and decoder and the URL encoder, which
 * carry partial input between calls, the US-ASCII decoder singleton, a ResettableWriterAdapter
 * over a writer that can be pointed at a new target, and the Utils copy, skip, close and exception
 * helpers. The codec tests feed input in pieces and compare the joined output with what the JDK
 * produces in one go.
 */
package com.ibm.utilities.streams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import com.ibm.utilities.streams.charset.decoder.CharsetDecoder;
import com.ibm.utilities.streams.charset.decoder.UTF8CharsetDecoderOptimized;
import com.ibm.utilities.streams.charset.decoder.UsAsciiCharsetDecoder;
import com.ibm.utilities.streams.charset.encoder.CharsetEncoder;
import com.ibm.utilities.streams.charset.encoder.UTF8CharsetEncoderOptimized;
import com.ibm.utilities.streams.charset.encoder.UrlCharsetEncoder;
import com.ibm.utilities.streams.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StreamsTest {

	/**
	 * Six chars whose UTF-8 forms take 1, 2, 3, 4 (the surrogate pair) and 1 bytes, 11 bytes in
	 * all, so every sequence length occurs.
	 */
	private static final String TEXT = "a\u00e9\u20ac\ud83d\ude00z";

	@Test
	public void utf8EncoderCarriesSurrogatesAcrossCalls() throws IOException {
		final CharsetEncoder encoder = new UTF8CharsetEncoderOptimized();
		final char[] chars = TEXT.toCharArray();
		final byte[] dst = new byte[encoder.getMaxBufferSize(chars.length)];
		encoder.reset(dst, 0);
		// split between the two halves of the surrogate pair
		int len = encoder.encode(dst, 0, chars, 0, 4);
		// The first call ends on the high surrogate at index 3, so the encoder must keep it until
		// the low surrogate arrives at index 4 in this call; finish writes anything still pending.
		len += encoder.encode(dst, len, TEXT, 4, chars.length - 4);
		len += encoder.finish(dst, len);
		assertEquals(StandardCharsets.UTF_8, encoder.getCharset());
		assertTrue(Arrays.equals(TEXT.getBytes(StandardCharsets.UTF_8), Arrays.copyOf(dst, len)));
	}

	@Test
	public void utf8DecoderCarriesSequencesAcrossCalls() throws IOException {
		final CharsetDecoder decoder = new UTF8CharsetDecoderOptimized();
		final byte[] src = TEXT.getBytes(StandardCharsets.UTF_8);
		final char[] dst = new char[decoder.getMaxBufferSize(src.length)];
		decoder.reset(dst, 0);
		// Splits 0 through 11 include points inside the 2-, 3- and 4-byte sequences and empty
		// first or last pieces; the same decoder and dst serve every pass, so finish must leave
		// the decoder ready for the next one.
		for (int split = 0; split <= src.length; split++) {
			int len = decoder.decode(dst, 0, src, 0, split);
			len += decoder.decode(dst, len, src, split, src.length - split);
			len += decoder.finish(dst, len);
			assertEquals("split at " + split, TEXT, new String(dst, 0, len));
		}
		assertEquals(StandardCharsets.UTF_8, decoder.getCharset());

		final char[] ascii = new char[2];
		assertEquals(2, UsAsciiCharsetDecoder.SINGLETON.decode(ascii, 0, new byte[] {'o', 'k'}, 0, 2));
		assertEquals("ok", new String(ascii));
		assertEquals(StandardCharsets.US_ASCII, UsAsciiCharsetDecoder.SINGLETON.getCharset());
	}

	@Test
	public void urlEncoderDecodesPercentEscapesAcrossCalls() throws IOException {
		final CharsetEncoder encoder = new UrlCharsetEncoder();
		final String text = "a%41+b%4";
		final byte[] dst = new byte[encoder.getMaxBufferSize(text.length() + 1)];
		encoder.reset(dst, 0);
		// the second escape is cut after its first hex digit
		int len = encoder.encode(dst, 0, text, 0, text.length());
		len += encoder.encode(dst, len, new char[] {'2'}, 0, 1);
		// %41 gives A and + gives a space; the trailing %4 waits for its second hex digit, which
		// the next call supplies to make %42, B.
		assertEquals("aA bB", new String(dst, 0, len, StandardCharsets.US_ASCII));
	}

	/** Target writer that appends to the builder it was reset onto. */
	private static final class Target extends ResettableWriter<StringBuilder> {
		private StringBuilder out;
		private boolean closed;

		public void reset(StringBuilder aOut) {
			out = aOut;
		}

		public void write(char[] cbuf, int off, int len) {
			out.append(cbuf, off, len);
		}

		public void flush() {
		}

		/**
		 * Only records the call, so the test can see that closing the adapter reaches this target.
		 */
		public void close() {
			closed = true;
		}
	}

	@Test
	public void writerAdapterForwardsToItsDelegate() throws IOException {
		final Target target = new Target();
		final ResettableWriterAdapter<StringBuilder> upper = new ResettableWriterAdapter<StringBuilder>(target) {
			public void write(String str, int off, int len) throws IOException {
				// Upper-cases the slice and forwards it; the char[] overload goes through this
				// one, so both paths end at the delegate.
				getDelegate().write(str.substring(off, off + len).toUpperCase());
			}

			public void write(char[] cbuf, int off, int len) throws IOException {
				write(new String(cbuf, off, len), 0, len);
			}
		};
		final StringBuilder first = new StringBuilder();
		upper.reset(first);
		upper.write("ab");
		upper.write(new char[] {'c'});
		final StringBuilder second = new StringBuilder();
		// Resetting the adapter retargets the delegate, so d lands in the second builder while the
		// first keeps ABC.
		upper.reset(second);
		upper.write("d");
		upper.close();
		assertEquals("ABC", first.toString());
		assertEquals("D", second.toString());
		assertTrue(target.closed);
	}

	@Test
	public void utilsCopyAndCloseWhatTheyName() throws IOException {
		final boolean[] closed = new boolean[1];
		final ByteArrayInputStream in = new ByteArrayInputStream(new byte[] {1, 2, 3}) {
			public void close() {
				closed[0] = true;
			}
		};
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The two-byte buffer is smaller than the three-byte input, so the copy must loop; it
		// returns the total of 3 and closes the input.
		assertEquals(3, Utils.copyToAndCloseIn(out, in, new byte[2]));
		assertTrue(closed[0]);
		assertEquals(3, out.size());
		// Asking to skip Long.MAX_VALUE stops at the end of the stream and reports the 2 bytes
		// actually skipped.
		assertEquals(2, Utils.skip(new ByteArrayInputStream(new byte[2]), Long.MAX_VALUE));

		final IOException first = new IOException("first");
		final Closeable failing = new Closeable() {
			public void close() throws IOException {
				throw first;
			}
		};
		final StringWriter target = new StringWriter();
		final ResettableWriter<Writer> leaf = Utils.nonFlushing(Utils.leafWriter());
		leaf.reset(target);
		leaf.write("text");
		// The null entry adds no failure and each failing closable adds one, so two are returned,
		// while target holds the text written through leaf.
		final List<IOException> failures = Utils.finallyClose(failing, null, leaf, failing);
		assertEquals(2, failures.size());
		assertEquals("text", target.toString());
		try {
			// throwException rethrows the first failure in the list, the same instance the
			// closable threw.
			Utils.throwException(failures);
			fail("the close failure was lost");
		} catch (IOException e) {
			assertSame(first, e);
		}
	}
}
