/*
 * Reports a refused request tied to a given data source as an IOException carrying a message code.
 * The data source is kept only so the message can be filled with its class name and URI, and
 * getStatus fixes the HTTP status at 403 Forbidden.
 */
package com.ibm.wps.resolver.data.exceptions;

import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.resolver.servlet.exceptions.MessageCodeIOException;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

import javax.servlet.http.HttpServletResponse;

public class FriendlyURLPrefixRequiredException extends MessageCodeIOException
{
	private static final long serialVersionUID = 1L;
    protected static final String COPYRIGHT = "Licensed Materials - Property of Exemplar Software Ltd., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Exemplar Software Ltd. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Software Ltd.";

    /**
     * Not checked for null when set, but getMessageParameters dereferences it, so a null data
     * source fails only when the message is built.
     */
    protected final DataSource dataSource;

    private static final MessageCode MESSAGE_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_FUPRE_2;

    public FriendlyURLPrefixRequiredException(DataSource datasource)
    {
        dataSource = datasource;
    }



    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.servlet.exceptions.MessageCodeIOException#getMessageCode()
     */
    @Override
    protected MessageCode getMessageCode()
    {
        return MESSAGE_CODE;
    }



    /* (non-Javadoc)
     * @see com.ibm.wps.resolver.servlet.exceptions.MessageCodeIOException#getMessageParameters(java.util.Locale)
     */
    @Override
    protected Object[] getMessageParameters(Locale locale)
    {
        // The second element is null when the data source's URI cannot be parsed, because
        // ResolverUtil.getURI swallows URISyntaxException.
        return new Object[] {
                dataSource.getClass().getName(),
                ResolverUtil.getURI(dataSource)
        };
    }

    /**
     * The status is fixed at 403 no matter which data source caused the exception.
     */
    @Override
    public int getStatus()
    {
        return HttpServletResponse.SC_FORBIDDEN;
    }

}
