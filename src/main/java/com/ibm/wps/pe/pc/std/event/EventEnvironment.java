package com.ibm.wps.pe.pc.std.event;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * EventEnvironment.java
 * 
 *         Class representing the environment for the event handling
 *
 */
public class EventEnvironment
{
    // Purpose:  The environment for event processing

    private final static String COPYRIGHT = 
          "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, "
        + "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with IBM Corp.";

    /** The associated servlet request */
    private HttpServletRequest servletRequest;
    
    /** The associated servlet response */
    private HttpServletResponse servletResponse;

    /**
    * Creates a new event environment.
    * 
    * @param servletRequest the servlet request
    * @param servletResponse the servlet response
    */
    public EventEnvironment(HttpServletRequest servletRequest, HttpServletResponse servletResponse)
    {
        // Neither argument is checked for null. The fields are never reassigned after
        // construction.
        this.servletRequest = servletRequest;
        this.servletResponse = servletResponse;
    }

    /**
     * Getter for servlet request.
     * @return Returns the servletRequest.
     */
    HttpServletRequest getServletRequest()
    {
        // This getter and the next are package-private, so only classes in the event package read
        // the request and response.
        return servletRequest;
    }

    /**
     * Getter for servlet response.
     * @return Returns the servletResponse.
     */
    HttpServletResponse getServletResponse()
    {
        return servletResponse;
    }
}
