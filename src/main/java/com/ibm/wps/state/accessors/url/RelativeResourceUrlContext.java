package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;

/**
 * Relative Resource EN context - where the URI is relative from the portlet context path
 *
 */
public class RelativeResourceUrlContext implements UrlContext, Constants {

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(RelativeResourceUrlContext.class);
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
            + " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
            + "Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor.";

    protected final ObjectPool pool;
    protected ServerContext ctx;

    public RelativeResourceUrlContext(ObjectPool pool) {
        this.pool = pool;
    }

	/**
	 * Writes the context path followed by the separator.
	 * 
	 * @param ENWriter
	 * @param isSecure
	 * @param isProtected
	 * @return UrlContextConstant - server relative URL
	 * @throws IOException
	 */
	public UrlContextConstant writePrefix(Writer ENWriter, Boolean isSecure, Boolean isProtected) throws IOException {
        // Security and protection overrides are ignored. Only the context path and separator are
        // written. ctx must have been set by reset.
        ENWriter.write(ctx.getContextPath());
        ENWriter.write("/", 0, CONTEXT_SEP_LEN);
        
        return SERVER_RELATIVE_URL;
	}
	
	/** No-op on this method */
	public Writer writeSuffix(final Writer writer, final QueryParameters parameters, final String aFragment) 
		throws IOException {
        return writer;
    }

	/** Protected selection for URL is not specified in this implementation */
	public boolean getProtected() {
		// Always false, whatever the request asked for.
		return false;
	}
	
	/** Secure selection for URL is not specified in this implementation */
	public boolean getSecure() {
		// Always false, whatever the request asked for.
		return false;
	}
	
	public void dispose() {
		// The server context is cleared before the instance returns to the pool. A null pool means
		// the instance is not pooled.
		ctx = null;
		if (this.pool != null) {
            pool.put(this);
        }
	}

	/**
	 * Only the server context is held. No encoder or flags are stored.
	 */
	public void reset(ServerContext ctx) {
		this.ctx = ctx;
	}
}
