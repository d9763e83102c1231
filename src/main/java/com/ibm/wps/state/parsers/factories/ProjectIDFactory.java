/*
 * Converts a project identifier between plain text and a one-element SAX event stream. On reading,
 * ProjectIDReader takes the whole character stream and, if it is not empty, emits a document with
 * one "project" element whose "id" attribute holds that text. On writing, ProjectIDHandler waits
 * for that element, writes its "id" value to a delegate ResettableWriter and closes the delegate
 * at end of document. Both URL directions use one identity encoder. setWriter must supply the
 * delegate before the handler receives events, because the delegate field starts out null.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.url.UrlEncoder;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.xml.exceptions.NlsSAXIOException;
import com.ibm.wps.state.parsers.Constants;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.LeafReader;
import com.ibm.wps.state.utils.LeafWriter;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.io.Writer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parser factory for the project identifiers.
 *
 */
public class ProjectIDFactory extends FactoryBase implements Constants {
    /** Copyright information. */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"
        + " (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved."
        + " US Government Users Restricted Rights - Use, duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String LOG_CLASS = ProjectIDFactory.class.getName();

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * One shared instance serves as both decoder and encoder, so the factory gives the same coder
     * for both directions.
     */
    private static final UrlEncoder IDENTITY_ENCODER = IdentityUrlEncoderDecoder.SINGLETON;

    /**
     * This level gates both the entry and exit tracing and the delegation message in parse.
     */
    private static final Level LOG_LEVEL = Level.FINER;


    public ProjectIDFactory(final ObjectID codecID) {
        // Only the codec identifier is forwarded; the first FactoryBase argument is left null.
        super(null, codecID);
    }


    // Factory interface implementation
    @Override
    public UrlEncoder newDecoder() throws IOException {
        return IDENTITY_ENCODER;
    }


    @Override
    public UrlEncoder newEncoder() throws IOException {
        return IDENTITY_ENCODER;
    }


    @Override
    public ResettableReader newReader() throws IOException {
        return new LeafReader();
    }


    @Override
    public ResettableWriter newWriter() throws IOException {
        return new LeafWriter();
    }


    @Override
    public XMLReader newXMLReader() throws IOException {
        // Each call returns a new reader because every reader keeps its own reusable buffer.
        return new ProjectIDReader();
    }


    @Override
    public XMLWriter newXMLWriter() throws IOException {
        // Each call returns a new handler because every handler holds its own delegate writer.
        return new ProjectIDHandler();
    }


    /**
     * Writes the project identifier as the path to the node of type {@code "project"}.
     */
    private static final class ProjectIDHandler extends DefaultHandler implements XMLWriter {
        /**
         * @see XMLWriter
         */
        private ResettableWriter delegate;


        private ProjectIDHandler() {
            super();
        }


        @Override
        public void endDocument() throws SAXException {
            try {
                // An IOException is wrapped as a SAXException so it can leave through the SAX
                // callback signature.
                delegate.close();
            } catch (final IOException cause) {
                throw new NlsSAXIOException(cause);
            }
        }


        @Override
        public Writer reset(final Writer writer) throws IOException {
            return delegate.reset(writer);
        }


        // XMLWriter interface implementation
        @Override
        public ResettableWriter setWriter(final ResettableWriter writer) throws IOException {
            // The previous delegate is returned so the caller can restore it. On the first call it
            // is null.
            final ResettableWriter retval = delegate;
            delegate = writer;

            return retval;
        }


        @Override
        public void startElement(final String uri, final String lname, final String qname, final Attributes attrs)
                throws SAXException {
            // Matching is on the qualified name only. Every other element is ignored and writes
            // nothing.
            if ("project".equals(qname)) {
                try {
                    delegate.write(attrs.getValue("id"));
                } catch (final IOException cause) {
                    throw new NlsSAXIOException(cause);
                }
            }
        }

    }


    /**
     * Extracts the project identifier from the input.
     */
    private static final class ProjectIDReader extends SAXGenerator {
        /**
         * Buffer for the reader context.
         */
        private final CharWriter buffer = new CharWriter();


        private ProjectIDReader() {
        }


        /**
         * The argument-less parse has no input to read and emits no events.
         */
        @Override
        public void parse() throws SAXException, IOException {
        }


        @Override
        public void parse(final InputSource input) throws SAXException, IOException {
            assert input != null;

            final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

            if (logging) {
                LOGGER.entering(LOG_CLASS, "parse(input)", new Object[] { input });
            }

            // The buffer is reused across parse calls, so text left from an earlier input must be
            // cleared first.
            buffer.reset();
            buffer.read(input.getCharacterStream());

            // Empty input produces no events at all, not even startDocument. The downstream
            // handler's endDocument, and with it the delegate close, then never runs.
            if (!buffer.isEmpty()) {
                if (logging) {
                    LOGGER.log(
                        LOG_LEVEL,
                        "Project identifier [{0}], delegating to [{1}].",
                        new Object[] {
                            buffer,
                            toString(getContentHandler())});
                }

                startDocument();
                // Clearing first leaves only the id attribute in the list. For example, input
                // "abc" yields one project element with id="abc".
                clearAttributes();
                addAttribute("id", buffer.toString());
                element("project", attributes);
                endDocument();
            }

            if (logging) {
                LOGGER.exiting(LOG_CLASS, "parse(input)");
            }
        }


        /**
         * Used only to format the content handler for the log message.
         */
        private final String toString(final ContentHandler handler) {
            return Helper.toString(handler);
        }

    }

}
