/*
 * Stores, fetches and removes application-scope attributes on a ServletContext under keys made by
 * appending a prefix to the object name, so modules sharing one context keep separate entries. The
 * prefix and context come either from a Struts module config and its servlet or are given
 * directly. The get, store and remove methods all build the same key, so an object is found only
 * under the prefix in force when it was stored.
 */
package com.ibm.wps.struts.common;

import javax.servlet.GenericServlet;
import javax.servlet.ServletContext;

import org.apache.struts.action.ActionServlet;
import org.apache.struts.config.ModuleConfig;

/**
 * Provides runtime storage and retrieval of objects in application scope when 
 * all you have is a servlet context.
 * Objects are stored with an appPrefix appended to their name to support multiple
 * apps sharing the same servletContext.
 */
public class SubApplicationContext
{    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 0000-A00, (C) Copyright Example Vendor 2002 - All Rights reserved."; 
    String      m_appPrefix;
    ServletContext  m_servletContext;
    
    public SubApplicationContext(ActionServlet actionServlet, ModuleConfig moduleConfig)
    {
        m_appPrefix = moduleConfig.getPrefix();
        m_servletContext = ((GenericServlet)actionServlet).getServletContext();
    }
    
    public SubApplicationContext(ServletContext servletContext, String appPrefix)
    {
        m_appPrefix = appPrefix;
        m_servletContext = servletContext;
    }
    
    public Object getObject(String objectName)
    {
        // The key is objectName followed by the prefix, e.g. "form" with prefix "/admin" gives
        // "form/admin". A null name or prefix throws NullPointerException here.
        StringBuffer xlatedObjectName = new StringBuffer(m_appPrefix.length() + objectName.length());
        xlatedObjectName.append(objectName);
        xlatedObjectName.append(m_appPrefix);
        return m_servletContext.getAttribute(xlatedObjectName.toString());
    }
    
    public void removeObject(String objectName)
    {
        StringBuffer xlatedObjectName = new StringBuffer(m_appPrefix.length() + objectName.length());
        xlatedObjectName.append(objectName);
        xlatedObjectName.append(m_appPrefix);
        m_servletContext.removeAttribute(xlatedObjectName.toString());
    }
    
    public void storeObject(String objectName, Object object)
    {
        StringBuffer xlatedObjectName = new StringBuffer(m_appPrefix.length() + objectName.length());
        xlatedObjectName.append(objectName);
        xlatedObjectName.append(m_appPrefix);
        m_servletContext.setAttribute(xlatedObjectName.toString(), object);
    }
    
    public ServletContext getServletContext(){
        return m_servletContext;
    }

    public String getPrefix(){
        return m_appPrefix;
    }
    
    /**
     * Every later key uses the new prefix, so objects stored earlier stay in the context but this
     * instance no longer reaches them.
     */
    public void setPrefix(String appPrefix){
        m_appPrefix = appPrefix;
    }
}
