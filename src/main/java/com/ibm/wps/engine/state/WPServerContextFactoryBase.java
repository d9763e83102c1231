/*
 * Holds the helpers that the context factories share: a default charset fixed to UTF-8, a charset
 * chosen from the request, and the ServerData for a request. ServerData is taken from the
 * request's RunData when one exists and holds data. Otherwise it is built from the request's
 * server name, port and secure flag.
 */
package com.ibm.wps.engine.state;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ServerData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.streams.charset.Charsets;

import java.nio.charset.Charset;

import javax.servlet.http.HttpServletRequest;

public abstract class WPServerContextFactoryBase implements ServerContextFactory {

    protected static final String COPYRIGHT
        = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " 
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Example Vendor.";

    
    /**
     * Standard log variable
     */
    private static final Logger LOGGER 
        = LogManager.getLogManager ().getLogger (WPServerContextFactoryBase.class);
    
    private final Charset defaultCharset;
    
    public WPServerContextFactoryBase () {
        super();
        this.defaultCharset = Charsets.UTF8;
    }

    /**
     * The request's declared encoding wins; with none, the given default is returned. An unknown
     * or malformed name makes Charset.forName throw an unchecked exception, which reaches the
     * caller.
     */
    protected Charset getCharset (final Charset defaultCharset, final HttpServletRequest req) {
        final String charsetName = req.getCharacterEncoding ();
        final Charset requestCharset;
        if (charsetName != null) {
            requestCharset = Charset.forName (charsetName);
        } else {
            requestCharset = defaultCharset;
        }
        return requestCharset;
    }

    protected ServerData newServerData (final HttpServletRequest requestData) {
        ServerData data = null;
        // The log level is tested once, and both messages below share the result.
        boolean logging = LOGGER.isLogging (112);
        try {
            final RunData runData = RunData.from (requestData);
            data = runData.getServerData ();
            if (data != null) {
                if (logging) LOGGER.text (112, "newServerData", "Reusing ServerData from RunData...");
            }
        } catch (IllegalStateException ex) {
            // runData not found, we just ignore it
        }
        if (data == null) {
            if (logging) LOGGER.text (112, "newServerData", "Creating a new ServerData object...");
            // Built only from the request's own values. For example, an HTTPS call on port 443
            // gives that host name, port 443 and secure true.
            data = new ServerData(requestData.getServerName(), requestData.getServerPort(), requestData.isSecure());
        }
        return data;
    }
    
    
    protected Charset getDefaultCharset () {
        return this.defaultCharset;
    }

}
