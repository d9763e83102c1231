/*
 * The transformer counterpart of the data source IO exception. The constructor turns the
 * DataSource into a URI and a parameter map through ResolverUtil and passes them, with the cause,
 * to URIProcessingTransformerException.
 */
package com.ibm.wps.resolver.data.exceptions;

import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.wps.resolver.WpResolverImplMessages;
import com.ibm.wps.resolver.helper.ResolverUtil;
import com.ibm.wps.util.MessageCode;

/**
 * A data source processing transformer exception.
 */
public class DataSourceProcessingTransformerException extends URIProcessingTransformerException implements
        Addressable
{
    private static final long serialVersionUID = 7L;
    private static final MessageCode MSG_CODE = WpResolverImplMessages.WP_RESOLVER_IMPL_DS_3;

    /**
     * Create a new data source processing exception.
     * 
     * @param dataSource
     * @param cause
     */
    public DataSourceProcessingTransformerException(DataSource dataSource, Exception cause)
    {
        super(ResolverUtil.getURI(dataSource), ResolverUtil.copyParams(dataSource), cause);
    }

    /**
     * Only the message code changes. The URI, the parameters and the cause's title still fill the
     * arguments through the inherited getMessageParameters.
     */
    @Override
    protected MessageCode getMessageCode()
    {
        return MSG_CODE;
    }

}
