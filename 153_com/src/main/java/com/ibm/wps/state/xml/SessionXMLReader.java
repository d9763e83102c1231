package com.ibm.wps.state.xml;

import com.ibm.portal.resolver.xml.XMLRecorder;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.parsers.RequestConsumer;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * SessionXMLReader
 *  This reader uses information within a session (if any is active) to supply XML producing
 *  state information from a session.
 */
public class SessionXMLReader extends XMLFilterImpl implements RequestConsumer {

    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, " + "5724-E76, " + "5724-E77, " + "5724-I29 and " + "5655-Y16, " + "(C) Copyright IBM Corp. 2001, 2013 " + "- All Rights reserved. " + "US Government Users Restricted Rights "
                    + "- Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with IBM Corp.";

    public interface Dependencies {
    };

    private static final String LOG_CLASS = SessionXMLReader.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /**
     * Cached at construction and refreshed on each parse(), so setRequest logs according to the
     * last refresh.
     */
    private boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

    private HttpServletRequest request;

    /**
     * Creates the reader; the dependencies are not used.
     */
    public SessionXMLReader(Dependencies parameter) {
        super();
    }

    /**
     * Parse an XML document. The application can use this method to instruct the XML reader to begin parsing an XML
     * document from any valid input source (a character stream, a byte stream, or a URI). Applications may not invoke
     * this method while a parse is in progress (they should create a new XMLReader instead for each nested XML
     * document). Once a parse is complete, an application may reuse the same XMLReader object, possibly with a
     * different input source. During the parse, the XMLReader will provide information about the XML document through
     * the registered event handlers. This method is synchronous: it will not return until parsing has ended. If a client
     * application wants to terminate parsing early, it should throw an exception.
     * 
     * @param source
     *            The input source for the top-level of the XML document.
     * @exception org.xml.sax.SAXException
     *                Any SAX exception, possibly wrapping another exception.
     * @exception java.io.IOException
     *                An IO exception from the parser, possibly from a byte stream or character stream supplied by the
     *                application.
     * @see org.xml.sax.InputSource
     * @see #parse(java.lang.String)
     * @see EntityResolver#resolveEntity
     * @see DTDHandler#notationDecl
     * @see DTDHandler#unparsedEntityDecl
     * @see ContentHandler#setDocumentLocator
     * @see ContentHandler#startDocument
     * @see ContentHandler#endDocument
     * @see ContentHandler#startPrefixMapping
     * @see ContentHandler#endPrefixMapping
     * @see ContentHandler#startElement
     * @see ContentHandler#endElement
     * @see ContentHandler#characters
     * @see ContentHandler#ignorableWhitespace
     * @see ContentHandler#processingInstruction
     * @see ErrorHandler#warning
     * @see ErrorHandler#error
     * @see ErrorHandler#fatalError
     */
    public void parse(InputSource is) throws SAXException, IOException {
        // Re-read so that a change of logger level since construction takes effect.
        bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "parse(is)");
        }

        // Passing false never creates a session. setRequest must have run first, or request is
        // null and this throws NullPointerException.
        HttpSession session = request.getSession(false);
        // The input source is never read. Without a session or recorder, parse emits no events at
        // all, not even startDocument.
        if (session != null) {
            // The recorder is looked up under this fixed attribute name. Whatever stores it must
            // use exactly the same name.
            XMLRecorder xr = (XMLRecorder) session.getAttribute("c08589b6-a368-4aaa-8165-9540a1c34240");
            if (xr != null) {
                if (bIsLogging) {
                    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(is)", "State in session is [{0}].", xr);
                }

                // Passes this filter as the target of the replay, so the recorded events reach the
                // handlers registered on it.
                xr.produce(this);
            } else if (bIsLogging) {
                LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(is)", "No state available in session.");
            }
        } else if (bIsLogging) {
            LOGGER.logp(LOG_LEVEL, LOG_CLASS, "parse(is)", "No session available.");
        }

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "parse(is)");
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.state.parsers.RequestConsumer#setRequest(HttpServletRequest)
     */
    public void setRequest(HttpServletRequest aRequest) {
        // These checks run only with assertions enabled. They then allow a single non-null request
        // per reader.
        assert aRequest != null;
        assert this.request == null;

        if (bIsLogging) {
            LOGGER.entering(LOG_CLASS, "setRequest(aRequest)", new Object[] { toString(aRequest) });
        }

        this.request = aRequest;

        if (bIsLogging) {
            LOGGER.exiting(LOG_CLASS, "setRequest(aRequest)");
        }
    }

    private final String toString(HttpServletRequest a) {
        return Helper.toString(a);
    }
}
