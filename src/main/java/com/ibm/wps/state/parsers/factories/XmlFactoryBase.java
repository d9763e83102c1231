/*
 * Supplies the XML and stream endpoints for one codec, the codec held by the base class. The XML
 * writer wraps a URL handler and the XML reader wraps a URL parser, both built on that codec.
 * Plain readers and writers come straight from the codec. Both constructors only hand their
 * arguments to FactoryBase.
 */
package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.parsers.UrlHandler;
import com.ibm.wps.state.parsers.UrlParser;
import com.ibm.wps.state.streams.ResettableReader;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.xml.Codec;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;
import com.ibm.wps.util.IntFactory;

import java.io.IOException;

import org.xml.sax.XMLReader;

/* Class: XMLFactoryBase
 * 
 * Factory providing URL based XML writers and readers
 * and codec based readers and writers.
 */

public class XmlFactoryBase extends FactoryBase {
	
	
	static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
    /**
     * Constructor for XmlFactoryBase.
     */
    public XmlFactoryBase(Codec codec, ObjectID oid) {
        super(codec, oid);
    }
    
    /**
     * Constructor for XmlFactoryBase.
     *
     * @param codec
     * @param nameMapper
     * @param oid
     */
    public XmlFactoryBase(Codec codec, NameMapper nameMapper, ObjectID oid) {
        super(codec, nameMapper, oid);
    }
    
    @Override
    public XMLWriter newXMLWriter() throws IOException {
        // The URL handler is passed to the newXMLWriter(handler) overload, so the writing side is
        // the codec-backed URL handler.
        return newXMLWriter(new UrlHandler(codec));
    }
    
    @Override
    public XMLReader newXMLReader() throws IOException {

        // The parser gets IntFactory.SINGLETON along with the codec, and the result goes through
        // the newXMLReader(parser) overload.
        return newXMLReader(new UrlParser(IntFactory.SINGLETON, codec));
    }
    
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.parsers.factories.FactoryBase#newReader()
     */
    @Override
    public ResettableReader newReader() throws IOException {
    	return codec.newReader();
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.state.parsers.factories.FactoryBase#newWriter()
     */
    @Override
    public ResettableWriter newWriter() throws IOException {
    	// The codec's writer is passed through newProxy before it is returned, while newReader
    	// returns the codec's reader as it is.
    	return newProxy(codec.newWriter());
    }
}
