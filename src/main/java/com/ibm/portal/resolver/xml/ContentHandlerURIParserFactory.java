package com.ibm.portal.resolver.xml;

import com.ibm.content.operations.registry.api.Context;

import org.xml.sax.SAXException;

/**
 * Creates {@link ContentHandlerURIParser}s bound to a context.
 */
public interface ContentHandlerURIParserFactory {

    /**
     * @param cached whether the parsed XML may be taken from and kept in a cache; may be <code>null</code>
     * @param context the context the data sources are resolved in
     * @return a new parser; dispose it after use
     */
    ContentHandlerURIParser createContentHandlerURIParser(Boolean cached, Context context) throws SAXException;
}
