package com.ibm.portal.resolver.xml;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;

import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Factory for XML readers, writers, filters, content handlers and transformers.
 * 
 */
public interface XMLFactory {

    /**
     * Name of the attribute for specifying a class to extension points.
     */
    String ATTR_CLASS = "class"; //$NON-NLS-1$

    /**
     * Identifier of the default factory extension. It differs from EXTENSION_POINT_ID in its
     * package prefix, so the two are not interchangeable. Lookups must use the matching one.
     */
    String DEFAULT_EXTENSION_ID = "com.ibm.wps.resolver.XMLFactory"; //$NON-NLS-1$

    /**
     * Extension point identifier.
     */
    String EXTENSION_POINT_ID = "com.ibm.portal.resolver.xml.XMLFactory"; //$NON-NLS-1$

    /**
     * Create a default content handler.
     * 
     * @return the created DefaultContentHandler
     * 
     * @throws SAXException
     */
    DefaultContentHandler createDefaultContentHandler() throws SAXException;

    /**
     * Create a default content handler that delegates to the handler passed in.
     * 
     * @param handler
     * @return the created DefaultContentHandler
     * 
     * @throws SAXException
     */
    DefaultContentHandler createDefaultContentHandler(ContentHandler handler) throws SAXException;

	/**
     * Create a default content handler that delegates to the handler passed in.
	 * 
     * @param handler
     * @return the created DefaultContentHandler
	 * 
	 * @throws SAXException
     */
    DefaultContentHandler createDefaultContentHandler(ResettableContentHandler handler) throws SAXException;

    
    /**
     * Create an HTML reader.
     * 
     * @return the created XMLReader
     */
    XMLReader createHTMLReader();

    /**
     * Create an HTML reader with a contentHandler.
     * 
     * @param contentHandler the ContentHandler that receives the events of the reader
     * 
     * @return the created XMLReader
     */
    XMLReader createHTMLReader(ContentHandler contentHandler);

    /**
     * Create a new StreamContentHandler
     * 
     * @return
     * 
     * @throws SAXException
     */
    StreamContentHandler createStreamContentHandler() throws SAXException;

    /**
     * Create a new StreamContentHandler
     * 
     * @param outputStream
     * @return
     * @throws SAXException
     */
    StreamContentHandler createStreamContentHandler(OutputStream outputStream) throws SAXException;

    /**
     * Create a new StreamContentHandler
     * 
     * @param writer
     * @return
     * @throws SAXException
     */
    StreamContentHandler createStreamContentHandler(Writer writer) throws SAXException;

    /**
     * Create a Templates object.
     * 
     * @return
     * @throws TransformerConfigurationException
     */
    Templates createTemplates(Boolean secure) throws TransformerConfigurationException;

    /**
     * Create a Templates object from the given source.
     * 
     * @return
     * @throws TransformerConfigurationException
     */
    Templates createTemplates(Source source, Boolean secure) throws TransformerConfigurationException;

    /**
     * Create a TransformerFactory.
     * 
     * @return the created TransformerFactory
     * @throws TransformerFactoryConfigurationError
     */
    TransformerFactory createTransformerFactory(Boolean secure) throws TransformerFactoryConfigurationError;

    /**
     * Create a new instance of an XMLBaseContentHandler.
     * 
     * @return the created ResolverContentHandler
     * @throws SAXException
     */
    ResolverContentHandler createXMLBaseContentHandler() throws SAXException;

    /**
     * Create a new instance of an XMLBaseContentHandler to support the specified delegate.
     * 
     * @param delegate
     * @return the created ResolverContentHandler
     * @throws SAXException
     */
    ResolverContentHandler createXMLBaseContentHandler(ContentHandler delegate) throws SAXException;

    /**
     * Create a new instance of an XMLBaseContentHandler to support the specified delegate.
     * 
     * @param delegate
     * @return the created ResolverContentHandler
     * @throws SAXException
     */
    ResolverContentHandler createXMLBaseContentHandler(ResettableContentHandler delegate) throws SAXException;

    /**
     * Create a new instance of an XMLBaseFilter.
     * 
     * @return the created ResolverXMLFilter
     * @throws SAXException
     */
    ResolverXMLFilter createXMLBaseFilter() throws SAXException;

    /**
     * Create a new instance of an XMLBaseFilter for the specified delegate.
     * 
     * @param delegate
     * @return the created ResolverXMLFilter
     * @throws SAXException
     */
    ResolverXMLFilter createXMLBaseFilter(XMLReader delegate) throws SAXException;

    /**
     * Create a new instance of an XMLOutputStream.
     * 
     * @return the XMLOutputStream
     */
    XMLOutputStream createXMLOutputStream() throws SAXException;

    /**
     * Create an XMLOutputStream that sends its XML to the given ContentHandler.
     * 
     * @return the XMLOutputStream
     */
    XMLOutputStream createXMLOutputStream(ContentHandler zero) throws SAXException, IOException;

    /**
     * Create a new XMLReader.
     * 
     * @return the created XMLReader
     * @throws SAXException
     */
    XMLReader createXMLReader() throws SAXException;

    /**
     * Create an XMLReader for the given XMLOutputStream.
     * 
     * @return the created XMLReader
     * @throws SAXException
     */
    XMLReader createXMLReader(XMLOutputStream source) throws SAXException;

    /**
     * Create a new instance of the XMLWriter component.
     * 
     * @return the XMLWriter
     */
    XMLWriter createXMLWriter() throws SAXException;
    /**
     * Create an XMLWriter that sends its XML to the given ContentHandler.
     * 
     * @return the XMLWriter
     */
    XMLWriter createXMLWriter(ContentHandler zero) throws SAXException, IOException;

    /**
     * Creates a handler that serializes the events it receives to the writer.
     *
     * @param aMethod the output method (xml, html, text)
     */
    XMLStreamHandler createXMLStreamHandler(Writer aWriter, String aMethod) throws IOException;

    /**
     * Creates a content handler that hands the SAX events it receives on to the stream handler.
     */
    ContentHandler createContentHandler(XMLStreamHandler aHandler) throws SAXException;

    /**
     * Get the entity resolver of this factory.
     */
    EntityResolver getEntityResolver();

}
