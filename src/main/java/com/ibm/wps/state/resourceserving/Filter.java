package com.ibm.wps.state.resourceserving;

import org.xml.sax.Attributes;

/**
 * Base Filter interface, useful when applied to {@link FilterChain}
 */
public interface Filter
{
    /**
     * The parameter names are those provided by the org.xml.sax.ContentHandler interface methods
     */
    boolean accept(String uri, String localName, String qName, Attributes atts);
}
