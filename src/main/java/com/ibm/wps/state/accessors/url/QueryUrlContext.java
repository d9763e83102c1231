package com.ibm.wps.state.accessors.url;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.IOException;
import java.io.Writer;

public class QueryUrlContext extends UrlContextBase {

	public static final String COPYRIGHT = 
		"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44,"
			+ " (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government "
			+ "Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with Example Vendor.";
	
	protected static final int LOG_LEVEL = 111;
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(QueryUrlContext.class);
	
	/**
	 * Must not be null: dispose calls pool.put without a check.
	 */
	protected final ObjectPool<QueryUrlContext> pool; 
	private boolean bIsSecure;

	public QueryUrlContext(final ObjectPool<QueryUrlContext> poolIn) {
		pool = poolIn;
	}

	/**
     * Return this object to the pool from which it was retrieved.
     * The object is disposed and should not be used after calling this method.
     */
	@Override
	public void dispose() {
		// Base state is cleared before the instance goes back to the pool, so the next user does
		// not see it.
		super.dispose();
		pool.put(this);
	}
	
	@Override
	protected boolean isSecure() {
		return bIsSecure;
	}

	public void reset(final boolean isSecure, final boolean isProtected, final UrlEncoder encoder) {
		super.reset(isProtected, encoder);
		bIsSecure = isSecure;
	}

	/**
	 * Writes no prefix; query URLs are always relative.
	 */
	@Override
    public UrlContextConstant writePrefix(final Writer writer, final Boolean secure, final Boolean _protected) 
    	throws IOException {

      	// Override values must agree with this context's own settings. This is checked only when
      	// assertions are enabled.
      	assert protectedEquals(_protected);
      	assert secureEquals(secure);
      	
      	return RELATIVE_URL;
    }
}
