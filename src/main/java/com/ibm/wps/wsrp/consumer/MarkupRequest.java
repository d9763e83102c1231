/*
 * Extends the base request with a single accessor for previously cached markup, carried as a
 * MarkupContext alongside the inherited request data.
 */
package com.ibm.wps.wsrp.consumer;

import oasis.names.tc.wsrp.v1.types.MarkupContext;

public interface MarkupRequest extends WSRPBaseRequest
{

	final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * MarkupRequest#getCachedMarkup.
	 * Get the cached markup for this markup request.
	 */
	public MarkupContext getCachedMarkup();

}
