package com.ibm.utilities.streams.charset.encoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * An encoder for encoding strings into sequences of octets in a particular
 * {@link java.nio.charset.Charset}.
 *
 */
public class NIOCharsetEncoder implements CharsetEncoder {

    private static final CharBuffer EMPTY_BUFFER = CharBuffer.wrap("");

    private static final String LOG_CLASS = NIOCharsetEncoder.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	// ----------------------------------------------------------------------
	// Data Members
	// ----------------------------------------------------------------------

	/** Our encoder. */
	private final java.nio.charset.CharsetEncoder encoder;

	/** Chars held back by the encoder, such as a trailing high surrogate, for the next call. */
	private CharBuffer pending = EMPTY_BUFFER;

	// ----------------------------------------------------------------------
	// Constructors
	// ----------------------------------------------------------------------

	public NIOCharsetEncoder(Charset charset) {
		// With REPLACE, malformed or unmappable chars become the charset's replacement bytes
		// instead of coding errors.
		this.encoder = charset.newEncoder()
			.onMalformedInput(CodingErrorAction.REPLACE)
			.onUnmappableCharacter(CodingErrorAction.REPLACE);
	}

	// ----------------------------------------------------------------------
	// Utility Methods
	// ----------------------------------------------------------------------

	private int encode(byte[] dst, int dstOff, CharBuffer srcBuffer) throws CharacterCodingException {

        if (bIsLogging) {
            LOGGER.entering(
            	LOG_CLASS,
            	"encode(dst, dstOff, srcBuffer)",
            	new Object[] { dstOff, srcBuffer }
   			);
        }

        // Create a buffer for the dst.
        ByteBuffer dstBuffer = ByteBuffer.wrap(dst, dstOff, dst.length - dstOff);

		/**
		 * Convert the incoming buffer.
		 *
		 * false indicates that we are not at the end of the character sequence and hence there
		 * may be more chars to encode. endOfInput is only set to true in finish().
		 */
		if (pending.hasRemaining()) {
			CharBuffer combined = CharBuffer.allocate(pending.remaining() + srcBuffer.remaining());
			combined.put(pending).put(srcBuffer).flip();
			srcBuffer = combined;
			pending = EMPTY_BUFFER;
		}
		CoderResult result = encoder.encode(srcBuffer, dstBuffer, false);

		// OVERFLOW means the space from dstOff to the end of dst was too small; bytes may already
		// have been written before the exception.
		if (result == CoderResult.OVERFLOW) {

			// If our dst buffer isn't big enough, throw an exception.
			result.throwException();

		} else if (result == CoderResult.UNDERFLOW) {
			// UNDERFLOW with input left means the encoder held chars back, such as a trailing high
			// surrogate awaiting its pair; these are kept and carried to the next call.
			if (srcBuffer.hasRemaining()) {
				// Keep a copy of the unread chars for the next call or finish().
				pending = CharBuffer.wrap(srcBuffer.toString());

			} else {
				// When we get an UNDERFLOW and no remaining source buffer, we're done.
			}
		} else {
			// Otherwise we encountered some other coding error, and we want to throw an exception.
			result.throwException();
		}

		// Get the dst buffer position after encoding.
		int decoded = dstBuffer.position();

        // position() is an absolute index in dst that already includes dstOff, since the wrap
        // started the buffer at dstOff.
        if (bIsLogging) {
            LOGGER.exiting(
            	LOG_CLASS,
            	"encode(dst, dstOff, srcBuffer)",
            	decoded
   			);
        }

		// Return the position.
		return decoded;
	}

	// ----------------------------------------------------------------------
	// Encoding Methods
	// ----------------------------------------------------------------------

	@Override
	public int encode(byte[] dst, int dstOff, char[] src, int srcOff, int srcLen) throws IOException {
		return encode(dst, dstOff, CharBuffer.wrap(src, srcOff, srcLen));
	}

	@Override
	public int encode(byte[] dst, int dstOff, String src, int srcOff, int srcLen) throws IOException {
		return encode(dst, dstOff, CharBuffer.wrap(src, srcOff, srcLen));
	}

	@Override
	public int finish(byte[] dst, int dstOff) throws IOException {
        if (bIsLogging) {
           	LOGGER.entering(
            	LOG_CLASS,
            	"finish(dst, dstOff)",
            	new Object[] { dstOff }
   			);
        }

        // Create a buffer for the dst.
        ByteBuffer dstBuffer = ByteBuffer.wrap(dst, dstOff, dst.length - dstOff);

		/**
		 * Signal to the NIO encoder that we are finished with input.
		 *
		 * Any chars held back from earlier calls are passed in here.
		 */
		CoderResult result = encoder.encode(pending, dstBuffer, true);
		pending = EMPTY_BUFFER;

		// The NIO encoder needs an encode call with endOfInput true before flush; flush may write
		// trailing bytes, and both steps must end in UNDERFLOW.
		if (result != CoderResult.UNDERFLOW) {
			// Anything other than UNDERFLOW is an error.
			result.throwException();
		}

		result = encoder.flush(dstBuffer);
		if (result != CoderResult.UNDERFLOW) {
			result.throwException();
		}

		// Get the dst buffer position after encoding.
		int decoded = dstBuffer.position();

        if (bIsLogging) {
        	LOGGER.exiting(
            	LOG_CLASS,
            	"finish(dst, dstOff)",
            	decoded
   			);
        }

		// Return the position.
		return decoded;
	}

	@Override
	public Charset getCharset() {
		return encoder.charset();
	}

	@Override
	public int getMaxBufferSize(int srcLength) {
		// The float maximum is truncated before multiplying, and one more char is allowed for a
		// char held back from the last call; e.g. 3.0 bytes per char for 5 chars gives 18.
		return (int)encoder.maxBytesPerChar() * (srcLength + 1);
	}

    @Override
    public int reset(byte[] dst, int dstOff) throws IOException {
     	boolean logging = LOGGER.isLoggable(LOG_LEVEL);

     	if (logging) {
     		LOGGER.entering(LOG_CLASS, "reset(dst, dstOff)", new Object[] { dstOff });
     	}

		// Only the NIO encoder's state is reset; dst is not written, so dstOff is returned.
		this.encoder.reset();
		pending = EMPTY_BUFFER;

		if (logging) {
			LOGGER.exiting(LOG_CLASS, "reset(dst, dstOff)");
		}

		return dstOff;
	}

}
