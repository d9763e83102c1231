package com.ibm.utilities.streams.charset.encoder;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Our cache-optimized {@link CharsetEncoder} for encoding strings into sequences of UTF-8 octets.
 */
public class UTF8CharsetEncoderOptimized extends AbstractUTF8CharsetEncoder {

    private static final String LOG_CLASS = UTF8CharsetEncoderOptimized.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// ----------------------------------------------------------------------
	// Data Members
	// ----------------------------------------------------------------------

    /** Maximum 1-byte char. */
	private static final char MAX_1_BYTE = 127; // 0000..007F

	/** Maximum 2-byte UTF-8 char. */
	private static final char MAX_2_BYTE = 2047; // 0080..07FF

	/** Minimum surrogate char. */
	private static final char MIN_HIGH_SURROGATE = 0xD800;

	/** Maximum surrogate char. */
	private static final char MAX_HIGH_SURROGATE = 0xDBFF;

	// ----------------------------------------------------------------------
	// CharsetEncoder Implementation
	// ----------------------------------------------------------------------

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	@Override
	@SuppressWarnings("null")
	public int encode(byte[] dst, int dstOff, char[] src, int srcOff, int srcLen)
	throws IOException {

        if (bIsLogging) {
        	LOGGER.entering(
        		LOG_CLASS,
        		"encode<char[]>(dst, dstOff, src, srcOff, srcLen)",
        		new Object[] { dstOff, srcOff, srcLen }
        	);
        }

		// Check if we have anything to encode.
		int encoded = 0;
		// A srcLen of 0 writes nothing and returns 0, leaving any carried high surrogate in place.
		if (srcLen > 0) {

			// Save some stuff.
			int max = srcOff + srcLen;
			int newDstOff = dstOff;
			int i = srcOff;

			// Get our current character.
			char ch = 0;
			// A high surrogate carried from the previous call is handled first; starting i one
			// before srcOff makes the surrogate branch's ++i read src[srcOff] as its partner.
			if (this.highSurrogate != 0) {
				ch = highSurrogate;
				highSurrogate = 0;
				// The carried high surrogate pairs with src[srcOff].
				i = srcOff - 1;
			} else {
				ch = src[i];
			}

			// Loop.
			do {
				// Each branch writes its first char, then loops while following chars stay in the
				// same range, leaving i on the first char that does not and ch already loaded with
				// it.
				if (ch <= MAX_1_BYTE) {
					dst[newDstOff++] = (byte)ch;

					/**
					 * In this case we use a fast-inline to get the next byte. We know for certain
					 * that we won't screw up, barring buffer overruns, because we got here from
					 * having output a byte so we have something to read.
					 */
					while (++i < max && (ch = src[i]) <= MAX_1_BYTE) {
						dst[newDstOff++] = (byte)ch;
					}
				}
				else if (ch <= MAX_2_BYTE) {
					// Two-byte form 110xxxxx 10xxxxxx. Example: 0xE9 gives 0xC3 0xA9.
					dst[newDstOff++] = (byte)((ch >> 6) | 0xc0);
					dst[newDstOff++] = (byte)((ch & 0x3f) | 0x80);

					while (++i < max && (ch = src[i]) <= MAX_2_BYTE && ch > MAX_1_BYTE) {
						dst[newDstOff++] = (byte)((ch >> 6) | 0xc0);
						dst[newDstOff++] = (byte)((ch & 0x3f) | 0x80);
					}
				} else if (ch >= MIN_HIGH_SURROGATE && ch <= MAX_HIGH_SURROGATE) { // Surrogate.
					// The following char is taken as the low surrogate, and the pair yields
					// 11110xxx 10xxxxxx 10xxxxxx 10xxxxxx. Example: 0xD83D 0xDE00 is 0x1F600 and
					// gives 0xF0 0x9F 0x98 0x80.
					if (++i < max) {
						// Get the codepoint from the surrogates.
						int CodePoint = Character.toCodePoint(ch, src[i]);

						// Stuff it in.
						dst[newDstOff++] = (byte)(0xF0 | (CodePoint >> 18));
						dst[newDstOff++] = (byte)(0x80 | ((CodePoint >> 12) & 0x3f));
						dst[newDstOff++] = (byte)(0x80 | ((CodePoint >> 6) & 0x3f));
						dst[newDstOff++] = (byte)(0x80 | (CodePoint & 0x3f));

						// Get the next char.
						if (++i < max) {
							// ch is reloaded only if input remains; otherwise i equals max and the
							// outer loop ends.
							ch = src[i];
						}
					} else {
						// If we didn't have another character, store the one we had.
						highSurrogate = ch;
					}
				} else {
					// Multi-byte (3-bytes or more). Note that we already have a char.
					dst[newDstOff++] = (byte)((ch >> 12) | 0xe0);
					// With the lead byte above, this is the three-byte form 1110xxxx 10xxxxxx
					// 10xxxxxx. Example: 0x20AC gives 0xE2 0x82 0xAC.
					dst[newDstOff++] = (byte)(((ch >> 6) & 0x3f) | 0x80);
					dst[newDstOff++] = (byte)((ch & 0x3f) | 0x80);

					/*
					 * We use in-line scanning here instead of calling into a method to reduce
					 * subroutine call overhead.
					 */
					while (++i < max && ((ch = src[i]) < MIN_HIGH_SURROGATE && ch > MAX_2_BYTE ||
										 ch > MAX_HIGH_SURROGATE)) {
						// The run covers 0x0800..0xD7FF and chars above 0xDBFF, so a high
						// surrogate ends it and goes to the surrogate branch.
						dst[newDstOff++] = (byte)((ch >> 12) | 0xe0);
						dst[newDstOff++] = (byte)(((ch >> 6) & 0x3f) | 0x80);
						dst[newDstOff++] = (byte)((ch & 0x3f) | 0x80);
					}
				}
			} while (i < max);

			// Return the encoded number of bytes.
			encoded = newDstOff - dstOff;
		}

        if (bIsLogging) {
        	LOGGER.exiting(
        		LOG_CLASS,
        		"encode<char[]>(dst, dstOff, src, srcOff, srcLen)",
        		encoded
        	);
        }

		// This is the count of bytes written from dstOff.
		return encoded;
	}

	@Override
	@SuppressWarnings("null")
	public int encode(byte[] dst, int dstOff, String src, int srcOff, int srcLen)
	throws IOException {

        if (bIsLogging) {
        	LOGGER.entering(
        		LOG_CLASS,
        		"encode<String>(dst, dstOff, src, srcOff, srcLen)",
        		new Object[] { dstOff, srcOff, srcLen }
        	);
        }

		// Check if we have anything to encode.
		int encoded = 0;
		if (srcLen > 0) {

			// Save some stuff.
			int max = srcOff + srcLen;
			int newDstOff = dstOff;
			int i = srcOff;

			// Get our current character.
			char ch = 0;
			// This overload mirrors the char[] one, with charAt in place of array access; a change
			// to either belongs in both.
			if (this.highSurrogate != 0) {
				ch = highSurrogate;
				highSurrogate = 0;
				// The carried high surrogate pairs with src.charAt(srcOff).
				i = srcOff - 1;
			} else {
				ch = src.charAt(i);
			}

			// Loop.
			do {
				if (ch <= MAX_1_BYTE) {
					dst[newDstOff++] = (byte)ch;

					/**
					 * In this case we use a fast-inline to get the next byte. We know for certain
					 * that we won't screw up, barring buffer overruns, because we got here from
					 * having output a byte so we have something to read.
					 */
					while (++i < max && (ch = src.charAt(i)) <= MAX_1_BYTE) {
						dst[newDstOff++] = (byte)ch;
					}
				}
				else if (ch <= MAX_2_BYTE) {
					dst[newDstOff++] = (byte)((ch >> 6) | 0xc0);
					dst[newDstOff++] = (byte)((ch & 0x3f) | 0x80);

					while (++i < max && (ch = src.charAt(i)) <= MAX_2_BYTE && ch > MAX_1_BYTE) {
						dst[newDstOff++] = (byte)((ch >> 6) | 0xc0);
						dst[newDstOff++] = (byte)((ch & 0x3f) | 0x80);
					}
				} else if (ch >= MIN_HIGH_SURROGATE && ch <= MAX_HIGH_SURROGATE) { // Surrogate.
					// A high surrogate at the end of this call's input writes nothing now and is
					// kept for the next call.
					if (++i < max) {
						// Get the codepoint from the surrogates.
						int CodePoint = Character.toCodePoint(ch, src.charAt(i));

						// Stuff it in.
						dst[newDstOff++] = (byte)(0xF0 | (CodePoint >> 18));
						dst[newDstOff++] = (byte)(0x80 | ((CodePoint >> 12) & 0x3f));
						dst[newDstOff++] = (byte)(0x80 | ((CodePoint >> 6) & 0x3f));
						dst[newDstOff++] = (byte)(0x80 | (CodePoint & 0x3f));

						// Get the next char.
						if (++i < max) {
							ch = src.charAt(i);
						}
					} else {
						// If we didn't have another character, store the one we had.
						highSurrogate = ch;
					}
				} else {
					// Multi-byte (3-bytes or more). Note that we already have a char.
					dst[newDstOff++] = (byte)((ch >> 12) | 0xe0);
					dst[newDstOff++] = (byte)(((ch >> 6) & 0x3f) | 0x80);
					dst[newDstOff++] = (byte)((ch & 0x3f) | 0x80);

					/*
					 * We use in-line scanning here instead of calling into a method to reduce
					 * subroutine call overhead.
					 */
					while (++i < max && ((ch = src.charAt(i)) < MIN_HIGH_SURROGATE && ch > MAX_2_BYTE ||
										 ch > MAX_HIGH_SURROGATE)) {
						dst[newDstOff++] = (byte)((ch >> 12) | 0xe0);
						dst[newDstOff++] = (byte)(((ch >> 6) & 0x3f) | 0x80);
						dst[newDstOff++] = (byte)((ch & 0x3f) | 0x80);
					}
				}
			} while (i < max);

			// Return the encoded number of bytes.
			encoded = newDstOff - dstOff;
		}

        if (bIsLogging) {
          	LOGGER.exiting(
        		LOG_CLASS,
        		"encode<String>(dst, dstOff, src, srcOff, srcLen)",
        		encoded
           	);
        }

		return encoded;
	}

	@Override
	public int reset(byte[] dst, int dstOff) throws IOException {
		// The logging level is sampled only at construction and here, so a level change takes
		// effect after reset.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

      if (bIsLogging) {
        	LOGGER.entering(LOG_CLASS, "reset()");
        }

        // The superclass reset clears the carried high surrogate.
        int result = super.reset(dst, dstOff);

        if (bIsLogging) {
        	LOGGER.exiting(LOG_CLASS, "reset()", result);
        }

        return result;
	}

}
