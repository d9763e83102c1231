/*
 * Wraps an HttpSession and forwards every call to it unchanged, returning its results as they are.
 * Only getAttribute, setAttribute and the two max-inactive-interval methods are synchronized on
 * the wrapper, so concurrent calls to those four through one wrapper run one at a time. The other
 * methods, including removeAttribute and the older value methods, reach the session without taking
 * that lock.
 */
package com.ibm.wps.pe.ext.ppr;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

public class SessionWrapper implements HttpSession {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    /**
     * Set once in the constructor and the target of every call, so a null session makes each
     * method throw NullPointerException.
     */
    private HttpSession session;
    
	public SessionWrapper(HttpSession session) {
		this.session = session;
	}

	public synchronized Object getAttribute(String name) {
		return session.getAttribute(name);
	}

	public synchronized void setAttribute(String key, Object o) {
		session.setAttribute(key, o);
	}

	public void removeAttribute(String name) {
		session.removeAttribute(name);
	}

	public synchronized int getMaxInactiveInterval() {
		return session.getMaxInactiveInterval();
	}

	public synchronized void setMaxInactiveInterval(int interval) {
		session.setMaxInactiveInterval(interval);
	}

	public Enumeration getAttributeNames() {
		return session.getAttributeNames();
	}

	public long getCreationTime() {
		return session.getCreationTime();
	}

	public String getId() {
		return session.getId();
	}

	public long getLastAccessedTime() {
		return session.getLastAccessedTime();
	}

	public ServletContext getServletContext() {
		return session.getServletContext();
	}

	public void invalidate() {
		session.invalidate();
	}

	public boolean isNew() {
		return session.isNew();
	}

	public HttpSessionContext getSessionContext() 
	{
		return session.getSessionContext();
	}

	public String[] getValueNames() 
	{
		return session.getValueNames();
	}

	public Object getValue(String name) 
	{
		return session.getValue(name);
	}

	public void putValue(String name, Object o) 
	{
		session.putValue(name, o);
	}

	public void removeValue(String name) 
	{
		session.removeValue(name);
	}
	
}
