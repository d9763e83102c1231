package com.ibm.wps.engine.phases;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.puma.User;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.InvalidWindowStateException;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessor;
import com.ibm.portal.state.accessors.themetemplate.ThemeTemplateAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.engine.PortalResponseWrapper;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.phases.exceptions.CannotDetermineACUserContextException;
import com.ibm.wps.engine.phases.exceptions.CannotLoadPagesException;
import com.ibm.wps.engine.phases.exceptions.CannotPerformRenderingException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotDetermineACUserContextException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotLoadPagesException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotPerformRenderingException;
import com.ibm.wps.engine.templates.ThemeTemplate;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.navigator.Navigator;
import com.ibm.wps.services.pmi.Pmi;
import com.ibm.wps.state.information.Constants;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.TerminalPhaseImpl;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.StateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletException;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.pluto.PortletContainerException;

/**
 *
 * Render Phase of Portal Engine.
 *
 */
public class WPRenderPhase extends WPAbstractRenderPhase implements Constants, com.ibm.wps.state.accessors.statepartition.Constants
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPRenderPhase.class);

	/**
	 * One terminal phase instance per render phase, and next always returns it.
	 */
	protected final TerminalPhase terminalPhase = new TerminalPhaseImpl();

	/**
	 * @param aReq
	 * @param aRes
	 * @param aParent
	 */
	public WPRenderPhase(HttpServletRequest aReq, HttpServletResponse aRes, final RenderPhase aParent)
	{
		super(aReq, aRes, aParent);
	}

	/**
	 * Executes the phase.
	 *
	 * @param request
	 * @param response
	 * @param stateManager the {@link StateManager} which will be used to access
	 *                     state objects in the portal
	 * @throws PhaseException
	 * @throws CannotInstantiateAccessorException
	 * @throws UnknownAccessorTypeException
	 * @throws StateManagerException
	 * @throws StateNotInRequestException
	 * @see com.ibm.wps.state.phases.Phase#execute(javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse,
	 *      com.ibm.portal.state.StateManager)
	 */
	protected void execute(HttpServletRequest request, HttpServletResponse response, StateManager stateManager) throws PhaseException, UnknownAccessorTypeException,
		CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException
	{
		try
		{
			final StateHolder current = StateHelper.getCurrentState(request);
			this.processInitPage(request, response, current, stateManager);
			WPPhaseUtils.initSessionMap(request, stateManager, current);
		}
		catch (StateException e)
		{
			throw new NlsPhaseException(this, e);
		}

		// Headers and the access control context are set before the resource maps are created and
		// rendering runs. The context is stored on the request by then, so rendering finds it
		// there.
		processSetResponseHeaders(request, response);
		processDetermineACUserContext(request);

		// map collecting the content resources
		request.setAttribute("com.ibm.wps.model.content.resource", new HashMap());
		// isolated resources
		request.setAttribute("com.ibm.wps.model.content.resource.isolated", new HashMap());

		processRendering(request, stateManager);

		// The parent phase runs only after rendering has completed without an exception.
		super.execute(request, response, stateManager);
	}

	/**
	 * init the portlets by running them through the portletcontainer
	 * 
	 * @param request
	 * @param response
	 * @param currentState
	 * @param stateManager
	 * @throws PhaseException
	 */
	private void processInitPage(HttpServletRequest request, HttpServletResponse response, StateHolder currentState, StateManager stateManager) throws PhaseException
	{

		// Redirects are enabled only on a PortalResponseWrapper, before the portlet container
		// initializes the page. Any other response type is passed through unchanged.
		if (response instanceof PortalResponseWrapper)
		{
			((PortalResponseWrapper) response).allowRedirect(true);
		}

		try
		{
			/*
			 * List of all the portlets
			 */
			final List collectAllPortlets = new ArrayList();
			WPPhaseUtils.collectAllPortlets(request, collectAllPortlets, WPPhaseUtils.getSelectedLayoutModel(request, WPPhaseUtils.getSelectedContentNode(request)));
			// select displayable portlet windows
			List displayablePortletWindows = new ArrayList(collectAllPortlets.size());
			// The displayable list is a subset of collectAllPortlets and keeps its order. Both
			// lists go to initPage, so the container sees every window on the page but is told
			// which ones to render.
			this.selectDisplayablePortlets(request, currentState, stateManager, collectAllPortlets, displayablePortletWindows);


			/*
			 * collected data will be handed to the PortletContainer in order
			 * to initialize the page.
			 */
			PortletContainerMgr.getContainer().initPage(collectAllPortlets, displayablePortletWindows, request, RunData.from(request).getResponse(),
				WPPhaseUtils.getRemoteCacheInfoFrom(request));
		}
		catch (StateException e)
		{
			throw new NlsPhaseException(this, e);
		}
		catch (PortletContainerException e)
		{
			throw new NlsPhaseException(this, e);
		}
		catch (PortletException e)
		{
			throw new NlsPhaseException(this, e);
		}
		catch (ModelException e)
		{
			throw new NlsPhaseException(this, e);
		}

	}

	/**
	 * @param request
	 * @param response
	 * @param stateManager
	 * @param aParent
	 * @return
	 * @throws PhaseException
	 */
	protected TerminalPhase next(HttpServletRequest request, HttpServletResponse response, StateManager stateManager, final TerminalPhase aParent)
		throws PhaseException
	{
		// re-store the KeyManager in the session
		HttpSession session = request.getSession(false);
		// Only an existing session is touched, because getSession(false) never creates one for a
		// request that has none.
		if (session != null)
		{
			final Object km = session.getAttribute("com.ibm.wps.state.keymanager.KeyManager");
			// Removing the attribute before setting the same object again makes the container
			// treat it as a new binding, so session listeners see an unbind and a bind even though
			// the value is unchanged. If no KeyManager was stored, km is null, and under the
			// servlet rules setting null acts as a remove, so the attribute stays absent.
			session.removeAttribute("com.ibm.wps.state.keymanager.KeyManager");
			session.setAttribute("com.ibm.wps.state.keymanager.KeyManager", km);
		}

		return this.terminalPhase;
	}

	/**
	 * @see com.ibm.wps.engine.phases.WPAbstractRenderPhase#processLoadingPages(javax.servlet.http.HttpServletRequest)
	 */
	protected void processLoadingPages(HttpServletRequest request) throws CannotLoadPagesException
	{
		// The trace flag is read once, so the exit record matches the entry record. No exit is
		// logged when page loading throws.
		final boolean tracing = LOGGER.isLogging(112);
		if (tracing)
		{
			LOGGER.entry(112, "processLoadingPages", request);
		}

		try
		{

			// A request with no portal user attribute is treated as public, and only the public
			// pages are loaded for it.
			boolean isPublicPage = getUser(request) == null;

			if (isPublicPage)
			{
				Navigator.loadPublicPages(request);
			}
			else
			{
				Navigator.loadProtectedPages(request);
			}

		}
		catch (Exception e)
		{
			// Any failure while loading pages is reported as NlsCannotLoadPagesException.
			throw new NlsCannotLoadPagesException(this, e);
		}

		if (tracing)
		{
			LOGGER.exit(112, "processLoadingPages");
		}
	}

	/**
	 * Determines the access control user context for the request.
	 * 
	 * @param request the request
	 * @throws CannotDetermineACUserContextException if the access control user context cannot be determined for the user.
	 */
	protected void processDetermineACUserContext(HttpServletRequest request) throws CannotDetermineACUserContextException
	{
		RunData rundata = RunData.from(request);

		AccessControl ac = ACManager.getAccessControl();
		try
		{
			com.ibm.portal.puma.User user = this.getUser(request);
			AccessControlUserContext acUserContext = null;
			if (user == null)
			{

				// For anonymous requests we use the anonymous user for access
				// control decisions

				acUserContext = ac.createAccessControlUserContext(ac.getAnonymousUser());
			}
			else
			{
				acUserContext = ac.createAccessControlUserContext(ac.createPrincipal(user));
			}

			// The same context object is stored both in RunData and as a request attribute.
			rundata.setAccessControlUserContext(acUserContext);
			request.setAttribute("com.ibm.wps.engine.acl.context", acUserContext);
		}
		catch (AuthorizationDataException e)
		{
			throw new NlsCannotDetermineACUserContextException(this, e);
		}
	}

	/**
	 * @param request
	 * @param stateManager
	 * @throws CannotPerformRenderingException
	 * @throws UnknownAccessorTypeException
	 * @throws CannotInstantiateAccessorException
	 * @throws StateManagerException
	 * @throws StateNotInRequestException
	 */
	protected void processRendering(HttpServletRequest request, StateManager stateManager) throws CannotPerformRenderingException, UnknownAccessorTypeException,
		CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException
	{

		try
		{
			ModelUtil modelUtil = ModelUtil.from(request);
			Profile profile = ProfileFactory.getInstance().newProfile(request);
			String markupName = CcppUtils.readStringAttribute("MarkupName", profile);
			Markup markup = null;

			if (markupName != null)
			{
				markup = modelUtil.getMarkupList().getByName(markupName);
			}

			// Check to see if we have a valid markup.  If not, terminate processing.
			if (markup == null || !markup.isActive())
			{
				// This check runs before Pmi.enterAggregation, so a missing, unknown or inactive
				// markup fails the phase without entering aggregation.
				throw new NlsCannotPerformRenderingException(this);
			}

			Pmi.enterAggregation(request);
			// invalidate the navigation selection model
			modelUtil.getNavigationSelectionModel().invalidate(null, null);

			// Get the theme template name from the current state.
			final ThemeTemplateAccessorFactory themeTemplateAccessorFactory = (ThemeTemplateAccessorFactory) stateManager.getAccessorFactory(ThemeTemplateAccessorFactory.class);
			// The template id is read before the accessor is disposed; the accessor is not used
			// after dispose.
			final ThemeTemplateAccessor templateAccessor = themeTemplateAccessorFactory.getThemeTemplateAccessor(StateHelper.getCurrentState(request));
			String currentThemeTemplateId = templateAccessor.getThemeTemplate();
			templateAccessor.dispose();
		
			if (currentThemeTemplateId != null)
			{
				if(LOGGER.isLogging(112))
				{
					LOGGER.text(112, "processRendering", "themeTemplate: {0}", new Object[]{currentThemeTemplateId});
				}

				/* Call ThemeTemplate.render to render the content. */
				ThemeTemplate.render(RunData.from(request), currentThemeTemplateId);
			}
			else
			{
				if(LOGGER.isLogging(112))
				{
					LOGGER.text(112, "processRendering", "themeTemplate use default: {0}", new Object[]{"Home"});
				}

				/*
				 * No theme template is set, so use default.
				 */
				ThemeTemplate.render(RunData.from(request), "Home");
			}

			Pmi.leaveAggregation(request);
		}
		catch (ModelException e)
		{
			throw new NlsCannotPerformRenderingException(this, e);
		}
		catch (Exception e)
		{
			// Every exception, including an invalid markup, reaches the caller as
			// NlsCannotPerformRenderingException. ModelException gets the same wrapping as any
			// other exception.
			throw new NlsCannotPerformRenderingException(this, e);
		}
	}

	/**
	 * Set response headers
	 */
	protected void processSetResponseHeaders(HttpServletRequest request, HttpServletResponse response)
	{
		Navigator.setHttpResponseHeaders(request, response);
	}

	/**
	 * get the portal user
	 * 
	 * @param aRequest
	 * @return the portal user or null, if we don't have one
	 */
	private User getUser(HttpServletRequest aRequest)
	{
		User result = null;
		// A null request yields null, which callers treat the same as an anonymous user.
		if (aRequest != null)
		{
			result = (User) aRequest.getAttribute("com.ibm.portal.puma.request-user");
		}

		return result;
	}

	/**
	 * select the portlet windows whose portlets should actually be rendered.
	 * Minimized portlets are never rendered, maximized ones always. Other
	 * portlets are rendered unless a legacy portlet is maximized, in which case
	 * only standard portlets are rendered.
	 * @param aRequest the request
	 * @param aState the current state
	 * @param aManager the state manager
	 * @param allPortletWindows all portlet windows on this page
	 * @param displayablePortletWindows a list which needs to be filled with the portlet windows which should be rendered
	 * @throws ModelException
	 * @throws InvalidWindowStateException
	 * @throws UnknownAccessorTypeException
	 * @throws CannotInstantiateAccessorException 
	 */
	private void selectDisplayablePortlets(HttpServletRequest aRequest, final StateHolder aState, final StateManager aManager, List allPortletWindows, List displayablePortletWindows)
		throws ModelException, InvalidWindowStateException, UnknownAccessorTypeException, CannotInstantiateAccessorException
	{
		final boolean tracing = LOGGER.isLogging(112);
		if (tracing)
		{
			LOGGER.entry(112, "selectDisplayablePortlets", allPortletWindows);
		}

		final PortletAccessorFactory portletFactory = (PortletAccessorFactory) aManager.getAccessorFactory(PortletAccessorFactory.class);
		boolean hasMaximizedLegacyPortlet = false;
		// The first pass must finish before any window is chosen, because every window that is
		// neither minimized nor maximized depends on whether any legacy window anywhere on the
		// page is maximized. A deleted window throws ResourceDeletedException and is simply left
		// out of that decision.
		for (Iterator windowIter = allPortletWindows.iterator();windowIter.hasNext();)
		{
			PortletWindow portletWindow = (PortletWindow) windowIter.next();

			try
			{
				boolean isStandardPortlet = WPPhaseUtils.isStandardPortlet(portletWindow);
				final PortletAccessor portletAccessor = portletFactory.getPortlet(portletWindow.getId(), aState);
				if (!isStandardPortlet && WindowState.MAXIMIZED == portletAccessor.getWindowState())
				{
					hasMaximizedLegacyPortlet = true;
				}
				portletAccessor.dispose();
			}
			catch (ResourceDeletedException ignore)
			{
			}
		}

		for (Iterator displayIter = allPortletWindows.iterator();displayIter.hasNext();)
		{
			PortletWindow portletWindow = (PortletWindow) displayIter.next();

			// The accessor is obtained outside the try so the finally block can dispose it on
			// every path, including the continue taken for minimized windows.
			final PortletAccessor mainPortletAccessor = portletFactory.getPortlet(portletWindow.getId(), aState);
			WindowState portletWindowState = mainPortletAccessor.getWindowState();
			
			// Always display maximized and never display minimized portlets.
			try
			{
				if (WindowState.MINIMIZED == portletWindowState)
				{
					// minimized portlets are never displayed
					continue;
				}
				else if (WindowState.MAXIMIZED == portletWindowState)
				{
					// A maximized window is always added, even a legacy one while the legacy flag
					// is set.
					displayablePortletWindows.add(portletWindow);
				}
				else
				{
					// A legacy portlet here is one that isStandardPortlet rejects. While any
					// legacy window is maximized, only standard portlets in the other window
					// states are added. For example, with a maximized legacy window A, a normal
					// standard window B and a normal legacy window C, the result is A and B.
					if (hasMaximizedLegacyPortlet && !(WPPhaseUtils.isStandardPortlet(portletWindow)))
					{
						// skip legacy portlets while a legacy portlet is maximized
					}
					else
					{
					    displayablePortletWindows.add(portletWindow);
					}
				}				
			}
			catch (ResourceDeletedException ignore)
			{
	        }
			finally
			{
				mainPortletAccessor.dispose();
			}
		}

		if (tracing)
		{
			LOGGER.exit(112, "selectDisplayablePortlets");
		}
	}

}
