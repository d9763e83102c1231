/*
 * Builds the absolute start of a URL that routes to the portal home page: the http or https scheme
 * part, the context path, the protected or public home path and a separator. Pooled instances are
 * set up by reset with the secure default, the model protection flag, the server context and a URL
 * encoder, and then write prefixes. dispose clears the server context and returns the instance to
 * the pool. getDumpReader dumps the state as XML for debugging.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * UrlContext that defines a route to the canonical home page.
 */
public class AbsoluteUrlContext extends UrlContextBase implements DebugParser {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(AbsoluteUrlContext.class);

    /**
     * AbsoluteUrlContext's are created from the AbsoluteUrlContextFactory.
     */
    public AbsoluteUrlContext(ObjectPool pool) {
        super();
        this.pool = pool;
    }

    /**
     * @see com.ibm.wps.state.accessors.url.UrlContext#writePrefix(java.io.Writer, java.lang.Boolean, java.lang.Boolean)
     */
    @Override
    public UrlContextConstant writePrefix(Writer writer, Boolean secure, Boolean modelProtected)
            throws IOException {
        if (isSecure(secure))
            writeHttpsPrefix(writer, ctx);
        else
            writeHttpPrefix(writer, ctx);
        writer.write(ctx.getContextPath());
        // The base class makes the protection choice from the per-call flag. For example, a
        // context path of /wps and a public home of /myportal give /wps/myportal before the
        // separator.
        writer.write(isProtected(modelProtected) ? ctx.getHomeProtected() : ctx.getHomePublic());
        writer.write("/", 0, CONTEXT_SEP_LEN);
        return ABSOLUTE_URL;
    }

    /**
     * @see com.ibm.wps.state.accessors.url.UrlContextBase#isSecure()
     */
    @Override
    protected boolean isSecure() {
        return isSecure;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    @Override
    public XMLReader getDumpReader(final Map idmap) {
        // The anonymous parser reads the fields when it dumps, so it shows the state after the
        // latest reset.
        return new DebugParserBase(this, idmap) {
            @Override
            public void dump(Object val) throws SAXException, IOException {
                addAttribute("isSecure", AbsoluteUrlContext.this.isSecure);
                dumpObject("ctx", AbsoluteUrlContext.this.ctx);
            }
        };
    }

    public void reset(
            boolean isSecure,
            boolean modelProtected,
            ServerContext ctx,
            UrlEncoder encoder) {
        // Passes the protection flag and the encoder to the base class. This class stores only the
        // server context and the secure default.
        super.reset(modelProtected, encoder);
        this.ctx = ctx;
        this.isSecure = isSecure;
    }

    @Override
    public String toString() {
        return Helper.toString(this.getClass().getName(), this);
    }
    
    /**
     * @see com.ibm.portal.state.accessors.url.UrlContext#dispose()
     */
    @Override
    public void dispose() {
        // Clearing the server context keeps a pooled instance from holding the last context while
        // it is idle. With a null pool the instance is just discarded.
        ctx = null;
        if (pool != null)
            pool.put(this);
    }

    protected boolean isSecure;
    protected ServerContext ctx;
    protected final ObjectPool pool;
}
