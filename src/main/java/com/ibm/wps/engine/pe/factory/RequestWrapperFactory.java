/*
 * Declares a Pluto Factory that wraps an HttpServletRequest for the portlet engine. It offers
 * standard action and render wrappers keyed by an ObjectID passed as pwOID, and two legacy
 * wrappers: a plain one, and one keyed by pdOID that may throw PortletException.
 */
package com.ibm.wps.engine.pe.factory;

import com.ibm.portal.ObjectID;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.factory.Factory;

public interface RequestWrapperFactory extends Factory
{

    public HttpServletRequest getStdActionRequestWrapper(HttpServletRequest httpReq, ObjectID pwOID);

    public HttpServletRequest getStdRenderRequestWrapper(HttpServletRequest httpReq, ObjectID pwOID);

    public HttpServletRequest getLegacyRequestWrapper(HttpServletRequest httpReq);

    public HttpServletRequest getLegacyRequestWrapper(HttpServletRequest httpReq, ObjectID pdOID)
        throws PortletException;
        
    String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
}
