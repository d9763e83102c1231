/*
 * Contract for a pluggable Pluto Factory that wraps an HttpServletResponse in the legacy
 * container's ServletResponseWrapper.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.pe.pc.legacy.servlet.ServletResponseWrapper;

import org.apache.pluto.factory.Factory;

public interface ServletResponseWrapperFactory
    extends Factory
{
    /**
     * Takes only the response, unlike StoredResponseProxyFactory, which also needs the request.
     */
    public ServletResponseWrapper getServletResponseWrapper(javax.servlet.http.HttpServletResponse response);

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
