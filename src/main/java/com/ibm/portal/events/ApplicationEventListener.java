/*
 * Declares a callback, extending the standard EventListener marker, through which a named event is
 * reported together with the current HTTP request and an optional payload. The six action
 * overloads differ only in the shape of that payload: none, a name and value, a map, an iterator,
 * an enumeration or a string array.
 */
package com.ibm.portal.events;

import java.util.Enumeration;
import java.util.EventListener;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public interface ApplicationEventListener extends EventListener {

	static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/*--- EXPOSED METHODS  ---*/
	public abstract void action(HttpServletRequest request, String event);

	/**
	 * The payload here is a single name and value pair.
	 */
	public abstract void action(HttpServletRequest request, String event, String name, String value);

	public abstract void action(HttpServletRequest request, String event, Map parameters);

	public abstract void action(HttpServletRequest request, String event, Iterator iterator);

	public abstract void action(HttpServletRequest request, String event, Enumeration enumeration);

	public abstract void action(HttpServletRequest request, String event, String[] data);
}
