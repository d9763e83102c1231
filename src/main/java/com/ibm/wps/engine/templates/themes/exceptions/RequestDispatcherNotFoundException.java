package com.ibm.wps.engine.templates.themes.exceptions;

import com.ibm.portal.resolver.exceptions.ResourceNotFoundException;

import javax.servlet.ServletContext;

/**
 * Generically spoken this exception will be thrown if a 
 * {@link javax.servlet.RequestDispatcher} could not be obtained for a 
 * servlet-context.
 */
public class RequestDispatcherNotFoundException extends ResourceNotFoundException
{
    /** Serial version UID */
    private static final long serialVersionUID = 6103L;

    /** Static Copyright string */
    protected static final String COPYRIGHT = 
        "Licensed Materials - Property of Northwind Software, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.";
    
    /** Path inside the servlet-context which could not been resolved. */
    private final String path;
    
    /** Servlet Context */
    private final ServletContext servletContext;
    
    /**
     * Based constructor.
     *  
     * @param path path to resolve in this servlet-context
     * @param servletContext servlet-context
     */
    public RequestDispatcherNotFoundException(String path, ServletContext servletContext)
    {
        // Both values are stored as given; neither is checked for null.
        this.path = path;
        this.servletContext = servletContext;
    }

    /**
     * Returns the path wich cannot be resolved.
     */
    protected Object getEntity()
    {
        // The unresolved path is what this exception reports as its entity; the servlet context is
        // available only through getServletContext.
        return getPath();
    }

    /**
     * Returns path inside the servlet-context which could not
     * been resolved
     * 
     * @return path which could not been resolved
     */
    public String getPath()
    {
        return path;
    }

    /**
     * Returns the servlet-context in which the resource cannot be found.
     */
    public ServletContext getServletContext()
    {
        return servletContext;
    }
}
