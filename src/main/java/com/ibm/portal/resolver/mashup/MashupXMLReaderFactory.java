package com.ibm.portal.resolver.mashup;

import com.ibm.portal.resolver.xml.ResettableContentHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This interface defines a factory for {@link org.xml.sax.XMLReader} instances geared towards mashup processing.
 */
public interface MashupXMLReaderFactory {

    /** Qualified name of the extension point configuration attribute specifying the implementation class. */
    String ATTR_CLASS = "class";
    /** Extension identifier for {@link MashupXMLReaderFactory extension}. */
    String DEFAULT_EXTENSION_ID = "com.ibm.wps.resolver.MashupXMLReaderFactory";
    /** Extension point identifier for {@link MashupXMLReaderFactory extension}. */
    String EXTENSION_POINT_ID = "com.ibm.portal.resolver.mashup.MashupXMLReaderFactory";

    /**
     * Creates a <code>ResettableContentHandler</code> for the specified inner <code>MashupSitemapContentHandler</code>.
     * Specific subinterfaces of {@link MashupContentHandler} define mashup XML document processing.
     * @param delegate <code>MashupSitemapContentHandler</code> specifying the inner handler, or <code>null</code> if it
     * is not set at this time.
     * @return ResettableContentHandler for processing the mashup document, e.g. specific SAX events for byte array or
     * data array processing, per the available and required inner handler interfaces.
     * @throws SAXException if the <code>ContentHandler</code> is not defined.
     */
    ResettableContentHandler createContentHandler(MashupSitemapContentHandler delegate) throws SAXException;

    /**
     * Creates a <code>DefaultMashupContentHandler</code> for processing the defined mashup XML document.
     * @return DefaultMashupContentHandler for processing the defined mashup XML document.
     * @throws SAXException if the <code>ContentHandler</code> is not defined.
     */
    DefaultMashupContentHandler createMashupContentHandler() throws SAXException;

    /**
     * Creates a <code>DefaultMashupContentHandler</code> for processing the defined mashup XML document.
     * @param handler <code>ContentHandler</code> instance to prepending to the inner <code>MashupContentHandler</code>.
     * @return DefaultMashupContentHandler for processing the defined mashup XML document.
     * @throws SAXException if the <code>ContentHandler</code> is not defined.
     */
    DefaultMashupContentHandler createMashupContentHandler(ContentHandler handler) throws SAXException;

    /**
     * Creates a <code>DefaultMashupContentHandler</code> for processing the defined mashup XML document.
     * @param handler <code>ResettableContentHandler</code> instance to prepending to the inner
     * <code>MashupContentHandler</code>.
     * @return DefaultMashupContentHandler for processing the defined mashup XML document.
     * @throws SAXException if the <code>ContentHandler</code> is not defined.
     */
    DefaultMashupContentHandler createMashupContentHandler(ResettableContentHandler handler) throws SAXException;

    /**
     * Creates a <code>DefaultMashupContentHandler</code> for processing the defined mashup XML document.
     * @param handler <code>ResettableMashupContentHandler</code> instance with which to set the inner
     * <code>MashupContentHandler</code>.
     * @return DefaultMashupContentHandler for processing the defined mashup XML document.
     * @throws SAXException if the <code>ContentHandler</code> is not defined.
     */
    DefaultMashupContentHandler createMashupContentHandler(ResettableMashupContentHandler handler) throws SAXException;

    /**
     * Creates a <code>DefaultMashupSitemapContentHandler</code> for processing the defined mashup XML document.
     * @return DefaultMashupSitemapContentHandler for processing the defined mashup XML document.
     * @throws SAXException if the <code>ContentHandler</code> is not defined.
     */
    DefaultMashupSitemapContentHandler createMashupSitemapContentHandler() throws SAXException;

    /**
     * Creates a <code>DefaultMashupSitemapContentHandler</code> for processing the defined mashup XML document.
     * @param handler <code>ContentHandler</code> instance to prepending to the inner
     * <code>MashupSitemapContentHandler</code>.
     * @return DefaultMashupSitemapContentHandler for processing the defined mashup XML document.
     * @throws SAXException if the <code>ContentHandler</code> is not defined.
     */
    DefaultMashupSitemapContentHandler createMashupSitemapContentHandler(ContentHandler handler) throws SAXException;

    /**
     * Creates a <code>DefaultMashupSitemapContentHandler</code> for processing the defined mashup XML document.
     * @param handler <code>ResettableContentHandler</code> instance to prepending to the inner
     * <code>MashupSitemapContentHandler</code>.
     * @return DefaultMashupSitemapContentHandler for processing the defined mashup XML document.
     * @throws SAXException if the <code>ContentHandler</code> is not defined.
     */
    DefaultMashupSitemapContentHandler createMashupSitemapContentHandler(ResettableContentHandler handler) throws SAXException;

    /**
     * Creates a <code>DefaultMashupSitemapContentHandler</code> for processing the defined mashup XML document.
     * @param handler <code>ResettableMashupSitemapContentHandler</code> instance with which to set the inner
     * <code>MashupSitemapContentHandler</code>.
     * @return DefaultMashupSitemapContentHandler for processing the defined mashup XML document.
     * @throws SAXException if the <code>ContentHandler</code> is not defined.
     */
    DefaultMashupSitemapContentHandler createMashupSitemapContentHandler(ResettableMashupSitemapContentHandler handler)
            throws SAXException;

    /**
     * Creates and configures an <code>MashupSitemapXMLReader</code> instance on the standard XML context parser, for
     * processing a defined mashup root entry.
     * @return MashupSitemapXMLReader instance on which the root content handler needs to be set.
     */
    MashupSitemapXMLReader createMashupSitemapXMLReader() throws SAXException;

    /**
     * Creates and configures an <code>MashupSitemapXMLReader</code> instance for processing a defined mashup root entry.
     * @param reader <code>XMLReader</code> instance to prepending to the inner <code>MashupSitemapXMLReader</code>.
     * @return MashupSitemapXMLReader instance on which the root content handler needs to be set.
     */
    MashupSitemapXMLReader createMashupSitemapXMLReader(XMLReader reader) throws SAXException;

}
