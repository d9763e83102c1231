package com.ibm.wps.state.streams.java;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Map;
import java.util.Set;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Reads Java from an underlying reader and emits HTML to the underlying content handler.
 */
public class Java2HtmlXMLReader extends XMLReaderBase {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    protected static final int LOG_LEVEL = 111;
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(Java2HtmlXMLReader.class);

    /**
     * One converter is reused for every parse. Its buffer, options and resolver are shared, so
     * parse calls on one reader must not overlap.
     */
    private final Java2Html javaContentHandler = new Java2Html();

    public boolean getBeautify() {
        return javaContentHandler.getBeautify();
    }

    public NodeResolver getNodeResolver() {
        return javaContentHandler.getNodeResolver();
    }

    public Set<String> getOptionKeys() {
        return javaContentHandler.getOptionKeys();
    }

    public Map<String, String> getOptions() {
        return javaContentHandler.getOptions();
    }

    /**
     * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
     */
    @Override
    public void parse(final InputSource is) throws SAXException, IOException {
        assert is != null;
        final boolean isLoggingText = LOGGER.isLogging(LOG_LEVEL);
        if (isLoggingText) {
            LOGGER.entry(LOG_LEVEL, "parse(is)");
        }

        try {
            // The converter sends its SAX events to this reader.
            javaContentHandler.setContentHandler(this);
            parse(javaContentHandler, is);
            // The conversion runs inside close. A SAXException from it arrives as the cause of an
            // IOException and is unwrapped below.
            javaContentHandler.close();
        } catch (final IOException e) {
            final Throwable cause = e.getCause();
            if (cause instanceof SAXException) {
                throw (SAXException) cause;
            }
            throw e;
        }

        if (isLoggingText) {
            LOGGER.exit(LOG_LEVEL, "parse(is)");
        }

    }

    /**
     * Parses the content of the supplied InputSource, writing it to the specified Writer.
     * 
     * @param out the Writer to receive the raw Java content
     * @param is the InputSource to parse
     * @throws IOException if an error occurs processing the parameters
     * @throws SAXException if an error occurs parsing the Java content
     */
    protected void parse(final Writer out, final InputSource is) throws SAXException, IOException {
        assert out != null;
        assert is != null;
        final boolean isLoggingText = LOGGER.isLogging(LOG_LEVEL);
        if (isLoggingText) {
            LOGGER.entry(LOG_LEVEL, "parse(out, is)");
        }

        // copy the character stream to the writer
        final char[] cbuf = new char[256];

        // Only the character stream is read. If there is none, nothing is copied.
        final Reader reader = is.getCharacterStream();
        if (reader != null) {
            // Copies until end of stream, up to 256 characters per read. The reader is not closed
            // here.
            for (int len = reader.read(cbuf); len >= 0; len = reader.read(cbuf)) {
                out.write(cbuf, 0, len);
            }
        } else {
            // logging and return
            if (isLoggingText) {
                LOGGER.text(LOG_LEVEL, "parse(out, is)",
                    "Error, the input source [{0}] does not expose a character stream.", new Object[] { is });
            }
        }

        if (isLoggingText) {
            LOGGER.exit(LOG_LEVEL, "parse(out, is)");
        }
    }

    public void setBeautify(final boolean beautify) {
        javaContentHandler.setBeautify(beautify);
    }

    public void setNodeResolver(final NodeResolver resolver) {
        javaContentHandler.setNodeResolver(resolver);
    }

    public Java2Html getJava2Html() {
        return javaContentHandler;
    }

}
