/*
 * A pooled URL context that writes only the absolute prefix of resource URLs: an http or https
 * start built from the server context, then the context path and a separator, and nothing after
 * the path. The factory takes an instance from the pool and calls reset to bind a server context
 * and a default security flag, so reset must come before writePrefix; dispose puts the instance
 * back into its pool.
 */
package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.url.ServerContext;

import java.io.IOException;
import java.io.Writer;

public class AbsoluteResourceUrlContext extends UrlContextBase {

    protected final ObjectPool pool;
    protected boolean isSecureByDefault;
    protected ServerContext serverContext;

    public AbsoluteResourceUrlContext(final ObjectPool pool) {
        this.pool = pool;
    }

    public UrlContextConstant writePrefix(final Writer writer, final Boolean isSecureOrDefault,
            final Boolean isProtectedOrDefault) throws IOException {

        final boolean isSecure = isSecure(isSecureOrDefault);

        if (isSecure) {
            writeHttpsPrefix(writer, serverContext);
        } else {
            writeHttpPrefix(writer, serverContext);
        }

        writer.write(serverContext.getContextPath());
        // Writes only the first CONTEXT_SEP_LEN characters of the separator string after the
        // context path.
        writer.write("/",0,CONTEXT_SEP_LEN);

        return ABSOLUTE_URL;

    }

    public java.io.Writer writeSuffix(final Writer writer, final QueryParameters parameters,
            final String fragmentIdentifier) throws IOException {

        // Query parameters and fragment identifier are both ignored, so resource URLs from this
        // context end at the path and the writer is returned untouched.
        return writer;

    }

    public boolean getProtected() {
        return false;
    }

    /**
     * Supplies the default that reset stored, which the factory takes from the caller's isSecure
     * argument.
     */
    protected boolean isSecure() {
        return isSecureByDefault;
    }

    public void reset(final ServerContext sctx, final boolean isSecureByDefault) {
        this.serverContext = sctx;
        this.isSecureByDefault = isSecureByDefault;
    }

    public void dispose() {
        super.dispose();
        // Hands this instance back for reuse, so callers must not touch it after dispose; the pool
        // may give it out again with a different server context.
        if (pool != null) pool.put(this);
    }

}
