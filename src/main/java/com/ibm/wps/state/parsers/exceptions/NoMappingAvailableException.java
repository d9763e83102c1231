/*
 * Abstract NameMapperException that adds the SAX-style name triple (namespace URI, local name,
 * qualified name) to the inherited mapper. Each part is stored as given, nulls included, and
 * exposed through its own getter.
 */
package com.ibm.wps.state.parsers.exceptions;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.NameMapper;

public abstract class NoMappingAvailableException extends NameMapperException {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger(NoMappingAvailableException.class);

    protected final String uri;
    protected final String localName;
    protected final String qName;

    public NoMappingAvailableException(
        final String uri, 
        final String localName, 
        final String qName, 
        final NameMapper.Mapper mapper) {
        // Only the mapper goes to the superclass; the three names are kept here.
        super(mapper);
        this.uri       = uri;
        this.localName = localName;
        this.qName     = qName;
    }

    public String getLocalName() {
        return localName;
    }

    public String getQName() {
        return qName;
    }

    public String getUri() {
        return uri;
    }

}
