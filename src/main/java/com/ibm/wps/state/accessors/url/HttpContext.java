/*
 * Writes the head of portal URLs for a request served over plain HTTP. A pooled instance is bound
 * by reset to a server context, protection flag and encoder. writePrefix then writes the context
 * path, the protected or public home segment and a separator, and reports whether the result is
 * absolute or server-relative. A request for a secure link gets an HTTPS prefix so the scheme can
 * change. dispose clears the server context and hands the instance back to its pool.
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
 * The HTTP context writes out EN's in the HTTP form specified in the servlet spec. e.g.<BR>
 * /{context path}/{home ...}/{qualified EN}QP
 */
public class HttpContext extends UrlContextBase implements DebugParser {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(HttpContext.class);

    /**
     * Pool this instance returns itself to on dispose; when null, dispose only clears state.
     */
    protected final ObjectPool pool;

    /**
     * Source of the context path and home segments; set by reset and cleared by dispose, so
     * writePrefix needs a reset first.
     */
    protected ServerContext ctx;

    public HttpContext(ObjectPool sysPool) {
        pool = sysPool;
    }

    public UrlContextConstant writePrefix(Writer writer, Boolean secure, Boolean _protected) throws IOException {
        // The level check keeps the argument array from being built when entry tracing is off.
        if (LOGGER.isLogging(112))
            LOGGER.entry(112, "writePrefix()", new Object[] { writer, secure, _protected });

        // A secure link cannot stay server-relative from a plain HTTP page, so this branch writes
        // an HTTPS prefix built from ctx first and returns ABSOLUTE_URL; the other branch keeps
        // the current scheme and writes only the path.
        if (isSecure(secure)) {
            writeHttpsPrefix(writer, ctx);
            writer.write(ctx.getContextPath());
            if (isProtected(_protected)) {
                writer.write(ctx.getHomeProtected());
            } else {
                writer.write(ctx.getHomePublic());
            }
            writer.write("/", 0, CONTEXT_SEP_LEN);

            if (LOGGER.isLogging(112))
                LOGGER.exit(112, "writePrefix()", ABSOLUTE_URL);
            return ABSOLUTE_URL;
        } else {
            writer.write(ctx.getContextPath());
            if (isProtected(_protected)) {
                writer.write(ctx.getHomeProtected());
            } else {
                writer.write(ctx.getHomePublic());
            }
            writer.write("/", 0, CONTEXT_SEP_LEN);

            if (LOGGER.isLogging(112))
                LOGGER.exit(112, "writePrefix()", SERVER_RELATIVE_URL);
            return SERVER_RELATIVE_URL;
        }
    }

    /**
     * Reports this context's own scheme as non-secure.
     */
    @Override
    protected boolean isSecure() {
        return false;
    }

    public XMLReader getDumpReader(Map config) {
        return new DebugParserBase(this, config) {
            @Override
            public void dump(Object obj) throws SAXException, IOException {
                dumpObject("serverCtx", ctx);
            }
        };
    }

    /**
     * Rebinds a pooled instance: the base reset takes the protection flag and encoder, and the
     * server context is stored here.
     */
    public void reset(boolean isProtected, ServerContext serverCtx, UrlEncoder aEncoder) throws IOException {
        super.reset(isProtected, aEncoder);
        this.ctx = serverCtx;
    }

    @Override
    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }

    /**
     * ctx is cleared before the base cleanup and the return to the pool, so a pooled instance
     * keeps no reference to the last request's server context.
     */
    @Override
    public void dispose() {
        ctx = null;
        super.dispose();
        if (pool != null)
            pool.put(this);
    }
}
