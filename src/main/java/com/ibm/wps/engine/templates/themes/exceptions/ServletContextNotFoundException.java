package com.ibm.wps.engine.templates.themes.exceptions;

import com.ibm.portal.resolver.exceptions.ResourceNotFoundException;

import javax.servlet.ServletContext;

/**
 * Generically spoken this exception will be thrown if a 
 * {@link javax.servlet.ServletContext} could not be obtained for a
 * specified context path.
 */
public class ServletContextNotFoundException extends ResourceNotFoundException
{
    /** Serial version UID */
    private static final long serialVersionUID = 6103L;

    /** Static Copyright string */
    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    /** Context-Path which was requested */
    private final String path;
    
    /** Optional the servlet-context wich calls the requesting method */
    private final ServletContext servletContext;

    /**
     * Based constructor.
     * 
     * @param path context path which was requested
     * @param servletContext optional the servlet-context wich called 
     *                       the requesting method
     */
    public ServletContextNotFoundException(String path, ServletContext servletContext)
    {
        // Only the path identifies what was not found; the servlet context is optional and may be
        // null.
        this.path = path;
        this.servletContext = servletContext;
    }

    /**
     * Returns the context-path which was requested.
     */
    protected Object getEntity()
    {
        // The entity is the requested context path, never the calling servlet context.
        return getPath();
    }

    /**
     * Returns the context-path which was requested.
     * 
     * @return context-path wich was requested
     */
    public String getPath()
    {
        return path;
    }

    /**
     * Returns the servlet-context which calls the method and this exception.
     * 
     * @return servlet-context which calls the method and this exception
     */
    public ServletContext getServletContext()
    {
        // May return null, because the servlet context is optional when the exception is created.
        return servletContext;
    }
}
