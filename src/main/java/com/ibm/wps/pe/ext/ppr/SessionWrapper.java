/*
 * Forwards every HttpSession call unchanged to a wrapped session. getAttribute, setAttribute,
 * getMaxInactiveInterval and setMaxInactiveInterval are synchronized on the wrapper, so those
 * calls are serialized when made through the same wrapper instance. The remaining methods,
 * including removeAttribute and getAttributeNames, take no lock.
 */
package com.ibm.wps.pe.ext.ppr;

import java.util.Enumeration;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionContext;

public class SessionWrapper implements HttpSession{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	

	/**
	 * Must be non-null, since every method dereferences it; a null session gives a
	 * NullPointerException on the first call.
	 */
	private HttpSession session = null;

	//-----------------------------------------------------------------------

	public SessionWrapper(HttpSession session){
		this.session = session;
	}

	//-----------------------------------------------------------------------

	public synchronized Object getAttribute(String key){
		// The lock is the wrapper itself, not the underlying session. Code that reaches the
		// session directly or through another wrapper is not held off.
		return session.getAttribute(key);
	}
	
	//-----------------------------------------------------------------------
	public synchronized void setAttribute(String key, Object value){
		session.setAttribute(key, value);
	}
	
	//-----------------------------------------------------------------------
	public void removeAttribute(String key){
		session.removeAttribute(key);
	}
	
	//-----------------------------------------------------------------------
	public synchronized int getMaxInactiveInterval(){
		return session.getMaxInactiveInterval();
	}
	
	//-----------------------------------------------------------------------
	public synchronized void setMaxInactiveInterval(int interval){
		session.setMaxInactiveInterval(interval);
	}
	
	//-----------------------------------------------------------------------
	public Enumeration getAttributeNames(){
		// Returns the session's own enumeration, with no copy made under the wrapper's lock.
		return session.getAttributeNames();
	}

	//-----------------------
	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpSession#getCreationTime()
	 */
	public long getCreationTime() {
		return session.getCreationTime();
	}


	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpSession#getId()
	 */
	public String getId() {
		return session.getId();
	}


	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpSession#getLastAccessedTime()
	 */
	public long getLastAccessedTime() {
		return session.getLastAccessedTime();
	}


	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpSession#getServletContext()
	 */
	public ServletContext getServletContext() {
		return session.getServletContext();
	}

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpSession#invalidate()
	 */
	public void invalidate() {
		session.invalidate();
	}


	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpSession#isNew()
	 */
	public boolean isNew() {
		return session.isNew();
	}


	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpSession#getSessionContext()
	 */
	public HttpSessionContext getSessionContext() {
		
		return session.getSessionContext();
	}


	/**
	 * These deprecated Servlet API value methods are forwarded as they are, without
	 * synchronization.
	 */
	public String[] getValueNames() {
		return session.getValueNames();
	}


	public Object getValue(String name) {
		return session.getValue(name);
	}

	public void putValue(String name, Object value) {
		session.putValue(name, value);

	}

	public void removeValue(String name) {
		session.removeValue(name);
	}

	
}
