/*
 * Concrete content-handler factory that reuses the abstract factory's request handling and only
 * fixes the two home paths. Both paths are read once at construction from the Context's config
 * parameters via getURIConfigProperty. The keys are uri.contenthandler.protected and
 * uri.contenthandler.public, with /mycontenthandler and /contenthandler passed as their defaults.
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

public class ContentHandlerServerContextFactory extends AbstractContentHandlerServerContextFactory implements Constants, DebugParser {
    
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
        "GSA ADP Schedule Contract with IBM Corp.";
        
    /**
     * Declares no methods of its own; LazyContentHandlerServerContextFactory.Context extends it
     * together with the lazy factory's Context.
     */
    public interface Context extends AbstractContentHandlerServerContextFactory.Context {
    }

    private final String homeProtected, homePublic;
    
    public ContentHandlerServerContextFactory(Context ctx) {
        super(ctx);
        NameValuePairs config = ctx.getConfigService().getParameters();
        this.homeProtected =
            getURIConfigProperty(
                config,
                "uri.contenthandler.protected",
                "/mycontenthandler");
        this.homePublic =
            getURIConfigProperty(
                config,
                "uri.contenthandler.public",
                "/contenthandler");
    }
    
    /**
     * Passes the superclass dump reader along, so this dump is chained to the inherited one that
     * reports friendlyVPURLs, and the two paths are added on top.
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
