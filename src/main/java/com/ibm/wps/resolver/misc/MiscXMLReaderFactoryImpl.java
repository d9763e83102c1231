/*
 * Builds the SAX readers, content handlers and stream adapters used to read and write properties
 * and preferences documents. Each factory method returns a new object wired to the handler or
 * reader passed in. The no-argument and ContentHandler overloads chain into one another: they
 * first build a default handler and then replace its inner content handler with setContentHandler.
 * The ResettableContentHandler overloads wrap the given handler and install it as the properties
 * or preferences target. Reader methods without an argument get a plain SAX XMLReader from
 * createXMLReader and wrap it, and one shared instance is published through SINGLETON.
 */
package com.ibm.wps.resolver.misc;

import com.ibm.portal.resolver.http.HttpContentHandler;
import com.ibm.portal.resolver.misc.EntryDemultiplexer;
import com.ibm.portal.resolver.misc.MiscXMLReaderFactory;
import com.ibm.portal.resolver.misc.MultipartContentHandlerDemultiplexer;
import com.ibm.portal.resolver.misc.preferences.DefaultPreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.PreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.PreferencesXMLReader;
import com.ibm.portal.resolver.misc.preferences.ResettablePreferencesContentHandler;
import com.ibm.portal.resolver.misc.preferences.helper.LeafPreferencesContentHandler;
import com.ibm.portal.resolver.misc.properties.DefaultPropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.PropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.PropertiesXMLReader;
import com.ibm.portal.resolver.misc.properties.ResettablePropertiesContentHandler;
import com.ibm.portal.resolver.misc.properties.helper.LeafPropertiesContentHandler;
import com.ibm.portal.resolver.streams.MultipartContentHandler;
import com.ibm.portal.resolver.xml.ResettableContentHandler;
import com.ibm.portal.resolver.xml.helper.LeafContentHandler;
import com.ibm.wps.resolver.misc.preferences.DefaultPreferencesContentHandlerImpl;
import com.ibm.wps.resolver.misc.preferences.PreferencesContentHandlerImpl;
import com.ibm.wps.resolver.misc.preferences.PreferencesReaderImpl;
import com.ibm.wps.resolver.misc.preferences.PreferencesXmlParserImpl;
import com.ibm.wps.resolver.misc.properties.DefaultPropertiesContentHandlerImpl;
import com.ibm.wps.resolver.misc.properties.PropertiesContentHandlerImpl;
import com.ibm.wps.resolver.misc.properties.PropertiesReaderImpl;
import com.ibm.wps.resolver.misc.properties.PropertiesXmlParserImpl;
import com.ibm.wps.resolver.streams.HttpContentHandlerAsMultipartParserOutputStream;
import com.ibm.wps.resolver.streams.MultipartContentHandlerDemultiplexerImpl;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class MiscXMLReaderFactoryImpl implements MiscXMLReaderFactory,
        DebugParser
{

    /**
     * The class declares no instance fields, so this one instance can be handed to every caller;
     * MiscXMLReaderFactoryProxy returns it on each create call.
     */
    public final static MiscXMLReaderFactory SINGLETON = new MiscXMLReaderFactoryImpl();
    
    /**
     * {@inheritDoc}
     */
    public ResettableContentHandler createContentHandler(
            final PropertiesContentHandler pch) throws SAXException
    {
        // Each call returns a new object bound to pch; nothing is cached, so every caller gets its
        // own handler.
        return new PropertiesXmlParserImpl(pch);
    }

    /**
     * {@inheritDoc}
     */
    public HttpContentHandler createHttpContentHandler(
            final MultipartContentHandler mch) throws IOException
    {
        // The adapter is created without a target, so the multipart handler must be set before the
        // object is returned.
        HttpContentHandlerAsMultipartParserOutputStream hcha =
                new HttpContentHandlerAsMultipartParserOutputStream();
        hcha.setMultipartContentHandler(mch);
        return hcha;
    }

    /**
     * {@inheritDoc}
     */
    public MultipartContentHandlerDemultiplexer createMultipartContentHandlerDemultiplexer(
            EntryDemultiplexer ed) throws IOException
    {
        MultipartContentHandlerDemultiplexer mchd =
                new MultipartContentHandlerDemultiplexerImpl();
        // The entry demultiplexer is installed before return, for the same reason as in
        // createHttpContentHandler.
        mchd.setEntryDemultiplexer(ed);
        return mchd;
    }

    /**
     * {@inheritDoc}
     */
    public DefaultPropertiesContentHandler createPropertiesContentHandler()
            throws SAXException {
        // Supplies a new LeafContentHandler as the starting inner handler.
        return createPropertiesContentHandler(new LeafContentHandler());
    }

    /**
     * {@inheritDoc}
     */
    public DefaultPropertiesContentHandler createPropertiesContentHandler(
            ContentHandler ch) throws SAXException {
        // Builds the default handler first and then swaps in ch with setContentHandler, so ch
        // replaces the leaf handler installed by the no-argument overload.
        DefaultPropertiesContentHandler dpch = createPropertiesContentHandler();
        dpch.setContentHandler(ch);
        return dpch;
    }

    /**
     * {@inheritDoc}
     */
    public DefaultPropertiesContentHandler createPropertiesContentHandler(
            ResettableContentHandler ch) throws SAXException {
        // Starts from a handler built around a LeafPropertiesContentHandler, then points it at ch
        // by wrapping ch in a PropertiesContentHandlerImpl and passing that to
        // setPropertiesContentHandler.
        DefaultPropertiesContentHandler dpch =
                createPropertiesContentHandler(new LeafPropertiesContentHandler());
        dpch.setPropertiesContentHandler(new PropertiesContentHandlerImpl(ch));
        return dpch;
    }

    /**
     * {@inheritDoc}
     */
    public DefaultPropertiesContentHandler createPropertiesContentHandler(
            ResettablePropertiesContentHandler pch) throws SAXException {
        // The only properties overload that constructs DefaultPropertiesContentHandlerImpl
        // directly.
        return new DefaultPropertiesContentHandlerImpl(pch);
    }

    /**
     * {@inheritDoc}
     */
    public PropertiesXMLReader createPropertiesXMLReader() throws SAXException {
        // Goes through the protected createXMLReader hook, so a subclass that overrides it changes
        // the underlying parser for both properties and preferences readers.
        return createPropertiesXMLReader(createXMLReader());
    }

    /**
     * {@inheritDoc}
     */
    public PropertiesXMLReader createPropertiesXMLReader(XMLReader reader)
            throws SAXException {
        return new PropertiesReaderImpl(reader);
    }

    /**
     * XMLReaderFactory chooses the SAX driver from the org.xml.sax.driver system property or the
     * platform default, and throws SAXException when none can be loaded; a new reader is created
     * on every call.
     */
    protected XMLReader createXMLReader() throws SAXException
    {
    	return XMLReaderFactory.createXMLReader();
    }

    /**
     * {@inheritDoc}
     */
    public ResettableContentHandler createContentHandler(
            final PreferencesContentHandler pch) throws SAXException {
        // The preferences methods from here on mirror the properties methods above one for one,
        // with preferences types in place of properties types.
        return new PreferencesXmlParserImpl(pch);
    }

    /**
     * {@inheritDoc}
     */
    public DefaultPreferencesContentHandler createPreferencesContentHandler()
            throws SAXException {
        return createPreferencesContentHandler(new LeafContentHandler());
    }

    /**
     * {@inheritDoc}
     */
    public DefaultPreferencesContentHandler createPreferencesContentHandler(
            ContentHandler ch) throws SAXException {
        DefaultPreferencesContentHandler dpch =
                createPreferencesContentHandler();
        dpch.setContentHandler(ch);
        return dpch;
    }

    /**
     * {@inheritDoc}
     */
    public DefaultPreferencesContentHandler createPreferencesContentHandler(
            ResettableContentHandler ch) throws SAXException {
        DefaultPreferencesContentHandler dpch =
                createPreferencesContentHandler(new LeafPreferencesContentHandler());
        dpch.setPreferencesContentHandler(new PreferencesContentHandlerImpl(ch));
        return dpch;
    }

    /**
     * {@inheritDoc}
     */
    public DefaultPreferencesContentHandler createPreferencesContentHandler(
            ResettablePreferencesContentHandler pch) throws SAXException {
        return new DefaultPreferencesContentHandlerImpl(pch);
    }

    /**
     * {@inheritDoc}
     */
    public PreferencesXMLReader createPreferencesXMLReader()
            throws SAXException {
        return createPreferencesXMLReader(createXMLReader());
    }

    /**
     * {@inheritDoc}
     */
    public PreferencesXMLReader createPreferencesXMLReader(XMLReader reader)
            throws SAXException {
        return new PreferencesReaderImpl(reader);
    }
    

    /**
     * {@inheritDoc}
     */
    public XMLReader getDumpReader(final Map args)
    {
    	// Passes this factory and the caller's argument map to DebugParserBase; the anonymous
    	// subclass gives dump an empty body.
    	return new DebugParserBase(this,args) {
    		public void dump(Object obj) throws SAXException, IOException {
    		}
    	};
    }

    /**
     * {@inheritDoc}
     */
	public String toString() {
		// The text form comes from the logging Helper instead of Object's default.
		return Helper.toString(this);
	}
	
}
