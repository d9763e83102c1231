/*
 * Presents a ResettableContentHandler as a LeafContentHandler: inherited event methods forward to
 * the wrapped handler, while getContentHandler and setContentHandler reach through to the wrapped
 * handler's own delegate instead of replacing it.
 */
package com.ibm.portal.resolver.xml.helper;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.ContentHandler;

public class ResettableContentHandlerAdapter extends LeafContentHandler
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
    private final ResettableContentHandler delegate;

    public ResettableContentHandlerAdapter( final ResettableContentHandler delegate ) {
        super();
        this.delegate = delegate;
        // Sets the inherited delegate through super, because this class's override would instead
        // retarget the wrapped handler's delegate; from then on events go to the wrapped handler.
        super.setContentHandler( this.delegate );
    }

    @Override
    public ContentHandler getContentHandler() {
        return this.delegate.getContentHandler();
    }

    /*
     * Sets the content handler of the wrapped handler.
     */
    @Override
    public void setContentHandler( final ContentHandler delegate ) {
        this.delegate.setContentHandler( delegate );
    }
}
