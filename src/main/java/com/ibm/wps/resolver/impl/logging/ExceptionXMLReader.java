/*
 * Turns a character stream into SAX events: a single exception element with no namespace and no
 * attributes, whose text is the input read line by line. Each line is passed to characters
 * separately, with PrintWriter's line separator added back. Events go out through XMLReaderBase's
 * startDocument, startElement, characters, endElement and endDocument, in that order.
 */
package com.ibm.wps.resolver.impl.logging;

import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.xml.utils.SAXGenerator;
import com.ibm.wps.state.xml.utils.XMLReaderBase;

import java.io.IOException;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The {@link ExceptionXMLReader} XML reader reads a text input line by line and reports it as the
 * content of an <code>exception</code> element.
 */

public class ExceptionXMLReader extends XMLReaderBase implements DebugParser
{
    /**
     * File version and copyright information
     */
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Works, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Works 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Works.";
    
    /**
     * The class name
     */

    private static final String LOG_CLASS = ExceptionXMLReader.class.getName();

    /**
     * The logger level
     */

    private static final Level LOG_LEVEL = Level.FINER;

    /**
     * The logger
     */

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Null attributes
     */

    private static final Attributes NULL_ATTRS = SAXGenerator.NULL_ATTRS;

    /**
     * Creates a new {@link ExceptionXMLReader} object.
     */

    public ExceptionXMLReader()
    {
        super();
    }

    @Override
    public void parse(final InputSource input) throws SAXException, IOException
    {
        LineNumberReader reader;

        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);

        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "parse(is)", new Object[] { input });
        }
        this.startDocument();
        // The start tags are sent before the stream is opened, so a failing input still leaves an
        // unclosed document.
        this.startElement("", "exception", "exception", NULL_ATTRS);
        final CharWriter buffer;
        final PrintWriter writer;
        buffer = new CharWriter();
        writer = new PrintWriter(buffer);
        try
        {
            // The input must carry a character stream. An InputSource with only a byte stream or a
            // system ID gives null here, and the LineNumberReader constructor then throws
            // NullPointerException.
            reader = new LineNumberReader(input.getCharacterStream());
            try
            {
                // readLine strips each line terminator. An empty stream therefore gives an
                // exception element with no text.
                for (String line = reader.readLine(); line != null; line = reader.readLine())
                {
                    // Resetting first means that the data, begin and size passed below cover only
                    // the current line plus its separator. PrintWriter writes straight into
                    // buffer, so no flush is needed.
                    buffer.reset();
                    writer.println(line);
                    this.characters(buffer.getData(), buffer.getBegin(), buffer.getSize());
                }
                // The end events are reached only when reading finishes without an exception,
                // which leaves the element closed exactly once.
                this.endElement("", "exception", "exception");
                this.endDocument();
            }
            finally
            {
                // The reader, and with it the input's character stream, is handed to Disposer on
                // every exit path.
                Disposer.finallyClose(reader);
            }
        }
        finally
        {
            Disposer.finallyClose(writer);
        }
        // The exiting trace is logged only on normal return; exceptions skip it.
        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "parse(is)");
        }
    }
}
