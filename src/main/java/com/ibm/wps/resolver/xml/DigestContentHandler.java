package com.ibm.wps.resolver.xml;

import com.ibm.portal.resolver.xml.XMLContentHandlerProvider;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.XMLFilterImpl;

/**
 * This class represents an abstract implementation of an XML content handler, which forwards the events to the wrapped
 * content handler and computes a digest of them.
 */
public abstract class DigestContentHandler extends XMLFilterImpl implements XMLContentHandlerProvider {
    /**
     * Each event is forwarded to the wrapped handler before the digest is updated, so an exception
     * from that handler leaves the event out of the digest. Only start and end of document, start
     * and end of element, and characters affect the digest. All other events pass through
     * unchanged.
     */
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * The prefix for a namespace declaration of an attribute.
     */
    private static final String NS_PREFIX_STRG = "xmlns:";

    /**
     * This is the only-providing constructor.
     * 
     * @param aHandler
     *            The content handler to wrap.
     */
    protected DigestContentHandler(final ContentHandler aHandler) {
        // Registers the given argument as the target content handler.
        setContentHandler(aHandler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void characters(final char[] aCh, final int aStart, final int aLength) throws SAXException {
        // Forwards the event to the underlying handler first.
        super.characters(aCh, aStart, aLength);

        // Then updates the digest.
        updateDigest(aCh, aStart, aLength);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endDocument() throws SAXException {
        // Forwards the event to the underlying handler first.
        super.endDocument();

        // Finishes the digest generation.
        finishDigest();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endElement(final String aNamespaceURI, final String aLocalName, final String aQName) throws SAXException {
        // Forwards the event to the underlying handler first.
        super.endElement(aNamespaceURI, aLocalName, aQName);

        // Then we have to update the digest for the ending tag.
        updateDigest(aLocalName);
    }

    /**
     * Finishes the current digest generation.
     * 
     * @throws SAXException
     *             The SAX thrown something went wrong.
     */
    protected abstract void finishDigest() throws SAXException;

    /**
     * Resets the digest generator before starting a new job.
     * 
     * @throws SAXException
     *             The SAX thrown something went wrong.
     */
    protected abstract void resetDigest() throws SAXException;

    /**
     * {@inheritDoc}
     */
    @Override
    public void startDocument() throws SAXException {
        // Forwards the event to the underlying handler first.
        super.startDocument();

        // Resets the digest generation.
        resetDigest();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startElement(final String aNamespaceURI, final String aLocalName, final String aQName, final Attributes aAtts) throws SAXException {
        // Forwards the event to the underlying handler first.
        super.startElement(aNamespaceURI, aLocalName, aQName, aAtts);

        // Update the digest with the next 'event data'.
        updateDigest(aNamespaceURI);
        // Prefixes and qualified names are not hashed, only the namespace URI and local name. A
        // null string here would throw NullPointerException in updateDigest.
        updateDigest(aLocalName);

        // Handles the attributes of interest.
        final int length = aAtts.getLength();
        // Attributes are hashed in the order the parser reports them, so a different order can
        // change the digest.
        for (int i = 0; i < length; i++) {
            // Notes, we will not take the namespace handling info (xmlns:) into
            // account!!!
            if (!aAtts.getQName(i).startsWith(NS_PREFIX_STRG)) {
                // Process the xml element attribute information !!!
                updateDigest(aAtts.getURI(i));
                // URI, local name and value are fed in this order, with nothing between them.
                updateDigest(aAtts.getLocalName(i));
                updateDigest(aAtts.getValue(i));
            }
        }
    }

    /**
     * Update the digest with the current character range information.
     * 
     * @param aCh
     *            An array containing the XML data of interest.
     * @param aStart
     *            The position where we should start in the array.
     * @param aLength
     *            The number of the characters to process.
     * @throws SAXException
     *             The SAX thrown something went wrong.
     */
    protected abstract void updateDigest(final char[] aCh, final int aStart, final int aLength) throws SAXException;

    /**
     * Update the digest with the current information as specified.
     * 
     * @param aStrg
     *            The string to use when updating the digest.
     * @throws SAXException
     *             The SAX thrown something went wrong.
     */
    private void updateDigest(final String aStrg) throws SAXException {
        // Update the digest as if it was a character sequence information.
        updateDigest(aStrg, 0, aStrg.length());
    }

    /**
     * Update the digest with the current information as specified.
     * 
     * @param aStrg
     *            The string to use when updating the digest.
     * @param aStart
     *            The position where we should start in the string.
     * @param aLength
     *            The number of the characters to process.
     * @throws SAXException
     *             The SAX thrown something went wrong.
     */
    protected abstract void updateDigest(final String aStrg, final int aStart, final int aLength) throws SAXException;
}
