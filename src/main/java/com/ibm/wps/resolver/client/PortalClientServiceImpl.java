package com.ibm.wps.resolver.client;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.model.ClientListProvider;
import com.ibm.wps.model.factory.ClientLocator;
import com.ibm.wps.resolver.servlet.Constants;
import com.ibm.wps.state.logging.Helper;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

/**
 * Detects the client by matching the request's User-Agent header against the registered client
 * list.
 */
public class PortalClientServiceImpl 
	implements ClientService, Constants
{
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
    /** The {@link Logger} log class name. */
	private static final String LOG_CLASS = PortalClientServiceImpl.class.getName();
	
    /** The {@link Logger} log level. */
	private static final Level LOG_LEVEL = Level.FINER;
	
    /** The {@link Logger} attached to this instance. */
    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
	
 // the clientListProvider does not necessarily exist
    private final ClientListProvider clientListProvider;
	
	/**
	 * Supplies collaborators at construction; the provider it returns may be null.
	 */
	public interface Dependencies
	{
		ClientListProvider getClientListProvider();
	}
	
	public PortalClientServiceImpl(
		final Dependencies dependencies
	)
	{
		// A null provider is accepted here; getClient then returns null instead of failing.
		this.clientListProvider = dependencies.getClientListProvider();
	}

	/**
	 * {@inheritDoc}
	 */
    public Client getClient(
        final HttpServletRequest request
    ) throws ModelException
    {
        // pretrace
    	boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);
        // The logging check is done once per call and reused for the entry, lookup and exit trace.
        if ( bIsLogging ) LOGGER.entering(LOG_CLASS, "getClient(req)", new Object[] //$NON-NLS-1$
                                 { Helper.toString(request) }
        );
        
        // the client
        final Client client;
        
        // A null request or a missing provider yields a null client rather than an exception.
        if(request != null && this.clientListProvider != null)
        {        	
	        
	        /** user agent extracted from the servlet request */
	        final String sUserAgent = request.getHeader("User-Agent");
	        
	        /** the registered client list */
	        final ClientList clientList = this.clientListProvider.getClientList();
	        
	        // the client determined from the servlet request
	        // locate the client by the user agent
	        client = (Client) ((ClientLocator) clientList.getLocator()).getClient(sUserAgent);
	        // The header value is null when the request has none; it is still passed to the
	        // locator and logged.
	        if ( bIsLogging )
	        LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getClient(req)", // $NON-NLS-1$
	            "Client for header [{0}] is [{1}] using list [{2}].", //$NON-NLS-1$
	            new Object[] { sUserAgent, client, clientList }
	        );
        }
        else
        {
        	if(bIsLogging)
        	{
        		LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getClient(req)", "Request or client list provider null.");
        	}
        	client = null;
        }
        
        // posttrace
        if ( bIsLogging ) LOGGER.exiting(LOG_CLASS, "getClient(req)", client); //$NON-NLS-1$
        
        // return the client from the servlet request
        return client;
    }

}
