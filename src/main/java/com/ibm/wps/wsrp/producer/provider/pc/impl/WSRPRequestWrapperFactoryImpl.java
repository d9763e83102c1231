package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.pe.factory.RequestWrapperFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

/**
 * WSRPRequestWrapperFactory
 *
 * <p>Provides the WSRP specific wrapper. Currently no wrapping required.</p>
 *
 * @see com.ibm.wps.engine.pe.factory.RequestWrapperFactory
 */
public class WSRPRequestWrapperFactoryImpl implements RequestWrapperFactory {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$
    + "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. US Government Users Restricted "
    + "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

    /**
     * A single static logger is shared by every instance of this factory.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(
            com.ibm.wps.wsrp.producer.provider.pc.impl.WSRPRequestWrapperFactoryImpl.class);

	/* (non-Javadoc)
	 * @see com.ibm.wps.engine.pe.factory.RequestWrapperFactory#getStdActionRequestWrapper(javax.servlet.http.HttpServletRequest, com.ibm.portal.ObjectID)
	 */
	public HttpServletRequest getStdActionRequestWrapper(HttpServletRequest req, ObjectID siteItemId) {
        // The request is only traced when level 112 is enabled. The request passed in is always
        // returned unchanged, so callers get the container's own request object.
        if (logger.isLogging(112))
            logger.text(112, "getStdActionRequestWrapper", "Using WSRP request wrapper."); //$NON-NLS-1$
    	// no WSRP specific wrapping needed, the request is returned as is
	    return req;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.engine.pe.factory.RequestWrapperFactory#getStdRenderRequestWrapper(javax.servlet.http.HttpServletRequest, com.ibm.portal.ObjectID)
	 */
	public HttpServletRequest getStdRenderRequestWrapper(HttpServletRequest req, ObjectID siteItemId) {
        // As for action requests, render requests get no wrapping and are returned exactly as
        // received.
        if (logger.isLogging(112))
            logger.text(112, "getStdRenderRequestWrapper", "Using WSRP request wrapper."); //$NON-NLS-1$
        // no WSRP specific wrapping needed, the request is returned as is
		return req;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.engine.pe.factory.RequestWrapperFactory#getLegacyRequestWrapper(javax.servlet.http.HttpServletRequest)
	 */
	public HttpServletRequest getLegacyRequestWrapper(HttpServletRequest req) {
        // Legacy requests are also passed through unchanged. Only a trace line is written first.
        if (logger.isLogging(112))
            logger.text(112, "getLegacyRequestWrapper", "Using WSRP request wrapper."); //$NON-NLS-1$
        // no WSRP specific wrapping needed, the request is returned as is
        return req;
	}

	/**
	 * The producer's request is already wrapped for the portlet, whatever its definition.
	 */
	public HttpServletRequest getLegacyRequestWrapper(HttpServletRequest req, ObjectID pdOID) {
        return getLegacyRequestWrapper(req);
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.engine.pe.factory.RequestWrapperFactory#init(javax.servlet.ServletConfig, java.util.Map)
	 */
	public void init(ServletConfig config, Map properties) throws Exception {
        // Neither the config nor the properties are read. Init only writes a trace line, so it
        // never throws despite its signature.
        if (logger.isLogging(112))
            logger.text(112, "init()", "Init of WSRP request wrapper."); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.engine.pe.factory.RequestWrapperFactory#destroy()
	 */
	public void destroy() throws Exception {
        // Nothing to do
	}
}
