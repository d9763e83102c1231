package com.ibm.wps.engine.dpr.atom;

import org.xml.sax.SAXException;

/**
 * A wrapper for a response that contains Atom markup.
 * 
 * <p>Instances of this class send the markup to the client with
 * <code>text/html</code> as MIME type.
 * 
 */
public class AtomHTMLResponseWrapper extends AtomXHTMLResponseWrapper
{

    /**
     * Constructs a new Atom HTML response wrapper.
     * 
     * @param dependencies
     *                     the dependencies of the wrapper
     * @throws SAXException
     *                    thrown if the SAX content handler does not accept SAX events
     * 
     */
    public AtomHTMLResponseWrapper(Dependencies dependencies) throws SAXException
    {
        super(dependencies);
    }

    /**
     * Returns the content type for the Atom response.
     * 
     * @return
     *        the content type for the Atom response, <code>text/html</code>
     * 
     */
    @Override
    public String getContentType()
    {
        // Only the reported MIME type differs; the superclass still turns the Atom markup into
        // XHTML, so the markup sent is the same as in the XHTML case.
        return "text/html"; //$NON-NLS-1$
    }

    /**
     * A set of dependencies for the Atom HTML response wrapper.
     * 
     */
    public interface Dependencies extends AtomXHTMLResponseWrapper.Dependencies
    {
        // no methods declared
    }
}
