package com.ibm.portal.resolver.html;

import com.ibm.portal.resolver.xml.DocumentTypeDefinition;
import com.ibm.portal.resolver.xml.XMLWriter;

import org.xml.sax.SAXException;

/**
 * Factory of the HTML helpers of the resolver framework.
 */
public interface HtmlFactory
{
    /**
     * Creates a writer that turns the HTML markup written to it into SAX events for its content
     * handler.
     */
    XMLWriter createXMLWriter() throws SAXException;

    /**
     * @return the definition of the HTML elements and their attributes
     */
    DocumentTypeDefinition getDocumentTypeDefinition();
}
