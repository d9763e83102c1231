package com.ibm.portal.resolver.mashup.helper;

import com.ibm.portal.resolver.mashup.MashupContentHandler;
import com.ibm.portal.resolver.mashup.ResettableMashupContentHandler;

/**
 * This class implements the {@link ResettableMashupContentHandler} interface.
 */
public class ResettableMashupContentHandlerAdapter extends LeafMashupContentHandler {

    /** Utility constant for a copyright notice. */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Inner handler to which events are forwarded */
    private final ResettableMashupContentHandler delegate;

    /**
     * Creates a <code>ResettableMashupContentHandlerAdapter</code> wrapping the specified
     * <code>ResettableMashupContentHandler</code>.
     * @param delegate <code>ResettableMashupContentHandler</code> to which events are forwarded.
     */
    protected ResettableMashupContentHandlerAdapter(ResettableMashupContentHandler delegate) {
        // Uses the superclass setter so the inherited field points at the wrapped handler. The
        // overridden setter would instead make the wrapped handler delegate to itself.
        this.delegate = delegate;
        super.setMashupContentHandler(delegate);
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public MashupContentHandler getMashupContentHandler() {
        // Reaches through to the wrapped handler's inner handler, not to the wrapped handler
        // itself.
        return delegate.getMashupContentHandler();
    }

    /**
     * {@inheritDoc}
     * @see com.ibm.portal.resolver.mashup.MashupContentHandler
     */
    public void setMashupContentHandler(MashupContentHandler delegate) {
        // Swaps the wrapped handler's inner target. This adapter keeps forwarding to the wrapped
        // handler.
        this.delegate.setMashupContentHandler(delegate);
    }

}
