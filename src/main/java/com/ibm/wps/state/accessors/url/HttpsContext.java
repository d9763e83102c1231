/*
 * Writes the head of portal URLs for a request served over HTTPS, mirroring the plain HTTP context
 * with the branches swapped. A secure link keeps the current scheme and is written
 * server-relative, while a non-secure link gets an HTTP prefix and is absolute. Instances come
 * from a pool and are bound by reset to a server context, protection flag and encoder. dispose
 * clears the server context and returns the instance to its pool.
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
 * The HTTPS context writes out EN's in the Secure form specified in the servlet spec.
 */
public class HttpsContext extends UrlContextBase implements DebugParser {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(HttpsContext.class);

    protected final ObjectPool pool;

    protected ServerContext ctx;

    public HttpsContext(ObjectPool sysPool) {
        pool = sysPool;
    }

    public UrlContextConstant writePrefix(Writer writer, Boolean secure, Boolean _protected) throws IOException {
        // A secure link from a secure page needs no scheme or host, so only the context path, the
        // protected or public home segment and the separator are written.
        if (isSecure(secure)) {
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
        } else {
            // Leaving HTTPS needs the scheme to change, so an HTTP prefix built from ctx comes
            // first and the caller is told the URL is absolute.
            writeHttpPrefix(writer, ctx);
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
        }
    }

    /**
     * This context's own scheme is secure.
     */
    @Override
    protected boolean isSecure() {
        return true;
    }

    /**
     * The dump reads ctx when dump runs, not when the reader is created, so it shows whichever
     * server context is bound at that moment.
     */
    public XMLReader getDumpReader(Map config) {
        return new DebugParserBase(this, config) {
            @Override
            public void dump(Object obj) throws SAXException, IOException {
                dumpObject("serverCtx", ctx);
            }
        };
    }

    public void reset(boolean isProtected, ServerContext sCtx, UrlEncoder urlEnc) throws IOException {
        super.reset(isProtected, urlEnc);
        ctx = sCtx;
    }

    @Override
    public String toString() {
        return Helper.toString(getClass().getName(), this);
    }

    @Override
    public void dispose() {
        ctx = null;
        super.dispose();
        if (pool != null)
            pool.put(this);
    }
}
