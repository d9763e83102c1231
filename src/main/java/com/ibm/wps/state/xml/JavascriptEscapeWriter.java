package com.ibm.wps.state.xml;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

/**
 * JavascriptEscapeWriter implements a Writer that escapes javascript strings.
 * Currently this means it escapes single and double quotes and backslashes with a backslash.
 */
public class JavascriptEscapeWriter extends StringWriter {

    private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
            + "(C) Copyright Acme Ltd. 2001, 2012 - All Rights reserved. " + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with " + "Acme Ltd.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(JavascriptEscapeWriter.class);

    private Writer altWriter = null;

    public JavascriptEscapeWriter() {
        super();
    }

    /**
     * Creates a new JavascriptEscapeWriter base on the Writer supplied
     * 
     * @param altWriter
     *            The Writer upon which this Writer is based.
     */
    public JavascriptEscapeWriter(Writer altWriter) {
        super();
        this.altWriter = altWriter;
    }

    /**
     * Writes a single char to altWriter. If no Alternative Writer has been supplied it writes the char to the string In case of an IOException, the
     * error is written to the LOGGER
     * 
     * @param c
     *            The char to be written
     */
    private void writeChar(char c) {
        // Without altWriter the escaped output collects in the inherited StringWriter buffer.
        if (altWriter == null)
            super.write(c);
        else
            try {
                altWriter.write(c);
            } catch (IOException ioe) {
                // The IOException is logged and swallowed, so callers never see it and the
                // remaining chars are still attempted.
                LOGGER.text(101, "writeChar", ioe.getLocalizedMessage(), ioe);
            }
    }

    /**
     * Writes a portion of an array of characters to the destiantion writer. Characters which need escaping is escaped first with a backslash.
     * 
     * @param cbuf
     *            Array of characters
     * @param off
     *            Offset from which to start writing characters
     * @param len
     *            Number of characters to write
     */
    public void write(char[] cbuf, int off, int len) {
        // Each single or double quote or backslash gets a backslash written before it, and every
        // other char passes through unchanged. Example: the 4 chars a'b" become the 6 chars a\'b\".
        // If off + len runs past the array, the chars before that point are already
        // written when the exception is thrown.
        for (int i = off; i < off + len; i++) {
            char c = cbuf[i];
            switch (c) {
            case '\'':
                writeChar('\\');
                break;
            case '"':
                writeChar('\\');
                break;
            case '\\':
                writeChar('\\');
                break;
            }
            writeChar(c);

        }
    }

    /**
     * Writes a String to the buffer Characters which need escaping is escaped first with a backslash.
     */
    public void write(String String, int off, int len) {
        // off and len index the whole string, the same positions as in the char array.
        char charBuf[] = String.toCharArray();
        write(charBuf, off, len);
    }

    /**
     * Writes a String to the buffer Characters which need escaping is escaped first with a backslash.
     */
    public void write(String String) {

        char charBuf[] = String.toCharArray();
        write(charBuf, 0, String.length());
    }

    /**
     * Writes a character to the buffer. Characters which need escaping is escaped first with a backslash.
     */
    public void write(int c) {
        // Routed through the array overload so that a quote passed as an int is escaped too.
        char charBuf[] = new char[1];
        charBuf[0] = (char) c;

        write(charBuf, 0, 1);
    }

    /**
     * Writes an array of characters.
     */
    public void write(char[] cbuf) throws IOException {
        write(cbuf, 0, cbuf.length);
    }

    /**
     * Returns the written content, or the string form of the alternative writer if one was supplied.
     */
    public String toString() {

        String str = "";
        if (altWriter == null) {
            str = super.toString();
        } else {
            // With altWriter set, the inherited buffer stays empty, so the result is whatever that
            // writer's toString returns.
            str = altWriter.toString();
        }
        return str;
    }

}
