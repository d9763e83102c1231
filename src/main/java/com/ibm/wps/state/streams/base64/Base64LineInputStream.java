package com.ibm.wps.state.streams.base64;

import com.ibm.wps.state.streams.ResettableInputStream;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.charset.CharsetReader;
import com.ibm.wps.state.streams.charset.Charsets;
import com.ibm.wps.state.streams.misc.ResettableBufferedReader;

import java.io.IOException;
import java.nio.charset.Charset;

/**
 * Decodes Base64 text that may be split into lines: chars outside the alphabet, line breaks
 * included, are sieved out before decoding.
 */
public class Base64LineInputStream extends Base64InputStream {

    public static final Base64Alphabet BASE64_ALPHABET = Base64Alphabet.BASE64;

    /**
     * Public and not final, so it is read each time the InputStream constructor runs.
     */
    public static java.nio.charset.Charset BASE64_CHARSET = Charsets.LATIN1;

    /**
	 * Delegate to the other constructor: Use Base64Alphabet.BASE64 and
	 * Charsets.LATIN1
	 */
    public Base64LineInputStream(ResettableInputStream aDelegate, final int aMaxLineLen) throws IOException {
        this(aDelegate, BASE64_ALPHABET, BASE64_CHARSET, aMaxLineLen);
    }

    public Base64LineInputStream(ResettableReader aDelegate, final int aMaxLineLen) throws IOException {
        this(aDelegate, BASE64_ALPHABET, aMaxLineLen);
    }

    /**
	 * Create a new line oriented <code>Base64LineInputStream</code>.
	 * 
	 * @param aDelegate
	 *            the underlying delegate InputStream
	 * @param aAlphabet
	 *            the Base64 alphabet to 'filter' for
	 * @param aMaxLineLen
	 *            the size handed to the underlying readers
	 * @throws IOException
	 *             if the underlying delegate is malconfigured
	 */
    public Base64LineInputStream(ResettableInputStream aDelegate, Base64Alphabet aAlphabet, Charset aCharset, final int aMaxLineLen) throws IOException {

        // LATIN1 maps each byte to one char in 0..255, the range isCharValid accepts.
        this(CharsetReader.newInstance(aDelegate, aCharset, aMaxLineLen), aAlphabet, aMaxLineLen);
    }

    /**
	 * Create a new insance of the <code>Base64LineInputStream</code>.
	 * 
	 * @param aDelegate
	 *            the underlying delegate reader
	 * @param aAlphabet
	 *            the Base64 alphabet to 'filter' for
	 * @throws IOException
	 *             if the underlying delegate is malconfigured
	 */
    public Base64LineInputStream(ResettableReader aDelegate, Base64Alphabet aAlphabet, final int aMaxLineLen) throws IOException {

        // Order matters: sieve first, then buffer, then decoder, so the decoder only ever sees
        // alphabet and padding chars.
        super(new ResettableBufferedReader(//Wrap and buffer the input
                new Base64AlphabetSieveReader(//filter for the Base64Alphabet
                        aDelegate, aAlphabet), aMaxLineLen), aAlphabet);
    }
}
