package com.ibm.wps.resolver.httpclient.methods;

import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.resolver.xml.PooledTemplates;
import com.ibm.wps.resolver.servlet.exceptions.TransformerIOException;
import com.ibm.wps.resolver.xml.SaxCopy;
import com.ibm.wps.resolver.xml.XmlCopyFactory;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * The HTTP response state with access to the response DOM.
 * The DOM is built upon receipt of the message.
 */
public class HttpDOMResponse extends HttpXMLResponse {
    /**
     * Extends the parent's dependencies so one object can serve both constructors.
     */
    public interface Dependencies extends HttpXMLResponse.Dependencies { 
        /**
         * Get the document builder.
         */
        DocumentBuilder getDocumentBuilder();

        /**
         * Get the identity templates for serialisation.
         */
        PooledTemplates getIdentityTemplates();

        /**
         * Get the XML copy factory.
         */
        XmlCopyFactory getXmlCopyFactory();
    }

    private static final String LOG_CLASS = HttpDOMResponse.class.getName();
    private static final Level LOG_LEVEL = Level.FINER;
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Null until endMessage has built the DOM for the current message, and set back to null at
     * startMessage.
     */
    private Document document;
    private final DocumentBuilder documentBuilder;
    private final PooledTemplates identityTemplates;
    private final SaxCopy saxCopy;

    public HttpDOMResponse(final Dependencies somePreconditions) throws SAXException {
        super(somePreconditions);
        this.saxCopy = new SaxCopy();
        this.identityTemplates = somePreconditions.getIdentityTemplates();
        this.documentBuilder = somePreconditions.getDocumentBuilder();
    }

    public void endMessage() throws IOException {
        final boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if(log) LOGGER.entering(LOG_CLASS, "endMessage()");
        try {
            // The parent finishes first, then the captured SAX events are turned into a DOM.
            super.endMessage();
            // The SAX copy is cleared only after a successful transform; after a failure, the next
            // startMessage clears it.
            this.internalEndMessage();
        }catch(final TransformerException e) {
            // Wrapped because this method may only throw IOException.
            throw new TransformerIOException(e);
        }
        if(log) LOGGER.exiting(LOG_CLASS, "endMessage()");
    }

    public Document getDocument() {
        return this.document;
    }

    /**
     * Internal implementation of the end message method.
     */
    private void internalEndMessage() throws TransformerException {
        /*
         * Get ready for the transformation. Create a new document.
         */
        this.document = this.documentBuilder.newDocument();
        /*
         * Transform document.
         */
        this.transform(this.document, this.saxCopy.createSource());
        /*
         * But clear up SAX copy.
         */
        this.saxCopy.clear();
    }

    /**
     * This method is called before the conversation begins. 
     * It may be used to reset the state of this object.
     */
    private void internalReset() {
        this.document = null;
        this.saxCopy.clear();
        // Routes all body events into the SAX copy; they are replayed into a DOM only at
        // endMessage.
        this.setContentHandler(this.saxCopy);
    }

    public void startMessage() throws IOException {
        final boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if(log) LOGGER.entering(LOG_CLASS, "startMessage()");
        // The reset runs before the parent's startMessage so the SAX copy is installed before the
        // message begins.
        this.internalReset();
        super.startMessage();
        if(log) LOGGER.exiting(LOG_CLASS, "startMessage()");
    }

    /**
     * Transform the source into the destination document.
     * 
     * @param aDocument  the destination document.
     * @param aSource  the source of the document content.
     * @return  the original destination document.
     * @throws TransformerException  if a transformation error occurs.
     */
    private Document transform(final Document aDocument, final Source aSource) throws TransformerException {
        final boolean log = LOGGER.isLoggable(LOG_LEVEL);
        if(log) LOGGER.entering(LOG_CLASS, "transform(doc, src)", new Object[]{aDocument, aSource});
        /*
         * Get the transform from the identity template.
         */
        final DisposableTransformer transformer = this.identityTemplates.newDisposableTransformer();
        // The transformer is disposed in finally, so this also happens when the transform fails.
        try {
            transformer.transform(aSource, new DOMResult(aDocument));
        }finally {
            transformer.dispose();
        }

        if(log) LOGGER.exiting(LOG_CLASS, "transform(doc, src)");
        return aDocument;
    }
}
