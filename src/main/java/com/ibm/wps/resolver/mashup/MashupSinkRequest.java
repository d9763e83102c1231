/*
 * Describes one part of a mashup sink request for debug dumps. Beyond the URI, method and
 * parameters kept by MashupRequest, it holds the part's MIME headers and content type;
 * MashupSinkDataSource builds one per part when logging is on.
 */
package com.ibm.wps.resolver.mashup;

import com.ibm.portal.MetaData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class MashupSinkRequest extends MashupRequest {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., " +
    "(C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    protected static final int LOG_LEVEL = 111;

    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(MashupSinkRequest.class);

    private final MetaData<String, Map.Entry<String, String>> headers;
    
	private final String mimeType;
    
    public MashupSinkRequest(final URI aUri, final String aMethod, final Map<String, String[]> aParams, final String aMimeType, final MetaData<String, Map.Entry<String, String>> aHeaders) {
        super(aUri, aMethod, aParams);
        
        headers = aHeaders;
        mimeType = aMimeType;
    }
 
    /**
     * Chains onto the superclass dump reader and adds headers and mimeType entries; both values
     * are stored unchecked, so either may be null in the dump.
     */
    public XMLReader getDumpReader(final Map aConfig) {
        return new DebugParserBase(this, aConfig, super.getDumpReader(aConfig)) {
            public void dump(Object aObj) throws SAXException, IOException {
                dumpObject("headers", MashupSinkRequest.this.headers);
                dumpString("mimeType", MashupSinkRequest.this.mimeType);
            }
        };
    }

}
