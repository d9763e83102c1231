/*
 * Signals a failure while processing a DataSource by passing the source's URI and a copy of its
 * parameters to the URIProcessingIOException base. The base then exposes them as an Addressable
 * and uses them to fill the message, so this subclass only supplies its own message code.
 */
package com.ibm.wps.resolver.data.exceptions;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.util.MessageCode;

public class DataSourceProcessingIOException extends URIProcessingIOException implements Addressable
{
	private static final long serialVersionUID = 7L;
	private static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software Ltd.";

	private static final MessageCode MSG_CODE =  WpResolverImplMessages.WP_RESOLVER_IMPL_DS_3;



	public DataSourceProcessingIOException(DataSource aDataSource)
	{
		// ResolverUtil.getURI turns a malformed URI into null, so the exception is still built.
		// copyParams snapshots the parameter map. A null data source makes getURI throw
		// NullPointerException.
		super(ResolverUtil.getURI(aDataSource), ResolverUtil.copyParams(aDataSource));
	}

	public DataSourceProcessingIOException(DataSource aDataSource, Exception aCause)
	{
		super(ResolverUtil.getURI(aDataSource), ResolverUtil.copyParams(aDataSource), aCause);
	}

    /**
     * Overrides the base class's code, so the same URI, parameter and title arguments are
     * formatted with this exception's own message.
     */
    @Override
    protected MessageCode getMessageCode()
    {
        return MSG_CODE;
    }


}
