package com.ibm.wps.state.parsers.factories;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.keymanager.KeyManagerFilterBase;
import com.ibm.wps.state.keymanager.WMLInputFilter;
import com.ibm.wps.state.keymanager.WMLOutputFilter;
import com.ibm.wps.state.xml.Factory;
import com.ibm.wps.state.xml.NameMapper;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

import org.xml.sax.XMLReader;

/**
 * Utility Factory class that exposes XML InFilter and XML OutFilter interfaces
 * treating data as WML documents.
 *
 * Additional attributes: renderParamFactory and keyFilter are passed to the
 * WML output and input filters.
 *
 */
public class WmlFactory extends Base64XmlFactory {

    
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    protected final Factory renderParamFactory;
    protected final KeyManagerFilterBase.ParamFilter keyFilter;
    protected final String key;
    

    /**
     * Creates new WmlFactory.
     * @param nameMapper 
     * @param id
     * @param renderParamFactory the factory passed to the WML output and input filters
     * @param keyFilter the ParamFilter for parsing
     * @param key the name of the key element
     */

    public WmlFactory(NameMapper nameMapper, ObjectID id, Factory renderParamFactory, KeyManagerFilterBase.ParamFilter keyFilter, String key) {
        // The name mapper and id go only to the base class; this class keeps the other three
        // arguments for the filters.
        super(nameMapper, id);
        this.renderParamFactory = renderParamFactory;
        this.keyFilter = keyFilter;
        this.key = key;
    }

    /*
    * (non-Javadoc)
    * @see com.ibm.wps.state.xml.XMLParserFactory#newXMLWriter()
    */
    @Override
    public XMLWriter newXMLWriter() throws IOException {
        // Each call builds a new WmlHandler and output filter, so writers never share nesting
        // depth or delegate. The handler and the filter receive the same key.
        return new WMLOutputFilter(this.renderParamFactory, new WmlHandler(key), 0, key);
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.state.xml.XMLParserFactory#newXMLReader()
     */
    @Override
    public XMLReader newXMLReader() throws IOException {
        // Each call builds a new WmlParser, which wraps the raw input in root and key elements, so
        // the input filter always gets a well-formed document.
        return new WMLInputFilter(renderParamFactory, new WmlParser(key), keyFilter);
    }

    
    
    
}
