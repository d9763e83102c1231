package com.ibm.wps.resolver.renderer;

import com.ibm.portal.resolver.LookupService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.resolver.servlet.ContentHandlerBean;
import com.ibm.wps.resolver.servlet.ContentHandlerDownload;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Filter element for the renderer. It only checks that the bean is not empty
 * and forwards to the download handling of its supertype.
 *
 */
public class ContentHandlerPocResource
    extends ContentHandlerDownload
{

    /**
     * {@value}.
     */
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM, " //$NON-NLS-1$
        + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$

        + "(C) Copyright IBM Corp. 2001, 2009" //$NON-NLS-1$
        + " - All Rights reserved." //$NON-NLS-1$
        + " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
        + "Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The instance logger.
     */
    protected static final Logger LOGGER =
    LogManager.getLogManager().getLogger( ContentHandlerPocResource.class );

    /**
     * Cached log level.
     */
    protected static final int LOG_LEVEL = 111;

    /**
     * Parameter interface for {@link ContentHandlerPocResource}.
     */
    public interface Parameters
        extends ContentHandlerDownload.Parameters
    {};

    /**
     * Standard constructor.
     *
     * @param aHandlerServerContextFactory the 'inside' server context
     * factory which is used for determining the current user.
     * @param aLookupService the lookup service.
     * @param aParams dependencies.
     */
    public ContentHandlerPocResource
    (
        ServerContextFactory  aHandlerServerContextFactory,
        LookupService aLookupService,
        Parameters aParams
    )
    {
        // The supertype keeps the factory, lookup service and parameters and does the actual
        // download handling in handleDownload.
        super
        ( aHandlerServerContextFactory, aLookupService, aParams );

        return;
    }


    /**
    * If the bean of the request is not empty, the download is handled.
    * Otherwise control is passed to the next filter in the chain.
    */
    @Override
    public void doFilter( HttpServletRequest aRequest, HttpServletResponse aResponse, FilterChain aChain )
        throws IOException, ServletException
    {
        // Checked once per call, so the entry and exit trace of one call agree even if the level
        // changes meanwhile.
        final boolean bLogging = LOGGER.isLogging( LOG_LEVEL );
        if ( bLogging )
        {
            LOGGER.entry( LOG_LEVEL, "doFilter(req, resp, chain)" ); //$NON-NLS-1$
        }
        
        try
        {
            ContentHandlerBean bean = getBean( aRequest );
            // getBean must not return null; the assertion only checks this when assertions are
            // enabled.
            assert bean != null;
            
            
            // An empty bean holds too little to serve a download. This element then writes nothing
            // and leaves the response to the rest of the chain.
            if ( bean.isEmpty() )
            {
                // Do nothing with the request, just pass it on.
                if ( bLogging )
                {
                    LOGGER.text( LOG_LEVEL,
                            "doFilter(req, resp, chain)",  //$NON-NLS-1$
                            "The bean [{0}] did not contain enough information to actually process a download, " //$NON-NLS-1$
                            + "passing on the control to the next filter element.", //$NON-NLS-1$
                            new Object[]
                                       {  bean });
                }

                aChain.doFilter( aRequest, aResponse );
            }
            else
            {
                handleDownload( bean, aRequest, aResponse );
            }
        }
        catch ( IOException e )
        {
            // IOException and unchecked exceptions are rethrown unchanged to keep their type. Only
            // other checked exceptions go through rethrowServletException.
            throw e;
        }
        catch ( RuntimeException e )
        {
            throw e;
        }
        catch ( Exception e )
        {
            // Standard exception to throw for servlet.
            rethrowServletException( e );
        }

        // Reached only on normal completion, so a thrown exception leaves no exit trace.
        if ( bLogging )
        {
            LOGGER.exit( LOG_LEVEL, "doFilter(req, resp, chain)" ); //$NON-NLS-1$
        }
        return;
    }

}
