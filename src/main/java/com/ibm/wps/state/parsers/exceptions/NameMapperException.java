/*
 * Abstract SAXException that also implements Localized and carries the NameMapper.Mapper involved,
 * so it can be thrown from SAX code while keeping that mapper for the catcher through getMapper().
 */
package com.ibm.wps.state.parsers.exceptions;

import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.xml.NameMapper;

import org.xml.sax.SAXException;

public abstract class NameMapperException extends SAXException implements Localized {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    
    private final static Logger LOGGER = 
        LogManager.getLogManager().getLogger(NameMapperException.class);

    protected final NameMapper.Mapper mapper;

    public NameMapperException(final NameMapper.Mapper mapper) {
        // An empty message is passed, so getMessage() returns an empty string unless a subclass
        // overrides it.
        super("");
        this.mapper = mapper;
    }

    public NameMapper.Mapper getMapper() {
        return mapper;
    }
}
