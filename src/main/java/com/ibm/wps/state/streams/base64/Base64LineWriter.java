/*
 * Writer that sends every written character through a Base64AlphabetSieveWriter whose output is
 * retargeted to an internal Base64Writer. Until reset(OutputStream) runs, the sieve writes into a
 * LeafWriter made by the constructor. Calling reset points the Base64Writer at the given stream
 * and then makes the sieve write into that Base64Writer. close then closes the sieve first and the
 * Base64Writer after it.
 */
package com.ibm.wps.state.streams.base64;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.streams.ResettableWriterAdapter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.io.OutputStream;

public class Base64LineWriter extends ResettableWriterAdapter {

    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Examplesoft Corp. 2001, 2008 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Corp.";

    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(Base64LineWriter.class);

    protected final static int LOG_LEVEL = 111;

    public static final Base64Alphabet BASE64_ALPHABET = Base64Alphabet.BASE64;

    /**
     * Created once per instance and reused; reset only changes where it writes.
     */
    private final Base64Writer base64Writer;

    /**
     * Logging state is cached at construction and refreshed on each reset, so later changes to the
     * log level take effect only after a reset.
     */
    private boolean bIsLogging;

    public Base64LineWriter() {

        this(BASE64_ALPHABET);
    }

    public Base64LineWriter(final Base64Alphabet aAlphabet) {
        super(new Base64AlphabetSieveWriter(new LeafWriter(), aAlphabet));
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        this.base64Writer = new Base64Writer(aAlphabet);
    }

    public void write(char aSource[], int aOffset, int aLength) throws IOException {

        // Writes go to the sieve delegate rather than straight to base64Writer, so characters
        // outside the alphabet never reach it.
        delegate.write(aSource, aOffset, aLength);
    }

    public void write(String aString, int aOffset, int aLength) throws IOException {

        delegate.write(aString, aOffset, aLength);
    }

    @Override
    public void close() throws IOException {
        if (bIsLogging)
            LOGGER.entry(LOG_LEVEL, "close()");
        // The sieve is closed while base64Writer is still open, then base64Writer is closed.
        delegate.close();
        base64Writer.close();
        if (bIsLogging)
            LOGGER.exit(LOG_LEVEL, "close()");
    }

    public OutputStream reset(OutputStream aDelegate) throws java.io.IOException {
        bIsLogging = LOGGER.isLogging(LOG_LEVEL);
        if (bIsLogging)
            LOGGER.entry(LOG_LEVEL, "reset(aDelegate)", new Object[]{aDelegate});
        // base64Writer is retargeted first, so the sieve is pointed at an already prepared writer.
        // The stream it returns is the one it wrote to before.
        OutputStream theOldWriter = base64Writer.reset(aDelegate);
        // The sieve's original LeafWriter target is replaced by base64Writer here.
        delegate.reset(base64Writer);
        if (bIsLogging)
            LOGGER.exit(LOG_LEVEL, "reset(aDelegate)");
        // Callers get back the stream that was in use before this reset.
        return theOldWriter;
    }
}
