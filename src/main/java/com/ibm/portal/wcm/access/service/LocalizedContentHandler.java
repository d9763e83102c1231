package com.ibm.portal.wcm.access.service;

import com.ibm.portal.Localized;

import org.xml.sax.ContentHandler;

/**
 * Content handler suitable to build
 * {@link com.ibm.portal.Localized} objects from XML with embedded
 * value elements.
 */
public interface LocalizedContentHandler extends ContentHandler
{
    /**
     * Return a localized created while processing XML
     * with localzed value elements.
     * @return Localized.
     */
    public Localized getLocalized();
}
