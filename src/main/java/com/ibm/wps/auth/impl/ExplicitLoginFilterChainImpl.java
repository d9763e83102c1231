package com.ibm.wps.auth.impl;

import com.ibm.portal.auth.ExplicitLoginFilter;
import com.ibm.portal.auth.ExplicitLoginFilterChain;
import com.ibm.portal.auth.FilterChainContext;
import com.ibm.portal.auth.exceptions.LoginException;
import com.ibm.websphere.security.WSSecurityException;

import java.util.Iterator;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class implements the
 * <code>com.ibm.portal.auth.ExplicitLoginFilterChain</code> interface.
 * It passes the actual parameters to the the next
 * <code>ExplicitLoginFilter</code> in the filter chain or does nothing
 * if the filter chain is already exhausted.
 */
public class ExplicitLoginFilterChainImpl implements ExplicitLoginFilterChain {

	/**
	 * Constructor.
	 * @param loginFilterIterator the iterator of the filter chain
	 */
	ExplicitLoginFilterChainImpl(Iterator loginFilterIterator)
	{
		// The iterator is stored by reference, and each login call advances it. The caller must
		// not advance it separately.
		this.loginFilterIterator = loginFilterIterator;
	}


	/** @see com.ibm.portal.auth.ExplicitLoginFilterChain#login(
	 * javax.servlet.http.HttpServletRequest,
	 * javax.servlet.http.HttpServletResponse, String, char[],
	 * com.ibm.portal.auth.FilterChainContext, Subject, String) 
	 * 
	 * In case the filter chain is already exhausted nothing is done.
	 */
	public void login(
		HttpServletRequest request,
		HttpServletResponse response,
		String userName,
		char[] password,
		FilterChainContext chainContext,
		Subject subject,
		String loginModule)
		throws LoginException, javax.security.auth.login.LoginException, WSSecurityException {
	    
		// Each call hands exactly one filter this chain. A filter continues the chain by calling
		// login again, and one that does not ends the chain. An exhausted chain returns without
		// effect.
		if (loginFilterIterator.hasNext())
		{
			ExplicitLoginFilter filter=(ExplicitLoginFilter)loginFilterIterator.next();
			filter.login (
					request,
					response,
					userName,
					password,
					chainContext,
					subject,
					loginModule,
					this);
		}
	}

	/**
	 * The iterator position makes an instance good for one pass only. A new chain needs a fresh
	 * iterator.
	 */
	private Iterator loginFilterIterator;

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, "
			+ "5724-E76, 5655-R17, and 5655-M44, "
			+ "(C) Copyright Example Vendor Inc. 2001, 2007 - "
			+ "All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor Inc.";

}
