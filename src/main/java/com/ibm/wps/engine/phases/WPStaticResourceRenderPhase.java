package com.ibm.wps.engine.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotPerformRenderingException;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This render phase gets initialized when the associated action phase has determined no redirect URL for a static resource.
 * It renders the static resource through the theme template.
 */
public class WPStaticResourceRenderPhase extends WPAbstractRenderPhase {

    public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /** The known log level. */
    protected final static int LOG_LEVEL = 111;
    /** The logger to use for logging trace messages. */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(WPStaticResourceRenderPhase.class);


	/**
	 * This constructor delegates the given parameters to the super phase.
	 *
	 * @param aReq The currently accepted HTTP request.
	 * @param aResp The response given back to the client.
	 * @param aSuperPhase The previous render phase.
	 */
	public WPStaticResourceRenderPhase(HttpServletRequest aReq, HttpServletResponse aResp, RenderPhase aSuperPhase)
	{
		super(aReq, aResp, aSuperPhase);
	}

	/**
	 * Renders the "spaResource" theme template for the current request.
	 *
	 * @param aReq The accepted HTTP request.
	 * @param aResp The response destined to the remote client.
	 * @param aSuperManager The servlet's state manager.
	 * @throws PhaseException This is a wrapper exception for any exception that occurs during the response generation.
	 */
	@Override
	protected void execute(HttpServletRequest aReq, HttpServletResponse aResp, StateManager aSuperManager)
			throws PhaseException, UnknownAccessorTypeException, CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException
	{
		final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

		if(isLogging)
		{
			LOGGER.entry(LOG_LEVEL, "execute(request, response, manager)");
		}

		try
		{
			// The theme template named "spaResource" renders the response from the request's
			// RunData.
			ThemeTemplate.render(RunData.from(aReq), "spaResource");
		}
		catch (Exception e)
		{
			// Every exception from rendering, checked or unchecked, leaves as this wrapper. In
			// that case the exit trace is not written.
			throw new NlsCannotPerformRenderingException((this), e);
		}

		if(isLogging)
		{
			LOGGER.exit(LOG_LEVEL, "execute(request, response, manager)");
		}
	}

	/**
	 * Returns the given terminal phase as the next phase without further processing.
	 *
	 * @param aReq The accepted HTTP request.
	 * @param aResp The response destined to the remote client.
	 * @param aSuperPhase The servlet's state manager.
	 * @param anotherSuperPhase The terminal phase to continue with.
	 * @return The given terminal phase.
	 */
	@Override
	protected TerminalPhase next(HttpServletRequest aReq, HttpServletResponse aResp, StateManager aSuperPhase, TerminalPhase anotherSuperPhase) throws PhaseException
	{
		final boolean isLogging = LOGGER.isLogging(LOG_LEVEL);

		if(isLogging)
		{
			LOGGER.entry(LOG_LEVEL, "next(aReq, aRes, aManager, aParent)");
		}

		if(isLogging)
		{
			LOGGER.exit(LOG_LEVEL, "next(aReq, aRes, aManager, aParent)", anotherSuperPhase);
		}

		// No work is done here. The parameter named aSuperPhase holds the state manager and is
		// ignored; the given terminal phase is returned unchanged.
		return anotherSuperPhase;
	}




}
