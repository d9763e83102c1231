package com.ibm.wps.resolver.servlet;

import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentificationService;
import com.ibm.wps.state.accessors.parsers.ParserAccessorFactory;
import com.ibm.wps.state.parsers.misc.VirtualPortalIDParser;
import com.ibm.wps.state.phases.ServerContextFactory;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
	ContentHandlerVirtualPortal provides base level functionality for
	a delegator that initialize/reset the VP context on its requests.
*/
public class ContentHandlerVirtualPortal
	extends ContentHandlerLeaf
{
/**
	Defines the default concrete settings for the
	parameters a derived {@link ContentHandlerBase}
	can request.
*/
	public static class DefaultContext
		extends ContentHandlerLeaf.DefaultContext
		implements Parameters
	{
		
		/**
		@throws	NamingException
					If an error occurred while looking up this handle.
		*/
			public PortalStateManagerServiceHome getPortalStateManagerServiceHome ()
				throws NamingException
			{
				// A new InitialContext is created for each call. The name is the same as
				// STATE_JNDI. The handler caches the result, so the lookup repeats only while it
				// has not yet succeeded.
				return (PortalStateManagerServiceHome)
					(new InitialContext()).lookup("portal:service/state/PortalStateManager");
			}
		
			public VirtualPortalIdentificationService getVirtualPortalIdentificationService ()
			{
				return (VirtualPortalIdentificationService)
					ServiceManager.getService(VirtualPortalIdentificationService.class);
			}

	}
	
/**
	JNDI context parameters for the servlet.
*/
	public static interface Parameters
		extends ContentHandlerLeaf.Parameters
	{
		
		/**
		@throws	NamingException
					If an error occurred while looking up this handle.
		*/
			public PortalStateManagerServiceHome getPortalStateManagerServiceHome ()
				throws NamingException;
				
		/**
		@throws	NamingException
					If an error occurred while looking up this handle.
		*/
			public VirtualPortalIdentificationService getVirtualPortalIdentificationService ()
				throws NamingException;

	}
	
	protected static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and " +
		"5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/** The name of the class we are in, used for logging. */
	private static final String LOG_CLASS =
		ContentHandlerVirtualPortal.class.getName();
	private static final Level LOG_LEVEL = Level.FINER;
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);
		
	/**
	 * Same JNDI name as the one DefaultContext looks up.
	 */
	public static final String STATE_JNDI =
		"portal:service/state/PortalStateManager";
		
	private final Parameters params;
	/**
	 * Filled lazily by the synchronized getter. It stays null, and is fetched again on the next
	 * call, if params returns null or throws.
	 */
	private PortalStateManagerServiceHome stateSvcHome;
	/**
	 * Filled lazily by the synchronized getter, with the same retry behavior as stateSvcHome.
	 */
	private VirtualPortalIdentificationService vpSvc;

	
	public ContentHandlerVirtualPortal (
			ServerContextFactory stateCtxFct, Parameters params
		)
	{
		super(stateCtxFct, params);
		this.params = params;
	}
	

/**
	Cleans up the virtual portal context of the request after the chain
	has been processed.
*/
	protected void cleanupVP (HttpServletRequest req, HttpServletResponse rsp)
		throws NamingException
	{
		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);

		if (logging) {
			LOGGER.entering(LOG_CLASS, "cleanupVP(req, resp)");
		}

		// This local shadows the field. The service is read through the synchronized getter so
		// that it is fetched at most once after a successful fetch.
		VirtualPortalIdentificationService vpSvc = getVirtualPortalIdentificationService();

		assert(vpSvc != null);

		vpSvc.cleanUp(req);

		if (logging) {
			LOGGER.exiting(LOG_CLASS, "cleanupVP(req, resp)");
		}
	}

/**
	Handles the current request.
<p>
	Initializes the virtual portal context from the request, continues
	the chain and cleans up the virtual portal context afterwards.
	
	@param	req
			HTTP request.
	@param	rsp
			HTTP response.
	@param	chain
			Chain to continue.
	@throws	ServletException
			If an error is encountered.
	@throws	IOException
			If an I/O error occurs.
*/
	public void doFilter (
			HttpServletRequest req, HttpServletResponse rsp, FilterChain chain
		)
		throws IOException, ServletException
	{
		// If initVP fails, neither the chain nor cleanupVP runs. IOException and runtime
		// exceptions pass through; other checked exceptions become a ServletException.
		try {
			initVP(req, rsp);
		} catch (IOException ex) {
			throw ex;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Exception ex) {
			rethrowServletException(ex);
		}
	 	
	 	// Cleanup sits in finally so the VP context is cleared even when the chain throws. An
	 	// exception from cleanupVP replaces the chain's exception.
	 	try {
 		 
 		 	chain.doFilter(req, rsp);
	 	} finally {
		
			try {
				cleanupVP(req, rsp);
			} catch (RuntimeException ex) {
				throw ex;
			} catch (Exception ex) {
				rethrowServletException(ex);
			}
 		}
	}

	protected Logger getExceptionLogger () {
		return LOGGER;
	}

/**
@exception	NamingException
				Thrown when reading from the naming context.
*/
	protected synchronized PortalStateManagerServiceHome getPortalStateManagerServiceHome()
		throws NamingException
	{
		// A null from params is not cached, so the next call asks again.
		if (stateSvcHome == null) {
			stateSvcHome = params.getPortalStateManagerServiceHome();

		}

		return stateSvcHome;
	}

/**
@exception	NamingException
				Thrown when reading from the naming context.
*/
	protected synchronized VirtualPortalIdentificationService getVirtualPortalIdentificationService()
		throws NamingException
	{
		if( vpSvc == null ) {
			vpSvc = params.getVirtualPortalIdentificationService();
		}
		return vpSvc;
	}

/**
	Resets the current virtual portal root context according to
	the incoming request.
<p>
	The method parses the incoming request for virtual portal hints
	and forwards the result to the vpSvc.
*/
	protected void initVP(HttpServletRequest req, HttpServletResponse rsp)
		throws NamingException, StateException, IOException
	{
	 	assert(req != null);
	 	assert(rsp != null);

		final boolean logging = LOGGER.isLoggable(LOG_LEVEL);
		
		if (logging) {
			LOGGER.entering(LOG_CLASS, "initVP(req, resp)", new Object[] {
				req.getClass(), rsp.getClass()
			});
		}
		
		// The state service is obtained per request and always disposed in the finally block
		// below, even when parsing fails.
		PortalStateManagerService stateSvc =
			(getPortalStateManagerServiceHome()).getPortalStateManagerService(req, rsp);
	
		try {
			VirtualPortalIDParser parser = (
				stateSvc.getAccessorFactory(
					ParserAccessorFactory.class
				)
			).newVirtualPortalIDParser();
			VirtualPortalIdentificationService vpSvc = getVirtualPortalIdentificationService();
		
			assert(vpSvc != null);
			
			if (logging) {
				LOGGER.logp(
					LOG_LEVEL, LOG_CLASS, "initVP(req, resp)",
					"ServerName = [{0}], pathInfo = [{1}], current VP = [{2}], parser = [{3}]",
					new Object[] {
						req.getServerName(), req.getPathInfo(),
						vpSvc.getVirtualPortalID(req),
						parser.getClass()
					}
				);
			}
		
			// The parser reports the VP hints it finds in the request to vpSvc, which records them
			// for this request.
			parser.setHandler(vpSvc);
			parser.parse(req);
		
			if (logging) {
				LOGGER.logp(
					LOG_LEVEL, LOG_CLASS, "initVP(req, resp)",
					"current VP = [{0}]",
					vpSvc.getVirtualPortalID(req)
				);
			}
		} finally {
			stateSvc.dispose();
		}

		// On an exception this exit log is skipped. Only the stateSvc disposal in finally still
		// runs.
		if (logging) {
			LOGGER.exiting(LOG_CLASS, "initVP(req, resp)");
		}
	}
}
