package com.ibm.wps.state.storage;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.Storage;
import com.ibm.portal.state.exceptions.StorageException;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * Default implementation of a Storage. Does not perform any work.
 */
public class DefaultStorage
	implements Storage, Cloneable
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Constructor method 
	 */
	public DefaultStorage()
	{
	}

	/**
	 * Copy constructor
	 */
	public DefaultStorage(com.ibm.wps.state.storage.DefaultStorage s) throws CloneNotSupportedException
	{
	}

	/**
	 * @see java.lang.Object#clone()
	 */
	public com.ibm.wps.state.storage.DefaultStorage clone() throws CloneNotSupportedException 
	{
		// Built through the copy constructor rather than super.clone. The copy constructor ignores
		// its argument because there is no state to copy, and it never actually throws.
		return new com.ibm.wps.state.storage.DefaultStorage(this);
	}
	
	/**
	 * No implementation. Does not do anything.
	 * @see com.ibm.portal.state.Storage#store(javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolder)
	 */
	public void store(HttpServletRequest request, StateHolder stateHolder) 
			throws StorageException, IOException 
	{
	    // no operation in this default storage
	}

}
