package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.WebdavContentHandlerFilter;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.impl.exceptions.LocalizedResolverException;
import com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException;
import com.ibm.wps.resolver.webdav.data.WebdavErrorHandler;
import com.ibm.wps.resolver.webdav.factory.exceptions.WebdavPropFindParsingException;

import java.io.IOException;
import java.net.URISyntaxException;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Data source that creates a PropPatchHandler whenever a WebDAV PropPatch
 * request is processed.
 */
public class PropPatchDataSourceImpl
		extends
			com.ibm.wps.resolver.webdav.factory.AbstractWebdavDataSource
{

	/**
	 * Copyright statement.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * PropPatchDataSourceImpl.Parameters.
	 */

	public static interface Parameters
			extends
				com.ibm.wps.resolver.webdav.factory.PropPatchHandler.Parameters
	{

	}

	/**
	 * PropPatchErrorHandler
	 */
	private static final class PropPatchErrorHandler
			extends
				WebdavErrorHandler
	{

		/**
		 * @param aEx
		 *            The caught SAXParseException.
		 * @throws org.xml.sax.SAXException
		 *             WebdavPropFindParsingException.
		 */

        @Override
        public void fatalError(SAXParseException aEx)
                throws SAXException
        {
            // A fatal parse error ends processing with this exception instead of the inherited
            // handling; it leaves the parser as the thrown exception.
            throw new WebdavPropFindParsingException(aEx);
        }

	}

	/**
	 * ERROR_HANDLER.
	 */
	private static final ErrorHandler ERROR_HANDLER = new PropPatchErrorHandler();

	/**
	 * LOG_LEVEL.
	 */
	protected static final int LOG_LEVEL = 111;

	/**
	 * LOGGER.
	 */
	protected static final Logger LOGGER = LogManager.getLogManager().getLogger(
			PropPatchDataSourceImpl.class);

	/**
	 * envParams.
	 */
	private final Parameters envParams;

	/**
	 * @param aEnvParams
	 *            the environment parameters
	 */

    public PropPatchDataSourceImpl(Parameters aEnvParams)
    {
        this.envParams = aEnvParams;
    }

	/**
	 * @see com.ibm.wps.resolver.webdav.factory.AbstractWebdavDataSource#getErrorHandler()
	 */
	@Override
	public ErrorHandler getErrorHandler()
	{
		// One static instance serves every call. The subclass declares no fields, so sharing it
		// adds no per-request state of its own.
		return ERROR_HANDLER;
	}

	/**
	 * @see com.ibm.wps.resolver.webdav.factory.AbstractWebdavDataSource#getWebdavContentHandlerFilter()
	 * @return PropPatchHandler for use in the filter chain.
	 * @throws com.ibm.portal.resolver.exceptions.ResolutionException
	 *             Thrown by called methods.
	 * @throws java.io.IOException
	 *             Thrown by called methods.
	 * @throws com.ibm.wps.resolver.impl.exceptions.LocalizedResolverException
	 *             Wraps StateException thrown by called methods.
	 * @see com.ibm.wps.resolver.servlet.exceptions.URISyntaxIOException
	 */

    @Override
    public WebdavContentHandlerFilter getWebdavContentHandlerFilter()
            throws ResolutionException, IOException
    {

        // Store the logging status
        boolean bIsLogging = LOGGER.isLogging(LOG_LEVEL);

        // Place an entry in the log file
        if(bIsLogging)
            LOGGER.entry(LOG_LEVEL, "getWebdavContentHandlerFilter()");

        PropPatchHandler lFilter = null;
        try
        {
            // A new handler is built on each call, so its parse state, such as the current patch,
            // is never shared between calls.
            lFilter = new PropPatchHandler(envParams);
            // If reset throws, no handler is returned, so callers only ever get a filter that has
            // been through reset.
            lFilter.reset(getDepth(), getBaseURI(), getURI(), getMode(),
                    getUseAbsoluteURL(), getIf(), getParameters(), getContext(),
                    getWebdavCommandFactory());
        }
        catch(StateException e)
        {
            // reset declares StateManagerException, which is caught here as a StateException and
            // wrapped so it fits the declared exceptions.
            throw new LocalizedResolverException(e, e);
        }
        catch(URISyntaxException e)
        {
            // URISyntaxException is not an IOException. The wrapper lets it leave through the
            // declared exceptions.
            throw new URISyntaxIOException(e);
        }

        // Exit
        if(bIsLogging)
            LOGGER.exit(LOG_LEVEL, "getWebdavContentHandlerFilter()", lFilter);

        return lFilter;
    }

}
