/*
 * Defines a standard Java event listener that is called with the HTTP servlet request at two
 * points, once through beginRequest and once through endRequest.
 */
package com.ibm.portal.events;

import java.util.EventListener;

import javax.servlet.http.HttpServletRequest;

/**
 * Extending java.util.EventListener lets implementations be held wherever that marker type is
 * expected.
 */
public interface RequestEventListener extends EventListener
{
    public static final String      COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
    public void beginRequest(final HttpServletRequest request);
    public void endRequest(final HttpServletRequest request);
}
