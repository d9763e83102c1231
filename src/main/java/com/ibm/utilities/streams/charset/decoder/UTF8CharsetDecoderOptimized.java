package com.ibm.utilities.streams.charset.decoder;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Our cache-optimized {@link CharsetDecoder} for decoding sequences of UTF-8 octets into chars.
 */
public class UTF8CharsetDecoderOptimized extends AbstractUTF8CharsetDecoder {

    private static final String LOG_CLASS = UTF8CharsetDecoderOptimized.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// ----------------------------------------------------------------------
	// Data Members
	// ----------------------------------------------------------------------

	/** The value representing that no partial code point is pending. */
	private static final int NO_PADDING = -1;

	/** The partially decoded code point carried between calls. */
	private int padding = NO_PADDING;

	/** The payload bits of each possible lead byte (255 for bytes that are not lead bytes). */
	private static final int[] PADDING_TABLE = getPaddings();

	// ----------------------------------------------------------------------
	// Utility Methods
	// ----------------------------------------------------------------------

	private static final int encode(char[] dst, int dstOff, int codePoint) {
		// Code points above 0xFFFF become a surrogate pair. Example: 0x1F600 - 0x10000 = 0xF600;
		// high = 0xD800 + 0x3D = 0xD83D, low = 0xDC00 + 0x200 = 0xDE00.
		if (Character.isSupplementaryCodePoint(codePoint)) {
			int offset = codePoint - 0x010000;
			dst[dstOff] = (char)((offset >>> 10) + Character.MIN_HIGH_SURROGATE);
			dst[dstOff+1] = (char)((offset & 0x3ff) + Character.MIN_LOW_SURROGATE);
			return 2;
		} else {
			// Basic case.
			dst[dstOff] = (char)codePoint;
			return 1;
		}
	}

	private static final int[] getPaddings() {

		// Create the array.
		int[] paddings = new int[256];

		for (int i = 0; i < 256; i++) {
			// Lead bytes keep only their payload bits, e.g. 0xC3 (110 00011) gives 3 and 0xE2
			// (1110 0010) gives 2; every other byte maps to 255.
			if ((i & 0b11100000) == 0b11000000) {
				paddings[i] = (i & 0b00011111);
			}
			else if ((i & 0b11110000) == 0b11100000) {
				paddings[i] = (i & 0b00001111);
			}
			else if ((i & 0b11111000) == 0b11110000) {
				paddings[i] = (i & 0b00000111);
			}
			else {
				paddings[i] = 255;
			}
		}

		return paddings;
	}

	// ----------------------------------------------------------------------
	// Decoder Implementation
	// ----------------------------------------------------------------------

	private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	@Override
	public int decode(char[] dst, int dstOff, byte[] src, int srcOff, int srcLen)
	throws IOException {
		assert (src != null);
		assert (dst != null);

        if (bIsLogging) {
        	LOGGER.entering(
        		LOG_CLASS,
        		"encode(dst, dstOff, src, srcOff, srcLen)",
        		new Object[] { dst, dstOff, src, srcOff, srcLen }
        	);
        }

		// The index into the current data.
		int i = srcOff;

		// The index into the data to put.
		int newIndex = dstOff;

		// The current data byte.
		byte data = 0;

		// Re-use the last padding so we can maintain state.
		int padding = this.padding;

		// The pending code point lives in a local during the loop and is written back to the field
		// only at the end, so a sequence split across calls resumes on the next call.
		int max = i + srcLen;
		while (i < max) {

			// Handle any padding.
			if (padding != NO_PADDING) {

				// If the next byte read is a continuation byte with the
				// second-high bit set, read it in.
				while ((i < max) && (((data = src[i]) & 0b11000000) == 0b10000000)) {

					// Update the current padding value.
					padding = (padding << 6) | (data & 0b111111);
					i++;
				}

				// Add in the padding if there was enough data.
				if (i < max) {
					// A code point is emitted only once a non-continuation byte follows it; if
					// input ends mid-sequence it stays pending for the next decode or for finish.
					// Example: 0xC3 gives 3, then 0xA9 gives (3 << 6) | 0x29 = 0xE9.
					newIndex += encode(dst, newIndex, padding);
					padding = NO_PADDING;
				}
			}

			// Output as many as we can in one snarf.
			boolean more;
			// The scan consumes the first non-ASCII byte too, so i is already past it and data
			// still holds it for the table lookup.
			while ((more = (i < max)) && (((data = src[i++]) & 0b10000000) == 0)) {
				dst[newIndex++] = (char)data;
			}

			// A non-ASCII byte was read, so compute the next padding from it.
			if (more) {
				// The & 0xff turns the signed byte into an index 0..255.
				padding = PADDING_TABLE[(data & 0xff)];
			}
		}

		// Update the padding.
		this.padding = padding;

		// Return the number of decoded chars.
		int octetsDecoded = newIndex - dstOff;

        if (bIsLogging) {
        	LOGGER.exiting(
        		LOG_CLASS,
        		"encode(dst, dstOff, src, srcOff, srcLen)",
        		octetsDecoded
        	);
        }

		return octetsDecoded;
	}

	@Override
	public int finish(char[] dst, int dstOff) throws IOException {
		assert (dst != null);

     	if (bIsLogging) {
     		LOGGER.entering(LOG_CLASS, "finish(dst, dstOff)", new Object[] { dstOff });
     	}

		// Set the return value.
		int octetsDecoded = 0;

		// A sequence still pending at the end of input is emitted here, possibly as two chars.
		if (this.padding != NO_PADDING) {
			octetsDecoded = encode(dst, dstOff, padding);
			this.padding = NO_PADDING;
		}

     	if (bIsLogging) {
     		LOGGER.exiting(LOG_CLASS, "finish(dst, dstOff)", octetsDecoded);
     	}

		return octetsDecoded;
	}

	@Override
	public int getMaxBufferSize(int srcLen) {
		// Space for at least one character is allocated, even for srcLen=0.
		return Math.max(1, srcLen + ((this.padding != NO_PADDING) ? 2 : 0));
	}

	@Override
    public int reset(char[] dst, int dstOff) throws IOException {
		// The logging level is sampled only at construction and here, so a level change takes
		// effect after reset.
		bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

     	if (bIsLogging) {
     		LOGGER.entering(LOG_CLASS, "reset(dst, dstOff)", new Object[] { dst, dstOff });
     	}

     	// Call the superclass.
		int result = super.reset(dst, dstOff);

		// Initialize the padding.
		this.padding = NO_PADDING;

     	if (bIsLogging) {
     		LOGGER.exiting(LOG_CLASS, "reset(dst, dstOff)", result);
     	}

		return result;
	}

}
