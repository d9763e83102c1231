/*
 * Contract for a pluggable Pluto Factory that builds a StoredResponseProxy from a request and
 * response pair. It is one of the legacy container factories, alongside the response-wrapper and
 * event factories.
 */
package com.ibm.wps.pe.pc.legacy.factory;

import com.ibm.wps.servlet.response.StoredResponseProxy;

import org.apache.pluto.factory.Factory;

/**
 * Factory used to produce instances of classes that implement StoredResponseProxy interface.
 */
public interface StoredResponseProxyFactory
    extends Factory
{
    /**
     * Takes the request as well as the response, with the request as the first parameter.
     */
    public StoredResponseProxy getStoredResponseProxy(javax.servlet.http.HttpServletRequest request,
        javax.servlet.http.HttpServletResponse response);

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
}
