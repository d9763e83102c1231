/*
 * Concrete factory that reuses AbstractContentHandlerServerContextFactory's request handling and
 * only supplies home paths for the POC URIs. Both paths are read once in the constructor from the
 * Context's config parameters through getURIConfigProperty. The defaults /mypoc and /poc are
 * passed for uri.poc.protected and uri.poc.public. LazyPocServerContextFactory creates it with a
 * DefaultContext.
 */
package com.ibm.wps.resolver.servlet.contexts;

import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.util.NameValuePairs;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Server context factory using the configured POC public and protected paths.
 */
public class PocServerContextFactory extends AbstractContentHandlerServerContextFactory
implements Constants, DebugParser {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";

    public interface Context extends AbstractContentHandlerServerContextFactory.Context {
        // NOP
    }


    private final String homeProtected, homePublic;
    /**
     * Constructor with context
     */
    public PocServerContextFactory(Context ctx) {
        // super(ctx) already reads the URL-mapping flag from the same config service, so the
        // context must supply a working config service before either path is read.
        super(ctx);
        NameValuePairs config = ctx.getConfigService().getParameters();
        this.homeProtected =
            getURIConfigProperty(config, "uri.poc.protected", "/mypoc");
        this.homePublic =
            getURIConfigProperty(config, "uri.poc.public", "/poc");
    }

    /**
     * Passes the superclass dump reader along, so the debug dump is chained to the inherited one
     * that reports friendlyVPURLs, and the public and protected paths are added here.
     */
    public XMLReader getDumpReader(Map map) {
        return new DebugParserBase(this, map, super.getDumpReader(map)) {
            public void dump(Object object) throws SAXException, IOException {
                dumpString("publicPath", homePublic);
                dumpString("protectedPath", homeProtected);
            }
        };
    }

    public String getHomeProtected() {
        return homeProtected;
    }

    public String getHomePublic() {
        return homePublic;
    }

}
