/*
 * Wraps a User so it can be passed to code that expects a personalization Resource, forwarding
 * reads, writes, removals and key listing of attributes to that user.
 */
package com.ibm.wps.puma;

import com.ibm.portal.WpsException;
import com.ibm.websphere.personalization.resources.Resource;

import java.io.Serializable;
import java.util.Enumeration;

public class PZNUser implements Serializable, Resource {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, (C) Copyright Northwind Systems 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

	private User user;

	public PZNUser(User user) {
		super();
		this.user = user;
	}

	public Object get(String name) {
		try {
			// A WpsException during the lookup becomes null, so callers cannot tell a failed read
			// from a missing attribute.
			return user.get(name);
		} catch (WpsException e) {
			return null;
		}
	}
	
	 public String getId(){
	 	// The cast lets the Principal accessors be used on the held user.
	 	return((Principal) user).getId();
	 }
	 
	 public Enumeration keys(){
	 	return((Principal) user).keys();
	 }
	 
	/**
	 * Write failures are rethrown as unchecked exceptions.
	 */
	public void put(String name, Object value){
	 	try {
			user.put(name, value);
		} catch (WpsException e) {
			throw new RuntimeException(e);
		}
	 }
	 
	 public void remove(String name){
	 	((Principal) user).remove(name);
	}

	/**
	 * Gives subclasses and package code access to the wrapped user.
	 */
	protected User getUser() {
		return user;
	}
}
