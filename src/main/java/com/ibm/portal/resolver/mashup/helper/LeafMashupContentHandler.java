package com.ibm.portal.resolver.mashup.helper;

import com.ibm.portal.resolver.mashup.MashupContentHandler;
import com.ibm.portal.resolver.mashup.ResettableMashupContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * This class implements the {@link MashupContentHandler} interface.
 */
public class LeafMashupContentHandler extends LeafContentHandler implements ResettableMashupContentHandler {

    /** Utility constant for a copyright notice. */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Handler that ignores all events; used until a real delegate is set.
     */
    private static class NoopMashupContentHandler extends EmptyMashupContentHandler {

        /** Singleton instance of the class */
        private static final MashupContentHandler SINGLETON = new NoopMashupContentHandler();

        /**
         * Do nothing. Does not forward to the delegate ContentHandler.
         * @see ResettableMashupContentHandler
         */
        public void setContentHandler(ContentHandler delegate) { }

    }

    /** Inner handler to which events are forwarded */
    private MashupContentHandler delegate = NoopMashupContentHandler.SINGLETON;

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void endBody() throws SAXException {
        // Until setMashupContentHandler is called, the delegate is the shared no-op handler, so
        // events arriving earlier are dropped. A null delegate passed to that setter makes this
        // and every other forwarding call throw NullPointerException.
        delegate.endBody();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void endEntry() throws SAXException {
        delegate.endEntry();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void endHeader() throws SAXException {
        delegate.endHeader();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void endHeaders() throws SAXException {
        delegate.endHeaders();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void endMashup() throws SAXException {
        delegate.endMashup();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void endValue() throws SAXException {
        delegate.endValue();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.xml.ResettableContentHandler
     */
    public ContentHandler getContentHandler() {
        // Answers from the current delegate, not from state kept by this class.
        return delegate.getContentHandler();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public MashupContentHandler getMashupContentHandler() {
        // May return the shared no-op handler when no delegate has been set.
        return delegate;
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.xml.ResettableContentHandler
     */
    public void setContentHandler(ContentHandler delegate) {
        // Goes to the current delegate rather than to this handler. While that is the no-op
        // handler, its override ignores the call, so no handler is bound.
        this.delegate.setContentHandler(delegate);
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void setMashupContentHandler(MashupContentHandler delegate) {
        // The field must be set before the binding below so that mashup-specific and plain SAX
        // events reach the same handler.
        this.delegate = delegate;
        // Calls the superclass directly, because this class's own setContentHandler would hand the
        // delegate to the old delegate instead of binding it here.
        super.setContentHandler(delegate);
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void startBody(Attributes atts) throws SAXException {
        delegate.startBody(atts);
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void startEntry(String kind, Attributes atts) throws SAXException {
        delegate.startEntry(kind, atts);
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void startHeader(String name, Attributes atts) throws SAXException {
        delegate.startHeader(name, atts);
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void startHeaders(Attributes atts) throws SAXException {
        delegate.startHeaders(atts);
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void startMashup(Attributes atts) throws SAXException {
        delegate.startMashup(atts);
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void startValue(Attributes atts) throws SAXException {
        delegate.startValue(atts);
    }

}
