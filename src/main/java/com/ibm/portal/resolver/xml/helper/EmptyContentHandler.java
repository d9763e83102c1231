package com.ibm.portal.resolver.xml.helper;

import org.xml.sax.ContentHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * ContentHandler that ignores all events.
 * 
 * 
 */
public class EmptyContentHandler extends DefaultHandler
{
    /**
     * DefaultHandler implements every ContentHandler method as a no-op, so this subclass drops all
     * events. It holds no state, so SINGLETON can be shared.
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp."; //$NON-NLS-1$
    /** A singleton instance of an empty content handler */
    public static final ContentHandler SINGLETON = new EmptyContentHandler();
}
