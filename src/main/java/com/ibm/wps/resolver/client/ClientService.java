/*
 * Interface for finding the client that matches an HTTP request, returned as an Identifiable, with
 * lookup problems raised as ModelException.
 */
package com.ibm.wps.resolver.client;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;

import javax.servlet.http.HttpServletRequest;

/**
 * Provides access to client detection functionality.
 * 
 *
 */
public interface ClientService 
{
	public Identifiable getClient(
		final HttpServletRequest request
	) throws ModelException;
}
