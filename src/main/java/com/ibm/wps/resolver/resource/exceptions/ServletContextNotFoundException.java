/*
 * Exception raised when no servlet context is found for a path, holding that path and a servlet
 * context, with the path reported as the missing entity.
 */
package com.ibm.wps.resolver.resource.exceptions;

import com.ibm.portal.resolver.exceptions.ResourceNotFoundException;

import javax.servlet.ServletContext;

public class ServletContextNotFoundException extends ResourceNotFoundException {

    private static final long serialVersionUID = 6103L;
    
    protected static final String COPYRIGHT = "Licensed Materials - " +
    		"Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) " +
    		"Copyright Example Corp. 2001, 2009 - All Rights reserved. " +
    		"US Government Users Restricted Rights - " +
    		"Use, duplication or disclosure restricted by GSA ADP " +
    		"Schedule Contract with Example Corp.";

    private final String path;
    private final ServletContext servletContext;

    /**
     * Stores both values as given, without null checks and without a message or cause for the
     * superclass.
     */
    public ServletContextNotFoundException (String path, ServletContext servletContext) {
    	this.path = path;
    	this.servletContext = servletContext;
    }
    
    /**
     * Supplies the path to the ResourceNotFoundException base as the entity that could not be
     * found.
     */
    protected Object getEntity() {
    	return getPath();
    }
    
    public String getPath() {
    	return path;
    }
    
    public ServletContext getServletContext() {
    	return servletContext;
    }
}
