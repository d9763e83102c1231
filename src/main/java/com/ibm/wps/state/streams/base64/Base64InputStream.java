package com.ibm.wps.state.streams.base64;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableReader;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
* This class wraps a Reader on in order to provide the contents (assuming a valid
* Base64 encoded input) as a binary input stream. The characters read from the
* Reader object are considered to be Base64 encoded and will be automatically
* decoded. Decoding takes place 'on the fly'.
* <p>
* It is important to know that this incarnation of the Base64 implementation
* supports for the Standard Base64 and the URL safe Base64 encoding.
* </p>
*/
public class Base64InputStream extends ResettableInputStream implements Constants, DebugParser {

    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(Base64InputStream.class);

    private static final boolean DEBUG = false;

    protected final Base64Alphabet alphabet;

    /**
     * One-byte scratch for read(), reused on every call.
     */
    protected final byte[] buffer = new byte[1];

    protected final ResettableReader delegate;

    /**
     * Chars from the delegate. The first padChars entries are leftover chars of an incomplete
     * 4-char group, kept for the next call. Allocated lazily by assertSize.
     */
    protected char[] charBuffer;

    /**
     * Count (0..3) of undecoded leftover chars at the start of charBuffer. It counts chars, not
     * padding chars.
     */
    protected int padChars;

    /**
     * Decoded bytes of a group that did not fit the caller's buffer; historyBytes says how many
     * are still owed.
     */
    protected final byte[] history = new byte[3];

    protected int historyBytes;

    /**
     * Uses the standard alphabet.
     */
    public Base64InputStream(final ResettableReader aIS) {

        this(aIS, Base64Alphabet.BASE64);
    }

    /**
	 * The delegate input stream has to be a reader of an ASCII or ASCII
	 * compatible character set.
	 */
    public Base64InputStream(final ResettableReader aIS, final Base64Alphabet aAlphabet) {

        delegate = aIS;
        alphabet = aAlphabet;
    }

    /*
	 * This is a convenience method and extracts one single byte off the input
	 * stream. The byte result will be returned as an integer value between 0 -
	 * 255 (unsigned byte value).
	 * 
	 * @see java.io.InputStream#read()
	 */
    public int read() throws IOException {
        // The mask returns 0..255, so a data byte 0xFF is not mistaken for -1 (EOS).
        final int result = read(buffer);
        if (result == 1) {
            return (buffer[0] & 0xFF);
        } else {
            return result;
        }
    }

    /*
	 * @see java.io.InputStream#close()
	 */
    public void close() throws IOException {
        // Leftover chars mean the input did not end on a 4-char group. The delegate is closed and
        // close then fails.
        if (padChars > 0) {
            delegate.close();
            throw new IOException("Padding character detected in input stream: " + String.valueOf(charBuffer, 0, padChars));
        } else {
            delegate.close();
        }
    }

    /*
	 * Mark is not supported. This method always returns false.
	 * 
	 * @see java.io.InputStream#markSupported()
	 */
    public boolean markSupported() {
        return false;
    }

    /**
	 * This method reads a chunk of up to <code>aLength</code> bytes from the
	 * delegate reader. This method may be called multiple times in order to
	 * process all bytes delivered by the delegate reader.
	 * 
	 * @see java.io.InputStream#read(byte[], int, int)
	 */
    public int read(byte[] aBuffer, final int aOffset, final int aLength) throws IOException {
        int offset = aOffset;
        try {
            final int pos = aOffset;
            int length = aLength;

            // A zero or negative length returns 0 without touching the delegate.
            if (length <= 0) {
                return 0;
            }

            {
                // drain the bytes left over from the previous call first
                int byteCount = internalHandleHistory(aBuffer, offset, length);
                offset += byteCount;
                length -= byteCount;
            }

            // On EOS, bytes already produced in this call are returned first; -1 is returned only
            // when there are none.
            while (length > 0) {
                final int byteCount = internalRead(aBuffer, offset, length);
                if (byteCount < 0) {
                    if (offset > pos) {
                        return (offset - pos);
                    }
                    return byteCount; // EOS
                }
                if (byteCount == 0) {
                    continue;
                }
                offset += byteCount;
                length -= byteCount;
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            // Indexing errors while decoding, e.g. a char above 255, become an IOException naming
            // the delegate, with the original as cause.
            final IOException ie = new IOException(delegate.toString());
            ie.initCause(e);
            if (LOGGER.isLogging(112))
                LOGGER.text(112, "read()", "URL could not be decoded.", ie);
            throw ie;
        }
        return (offset - aOffset);
    }

    /**
     * Copies owed bytes to the front of aBuffer. With room for one of two bytes, the second moves
     * to history[0]. Counts other than 1 or 2 copy nothing.
     */
    private int internalHandleHistory(byte[] aBuffer, final int aOffset, final int aLength) throws IOException {
        switch (historyBytes) {
            case 1:
                aBuffer[aOffset] = history[0];
                historyBytes = 0;
                return 1;
            case 2:
                if (aLength >= 2) {
                    aBuffer[aOffset] = history[0];
                    aBuffer[aOffset + 1] = history[1];
                    historyBytes = 0;
                    return 2;
                } else {
                    aBuffer[aOffset] = history[0];
                    history[0] = history[1];
                    historyBytes = 1;
                    return 1;
                }
            default:
                return 0;
        }
    }

    /**
	 * @param aBuffer
	 * @param aOffset
	 * @param aLength
	 * @return the number of bytes 'decoded' and copied into the buffer or
	 *         negative (EOS)
	 */
    private int internalRead(byte[] aBuffer, final int aOffset, final int aLength) throws IOException {
        // read from delegate (the read method drains the internal 3 byte
        // history cache, if needed):
        /*
    	 *  we ask for up to byte count which can be translated. 3 bytes will be translated into 4 chars.
    	 */
        final int byteCount;
        // Chars for ceil(aLength / 3) groups. E.g. aLength 10 gives ((10 + 2) / 3) * 4 = 16 chars.
        final int charCount = ((aLength + 3 - 1) / 3) * 4;
        assertSize(charCount);
        // The new chars go after the leftover chars, so the buffer holds padChars + byteCount
        // chars.
        byteCount = delegate.read(charBuffer, padChars, charCount - padChars);
        if (byteCount < 0) {
            return byteCount; // EOS
        }
        final int charsReceived = byteCount + padChars;
        // Only whole groups are decoded. E.g. 18 chars give original 16, and 2 chars are carried
        // over.
        final int original = (charsReceived / 4) * 4; /* multiple of four */
        final int targetWidth;

        // Decoding every group could run past aLength. E.g. aLength 10 and original 16 give 12
        // bytes, so only 12 chars (9 bytes) go in directly and the next group goes through
        // history.
        if (((original / 4) * 3) > aLength) {
            // Could lead to buffer overflow:
            // we only read up to a multiple of 3
            targetWidth = ((aLength / 3) * 4);
        } else {
            targetWidth = original;
        }
        // read a multiple of four:
        int sourceOffset = 0;
        int targetOffset = aOffset;
        while (sourceOffset < targetWidth) {
            decode4to3(aBuffer, targetOffset, charBuffer, sourceOffset);
            sourceOffset += 4;
            targetOffset += 3;
        }

        // Every complete group was decoded. ppos = sourceOffset - 1 is the last char of the final
        // group: "xx==" keeps 1 byte and "xxx=" keeps 2. If original is 0, ppos is -1.
        if (sourceOffset >= original) { // end reached:
            // decode padding characters:
            final int ppos = sourceOffset - 3/* one multiple of four back+ */+ 2; /*
																				 * one
																				 * but
																				 * last
																				 * char
																				 * at
																				 * max
																				 */
            if (original > 0 && charBuffer[ppos] == alphabet.padding) {
                if (charBuffer[ppos - 1] == alphabet.padding) {
                    targetOffset -= 2; /* Data block of only 1 octet */
                } else {
                    targetOffset -= 1; /* Data block of only 2 octets */
                }
            }
            // else - complete 3 octets --> no adjustment of targetOffset
            // needed (that is the reason for the else)
        } else {
            // read a multiple of four into cache:
            decode4to3(history, 0, charBuffer, sourceOffset);
            sourceOffset += 4; //clean up ...

            final int historyBytes;
            // Determine the amount of valid bytes in the current history
            {
                if (charBuffer[sourceOffset - 1] == alphabet.padding) {
                    if (charBuffer[sourceOffset - 2] == alphabet.padding) {
                        historyBytes = 1;
                    } else {
                        historyBytes = 2;
                    }
                } else {
                    historyBytes = 3;
                }
            }
            {
                //copy into buffer:
                // Add history to result (determine amount of history bytes
                // (1,2 or 3) :
                final int byteCount2 = Math.min(aLength - targetOffset + aOffset /*
																			 * remaining
																			 * space
																			 * in
																			 * buffer
																			 */, historyBytes);
                System.arraycopy(
                        history/* src */, 0, aBuffer/* dest */, targetOffset, byteCount2);
                this.historyBytes = historyBytes - byteCount2;
                if (this.historyBytes > 0) {
                    // Bytes that still did not fit move to the front of history for
                    // internalHandleHistory.
                    System.arraycopy(history, byteCount2, history, 0, this.historyBytes);
                }
                targetOffset += byteCount2;
            }
        }

        // more input?
        padChars = charsReceived - original; /*
											 * Presumption is that there is no
											 * data after padding
											 */
        if (padChars > 0) {
            // Leftover chars move to the front so the next delegate read appends after them.
            System.arraycopy(charBuffer, sourceOffset/* src */, charBuffer, 0/* dest */, padChars);
        }
        return (targetOffset - aOffset);
    }

    /*
	 * This method extracts bytes off the input stream into the provided byte
	 * array. The method will try to fill the complete array.
	 * 
	 * @see java.io.InputStream#read(byte[])
	 */
    public int read(byte[] aBuffer) throws IOException {
        return read(aBuffer, 0, aBuffer.length);
    }

    private void internalReset() {
        padChars = 0;
        historyBytes = 0;
    }

    /**
     * Carried chars and owed bytes are dropped first, so nothing from the old input mixes with the
     * new.
     */
    public synchronized void reset() throws IOException {
        internalReset();
        delegate.reset();
    }

    /*
	 * Skipping is not implemented.
	 * 
	 * @see java.io.InputStream#skip(long)
	 */
    public long skip(long aHowMuch) throws IOException {
        throw new UnsupportedOperationException();
    }

    /**
     * Same clearing as reset(), then the delegate is swapped; the delegate's reset result is
     * returned.
     */
    public Reader reset(Reader aDelegate) throws IOException {
        internalReset();
        return delegate.reset(aDelegate);
    }

    /* Calculate the processing offsets */
    private final byte get1(final byte aFirst, final byte aSecond) {
        // Four 6-bit indices give three bytes. get1 takes all 6 bits of the first and the top 2 of
        // the second. E.g. 19 (010011) and 22 (010110) give 01001101 = 0x4D.
        return (byte) (((aFirst & 0x3F) << 2) | ((aSecond & 0x30) >>> 4));
    }

    private final byte get2(final byte aSecond, final byte aThird) {
        // Low 4 bits of the second index, then the top 4 bits of the third.
        return (byte) (((aSecond & 0x0F) << 4) | ((aThird & 0x3C) >>> 2));
    }

    private final byte get3(final byte aThird, final byte aFourth) {
        // Low 2 bits of the third index, then all 6 bits of the fourth.
        return (byte) (((aThird & 0x03) << 6) | ((aFourth & 0x3F)));
    }

    private final void decode4to3(byte[] aTarget, final int aTargetOffset, final char[] aSource, final int aSourceOffset) {
        // A source char above 255 throws here; read rethrows it as an IOException.
        final byte b0 = (alphabet.char2index[aSource[aSourceOffset]]);
        final byte b1 = (alphabet.char2index[aSource[aSourceOffset + 1]]);
        final byte b2 = (alphabet.char2index[aSource[aSourceOffset + 2]]);
        final byte b3 = (alphabet.char2index[aSource[aSourceOffset + 3]]);
        aTarget[aTargetOffset] = get1(b0, b1);
        aTarget[aTargetOffset + 1] = get2(b1, b2);
        aTarget[aTargetOffset + 2] = get3(b2, b3);
    }

    /**
     * Growth keeps the leftover chars. E.g. length 16 needing 20 grows to 16 * 2 + 20 = 52.
     */
    private final void assertSize(final int aSize) {
        if (charBuffer == null) {
            charBuffer = new char[aSize];
        } else if (charBuffer.length < aSize) {
            char[] temp = new char[getGrowthSize(charBuffer.length, aSize)];
            if (padChars > 0) {
                System.arraycopy(charBuffer, 0, temp, 0, padChars);
            }
            charBuffer = temp;
        }
    }

    private final static int getGrowthSize(final int aCurrentSize, final int aRequiredTarget) {
        return aCurrentSize * 2 + aRequiredTarget;
    }

    private void assertState(boolean aCondition, String aMessage) {
        if (!aCondition) {
            System.err.println(aMessage);
            throw new IllegalStateException(aMessage);
        }
    }

    public XMLReader getDumpReader(final Map aEnv) {
        return new DebugParserBase(this, aEnv) {
            public void dump(Object aObject) throws SAXException, IOException {
                dumpObject("delegate", delegate);
            }
        };
    }

    public String toString() {
        return Helper.toString(this.getClass().getName(), this);
    }
}
