package com.ibm.wps.state.outputmediators;

import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.KeyManager;
import com.ibm.wps.state.parsers.KeyManagerConsumer;
import com.ibm.wps.state.xml.XMLWriter;

import java.io.IOException;

/**
 * A {@link PreselectedUrlOutputMediator} that is bound to the runtime context
 * of a request. The context can be reset, and writers that implement
 * {@link KeyManagerConsumer} receive the key manager of that request.
 */
public class OutputMediatorOnRequest extends PreselectedUrlOutputMediator implements ResettableOutputMediatorOnRequest {

	/**
	 * Copyright  
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Logger for this class
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(OutputMediatorOnRequest.class);

	/**
	 * Assigned only by reset(). init(XMLWriter) reads it, so reset must precede initializing a
	 * writer that is a KeyManagerConsumer.
	 */
	protected OutputMediatorFactory.RuntimeContext iRuntimeContext;

	protected final PreselectedUrlOutputMediator.Context iCtx;

	public OutputMediatorOnRequest(PreselectedUrlOutputMediator.Context ctx) throws IOException, StateManagerException {
		super(ctx);
		iCtx = ctx;
	}

	/**
	 * Each call replaces the previous context with a RuntimeContextImpl built from the given one.
	 */
	public void reset(OutputMediatorFactory.RuntimeContext runtimeContext) {
		iRuntimeContext = new RuntimeContextImpl(runtimeContext);
	}

	/**
	 * Initialize the writer with the KeyManager, if it implements the
	 * {@link KeyManagerConsumer} interface.
	 *
	 */
	protected void init(XMLWriter xmlWriter) {
		// The key manager is looked up on every call from the request last passed to reset(), not
		// cached on this instance.
		if (xmlWriter instanceof KeyManagerConsumer) {
			final KeyManager keyManager =
				iCtx.getKeyManagerFactory().getKeyManager(iRuntimeContext.getRequest());
			if (LOGGER.isLogging(112)) {
				LOGGER.text(112, "init", "Setting key manager {0}",
						new Object[] { keyManager });
			}
			((KeyManagerConsumer) xmlWriter).setKeyManager(keyManager);
		}
	}

}
