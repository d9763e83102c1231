package com.ibm.wps.engine.dpr.atom;

import org.xml.sax.SAXException;

/**
 * Factory that creates fragment feeds for the syndication of Portal web content.
 */
public interface FragmentFeedFactory {

    /**
     * Creates a feed instance. Once the newly created instance has been obtained the <code>ContentHandler</code>
     * must be set before processing the feed.  
     * 
     * @exception SAXException If the feed cannot be created
     */
    public FragmentAtomFeed newFragmentFeed() throws SAXException;

}
