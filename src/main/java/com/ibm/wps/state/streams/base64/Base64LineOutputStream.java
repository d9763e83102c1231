package com.ibm.wps.state.streams.base64;

import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableLineWriter;

/**
* Base64 output stream that writes its encoded output through a line writer,
* so the output is broken into lines of a given width separated by the given
* line separator.
*/
@Deprecated
public class Base64LineOutputStream extends Base64OutputStream {

    /** The Base64 line width */
    public static final int BASE64_LINE_WIDTH = 76;

    /** the Base64 line delimiter */
    public static final String BASE64_CLRLF = "\r\n";

    /** the alphabet to use */
    public static Base64Alphabet BASE64_ALPHABET = Base64Alphabet.BASE64;

    /**
	 * Create a <code>Base64OutputStream</code> object. Use: line width
	 * {@link #BASE64_LINE_WIDTH} <BR>
	 * EOL chars: {@link #BASE64_CLRLF} <BR>
	 * Alphabet: {@link #BASE64_ALPHABET} <BR>
	 * 
	 * @param aDelegate
	 *            the stream to write into
	 */
    public Base64LineOutputStream(final ResettableWriter aDelegate) {

        // Defaults: 76-char lines, CRLF separators, and BASE64_ALPHABET as read at the time of the
        // call.
        this(aDelegate, BASE64_ALPHABET, BASE64_LINE_WIDTH, BASE64_CLRLF);
    }

    /**
	 * Create a <code>Base64OutputStream</code> object. Use: line width
	 * {@link #BASE64_LINE_WIDTH} <BR>
	 * EOL chars: {@link #BASE64_CLRLF} <BR>
	 * 
	 * @param aDelegate
	 *            the stream to write into
	 * @param aAlphabet
	 *            the alphabet to use
	 */
    public Base64LineOutputStream(final ResettableWriter aDelegate, final Base64Alphabet aAlphabet) {

        // Same line width and separator as the one-argument constructor, with a chosen alphabet.
        this(aDelegate, aAlphabet, BASE64_LINE_WIDTH, BASE64_CLRLF);
    }

    /**
	 * Create a <code>Base64OutputStream</code> object. Use: alphabet
	 * {@link #BASE64_ALPHABET} <BR>
	 * 
	 * @param aDelegate
	 *            the stream to write into
	 * @param aLineSize
	 *            the width of the Base64 lines
	 * @param aLineSeparator
	 *            the EOL chars to use
	 */
    public Base64LineOutputStream(final ResettableWriter aDelegate, final int aLineSize, String aLineSeparator) {

        // BASE64_ALPHABET is public and not final, so a change affects only streams built
        // afterwards.
        this(aDelegate, BASE64_ALPHABET, aLineSize, aLineSeparator);
    }

    /**
	 * Create a <code>Base64OutputStream</code> object.
	 * 
	 * @param aDelegate
	 *            the stream to write into
	 * @param aAlphabet
	 *            the alphabet to use
	 * @param aLineSize
	 *            the width of the Base64 lines
	 * @param aLineSeparator
	 *            the EOL chars to use
	 */
    public Base64LineOutputStream(final ResettableWriter aDelegate, final Base64Alphabet aAlphabet, final int aLineSize, String aLineSeparator) {

        // Encoded output goes through the line writer into aDelegate, so line breaks are added
        // after encoding.
        super(new ResettableLineWriter(
                aDelegate
                , aLineSize/* width of the lines */
                , aLineSeparator/* eol chars to use */
                , false
        ), aAlphabet);
    }
}
