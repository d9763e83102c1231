/*
 * A pooled UrlEncoding that holds one UrlContext and one OutputMediator, both set by reset. The
 * same mediator is returned for any UrlContextConstant, so every URL built through it is written
 * the same way. dispose releases the context, drops the mediator and puts this object back into
 * its pool.
 */
package com.ibm.wps.state.strategy;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.OutputMediator;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.url.UrlContext;
import com.ibm.wps.state.accessors.url.UrlContextConstant;

public class UrlEncodingOnContext implements UrlEncoding {
	private final static Logger LOGGER = LogManager.getLogManager().getLogger(UrlEncodingOnContext.class);
	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected final ObjectPool pool;
	protected UrlContext urlCtx;
	/**
	 * Cleared in dispose so a pooled instance does not keep the mediator reachable while it is
	 * idle.
	 */
	protected OutputMediator mediator;

	public UrlEncodingOnContext(ObjectPool pool) {
		this.pool = pool;
	}
	
	public void reset(UrlContext urlCtx, OutputMediator mediator) {
		this.urlCtx = urlCtx;
		this.mediator = mediator;
	}

	public UrlContext getUrlContext() {
		return urlCtx;
	}

	/**
	 * The constant is ignored, so every kind of URL context gets the single mediator given to
	 * reset, or null after dispose.
	 */
	public OutputMediator getOutputMediator(UrlContextConstant ignoredConstant) {
		return mediator;
	}

	/**
	 * The UrlContext is disposed but not nulled, so a later reset must supply a fresh one before
	 * the next use.
	 */
	public void dispose() {
		urlCtx.dispose();
		mediator=null;
		pool.put(this);
	}

}
