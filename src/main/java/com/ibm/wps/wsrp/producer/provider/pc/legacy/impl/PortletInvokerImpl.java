package com.ibm.wps.wsrp.producer.provider.pc.legacy.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.EventResult;
import com.ibm.wps.pe.pc.legacy.portletinvocation.ActionInformationAdapter;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.impl.WSRPEngine;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.producer.provider.ProviderMessages;
import com.ibm.wps.wsrp.producer.provider.pc.impl.AbstractPortletInvoker;
import com.ibm.wps.wsrp.producer.provider.pc.impl.PortletEntityImpl;
import com.ibm.wps.wsrp.producer.provider.pc.impl.ServletRequestWrapperImpl;
import com.ibm.wps.wsrp.producer.provider.pc.impl.StoredResponse;
import com.ibm.wps.wsrp.producer.provider.puma.User;
import com.ibm.wps.wsrp.producer.util.ServletAccess;
import com.ibm.wps.wsrp.util.LocaleHelper;
import com.ibm.wps.wsrp.util.LocalizedMimeType;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Map;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.InteractionParams;
import oasis.names.tc.wsrp.v1.types.MarkupContext;
import oasis.names.tc.wsrp.v1.types.MarkupParams;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.RuntimeContext;
import oasis.names.tc.wsrp.v1.types.StateChange;
import oasis.names.tc.wsrp.v1.types.UpdateResponse;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types._clonePortlet;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

import org.apache.jetspeed.portlet.AccessDeniedException;
import org.apache.jetspeed.portlet.Portlet;
import org.apache.pluto.PortletContainerException;

/**
 * <p>
 *         This class is an implementation of the <CODE>AbstractPortletInvoker</CODE>
 * </p>
 */
public class PortletInvokerImpl extends AbstractPortletInvoker
{
	// class versioning info
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " + "5724-E76, 5724-E77, and 5655-M44, "
			+ "(C) Copyright Example Corp 2001, 2005 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Example Corp.";

   // logger instance for this	class
   private static final Logger logger = LogManager.getLogManager().getLogger(PortletInvokerImpl.class);


	public PortletInvokerImpl(Provider provider)
	{
		super(provider);
	}


	/**
	 * Implementation of the WSRP getMarkup to get the markup from the portlet.
	 *
	 * @param portletDescription The Portlet description from the Registry.
	 * @param request The _getMarkup request object .
	 * @return MarkupReponse The MarkupResponse, which will be sent back to WSRP client.
	 * @throws WSRPException
	 */
	public MarkupResponse invokeGetMarkup(PortletDescription portletDescription, _getMarkup request)
		throws WSRPException
	{
		if (logger.isLogging(110))
			logger.entry(110, "invokeGetMarkup(_getMarkup)");

		String portletHandle = request.getPortletContext().getPortletHandle();
		RuntimeContext runtimeCtx = request.getRuntimeContext();
		String portletInstanceKey = runtimeCtx.getPortletInstanceKey();
		MarkupParams markupParams = request.getMarkupParams();
		User user = setUser(request.getUserContext(), ServletAccess.getServletRequest(), markupParams);

		PortletWindow pWin = getPortletWindow(portletHandle, portletInstanceKey);

		/**
		 * Check is user has permission to access the portlet
		 */
		boolean hasPermission = permissionHandler.hasModePermission(pWin, user, markupParams.getMode());
		// Permission is checked for the requested mode before the active check and before any
		// session data is read.
		if (!hasPermission)
		{
			throw new WSRPException(ProviderMessages.INSUFFICIENT_ACL_RIGHTS_2,
									new Object[] { portletHandle, portletInstanceKey });
		}

		if(!isActive(portletHandle))
		{
			throw new WSRPException(WSRPMessages.ERROR_PORTLET_INACTIVE_0);
		}

		MarkupResponse markupResponse = null;

		// first check whether the markup was already stored in the session
		// by a previous performBlockingInteraction

		markupResponse = getMarkupResponseFromSession(portletHandle, portletInstanceKey);

		// Only the first getMarkup after an action receives the markup rendered by
		// performBlockingInteraction, because getMarkupResponseFromSession removes it from the
		// session. When it is found, the portlet is not invoked again and mode tracking is skipped
		// for this request.
		if (markupResponse == null) {

			//Code for calling LegacyContainer
			InformationProviderData infoProviderData = new InformationProviderData();

			try
			{
				// determine the locale and mime type to be used
				LocalizedMimeType localizedMimeType = determineLocalizedMimeType(pWin, portletDescription, markupParams.getMimeTypes(), markupParams.getLocales() );

				// get servlet request wrapper
				ServletRequestWrapperImpl servletRequestWrapper = getServletRequestWrapper(portletDescription, runtimeCtx, markupParams, null, infoProviderData, LocaleHelper.getLocales(markupParams.getLocales()), localizedMimeType.getMimeType());

				// create markup response
				markupResponse = new MarkupResponse();
				MarkupContext markupContext = new MarkupContext();
				markupResponse.setMarkupContext(markupContext);
				StoredResponse servletResponse = new StoredResponse(localizedMimeType.getLocale());
				StoredResponse titleResponse = new StoredResponse(20, localizedMimeType.getLocale());


				// get the mode tracker instance stored in the session
				ModeTracker modeTracker = getModeTracker(servletRequestWrapper, portletHandle,
													   portletInstanceKey);


				infoProviderData.setProvider(provider);
				infoProviderData.setRequest(request);
				infoProviderData.setModeTracker(modeTracker);
				infoProviderData.setUser(user);
				infoProviderData.setPortletWindow(pWin);

				if (logger.isLogging(112))
					logger.text(112, "invokeGetMarkup()", "perform mode and state changes");

				/* run through mode and state changes */
				modeTracker.initNewRequest(portletContainer, pWin, servletRequestWrapper, servletResponse);
				initModeTracker(servletRequestWrapper, markupParams, modeTracker, false);
				modeTracker.finalizeModeTracking();

				if (logger.isLogging(112))
					logger.text(112, "invokeGetMarkup()", "begin calling legacyContainer");
				// The user login and init page calls run before the title and the markup are
				// rendered. The same order is kept in the action path.
				callPerformUserLogin(servletRequestWrapper, servletResponse);
				callInitPage(servletRequestWrapper, servletResponse, pWin);

				portletContainer.includePortletTitle(pWin, servletRequestWrapper, titleResponse);
				if (logger.isLogging(112))
					logger.text(112, "invokeGetMarkup()", "includePortletTitle passed");
								
				portletContainer.renderPortlet(pWin, servletRequestWrapper, servletResponse);
				if (logger.isLogging(112))
					logger.text(112, "invokeGetMarkup()", "renderPortlet passed");

				markupContext.setMarkupString( servletResponse.getOutputBufferAsString() );
				markupContext.setMimeType( servletResponse.getContentType() );
				markupContext.setLocale( LocaleHelper.getWsrpLocale(servletResponse.getLocale()) );
				
				// An empty string is returned when the portlet wrote no markup.
				if(markupContext.getMarkupString() == null)
				{
					markupContext.setMarkupString("");
				}

				String title = titleResponse.getOutputBufferAsString();
				// A preferred title is set only when the title response produced output.
				if (title != null) {
					markupContext.setPreferredTitle(title);
				}

				if (logger.isLogging(112))
					logger.text(112, "invokeGetMarkup()", "end calling legacyContainer - markup: " + markupContext.getMarkupString());
			}
			catch (PortletException pe)
			{
				logger.message(100, "invokeGetMarkup()", ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
								new Object[] { getContainerName() });

				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
								new Object[] { getContainerName() }, pe);
			}
			catch (PortletContainerException pce)
			{
				logger.message(100, "invokeGetMarkup()",
								ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
								new Object[] { getContainerName() });

				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
								new Object[] { getContainerName() }, pce);
			}
			catch (IOException ioe)
			{
				logger.message(100, "invokeGetMarkup()", 
								ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
								new Object[] { getContainerName() });

				throw new WSRPException(ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
								new Object[] { getContainerName() }, ioe);
			}

		}


		if(logger.isLogging(110))
			logger.exit(110, "invokeGetMarkup(_getMarkup)", markupResponse);

		return markupResponse;
	}


	/**
	 * Forwards the Portlet request to Portlet Container.
	 * @param portletDescription The Portlet description from the Registry.
	 * @param interactionRequest The _performBlockingInteraction request object .
	 * @return BlockingInteractionReponse The BlockingInteractionResponse, which will be sent back to WSRP client.
	 * @throws WSRPException
	 */
	public BlockingInteractionResponse invokePerformBlockingInteraction(
		PortletDescription portletDescription,
		_performBlockingInteraction interactionRequest)
		throws WSRPException
	{
		if (logger.isLogging(110))
			logger.entry(110, "invokePerformBlockingInteraction()");

		String portletHandle = interactionRequest.getPortletContext().getPortletHandle();
		RuntimeContext runtimeCtx = interactionRequest.getRuntimeContext();
		String portletInstanceKey = runtimeCtx.getPortletInstanceKey();
		String markupCacheKey = getMarkupCacheKey(portletHandle, portletInstanceKey);
		MarkupParams markupParams = interactionRequest.getMarkupParams();
		InteractionParams interactionParams = interactionRequest.getInteractionParams();

		// variables for update response
		String markup = null;
		String navState = null;
		String changedMode = null;
		String changedState = null;
		String newPortletHandle = null;
		User user = setUser(interactionRequest.getUserContext(), ServletAccess.getServletRequest(), interactionRequest.getMarkupParams());

		PortletWindow pWin = getPortletWindow(portletHandle, portletInstanceKey);

		/**
		 * Check is user has permission to access the portlet
		 */
		boolean hasPermission = permissionHandler.hasModePermission(pWin, user, markupParams.getMode());
		if (!hasPermission)
		{
			throw new WSRPException(ProviderMessages.INSUFFICIENT_ACL_RIGHTS_2,
									new Object[] { portletHandle, portletInstanceKey });
		}

		if(!isActive(portletHandle))
		{
			throw new WSRPException(EngineMessages.ERROR_PORTLET_INACTIVE);
		}

		// Check Portlet Mode
        // if portlet mode is edit, check to see if clone before write should be performed
		Portlet.Mode mode = getModeTracker(
			ServletAccess.getServletRequest(),
			portletHandle,
			portletInstanceKey).getCurrentMode();
		// The mode is read from the tracker stored in the session, so it is the mode left by
		// earlier requests, not the mode requested in markupParams. Only in EDIT mode is the state
		// change checked: readOnly throws and cloneBeforeWrite clones the portlet.
		if (mode.equals(Portlet.Mode.EDIT))
		{
            // if clone before write performed, adjust portlet handle accordingly
			newPortletHandle = handlePortletStateChange(interactionRequest);
		}

		// After a clone, the window, the markup cache key and the handle are all switched to the
		// clone, so the action runs against it and the stored markup is found by the next
		// getMarkup for the new handle. The permission and active checks above were done on the
		// original handle.
		if (newPortletHandle != null) // clone before write
		{
			pWin = getPortletWindow(newPortletHandle, portletInstanceKey);
			markupCacheKey = getMarkupCacheKey(newPortletHandle, portletInstanceKey);
			portletHandle = newPortletHandle;
		}

		String redirectURL = null;

		// invoke portlet w/ new portlethandle
		try {

			//Code for calling LegacyContainer
			InformationProviderData infoProviderData = new InformationProviderData();

			// determine the locale and mime type to be used
			LocalizedMimeType localizedMimeType = determineLocalizedMimeType(pWin, portletDescription, markupParams.getMimeTypes(), markupParams.getLocales() );
			
			// get servlet request wrapper
			ServletRequestWrapperImpl servletRequestWrapper = getServletRequestWrapper(portletDescription, runtimeCtx, markupParams, interactionParams, infoProviderData, LocaleHelper.getLocales(markupParams.getLocales()), localizedMimeType.getMimeType());


			// take the action reference from the request parameters and remove it there
			String actionReference = servletRequestWrapper.getParameter("wsrp.lgcy.actref");
			// The action reference travels as a request parameter but is handed to
			// processPortletAction separately. It is removed from the parameter map here, before
			// the portlet is invoked.
			if (actionReference != null)
			{
				servletRequestWrapper.getParameterMap().remove("wsrp.lgcy.actref");
			}

			if (logger.isLogging(112))
				logger.text(112, "invokePerformBlockingInteraction()",
							"actionReference: " + actionReference);


			StoredResponse servletResponse = new StoredResponse(localizedMimeType.getLocale());
			StoredResponse titleResponse = new StoredResponse(20, localizedMimeType.getLocale());


			if (logger.isLogging(112))
			{
				String uid = null;
				UserContext ctx = interactionRequest.getUserContext();
				if (ctx != null)
					uid = ctx.getUserContextKey();
				logCookies(markupCacheKey, "User=" + uid + "performAction", false);
			}
			// get the mode tracker instance stored in the session
			ModeTracker modeTracker = getModeTracker(servletRequestWrapper, portletHandle,
									 portletInstanceKey);

			infoProviderData.setProvider(provider);
			infoProviderData.setRequest(interactionRequest);
			infoProviderData.setModeTracker(modeTracker);
			infoProviderData.setUser(user);
			infoProviderData.setPortletWindow(pWin);

			if (logger.isLogging(112))
				logger.text(112, "invokePerformBlockingInteraction()",
							"start calling legacy container for action processing");


			/* run through mode and state changes */
			modeTracker.initNewRequest(portletContainer, pWin, servletRequestWrapper, servletResponse);
			// true marks this as an action request, unlike the render path in invokeGetMarkup.
			initModeTracker(servletRequestWrapper, markupParams, modeTracker, true);

			portletContainer.triggerPortletAction(servletRequestWrapper, servletResponse, new ActionInformationAdapter(pWin, actionReference), true);

			EventResult eventResult = callPerformEvents(servletRequestWrapper, servletResponse, pWin);
			// With a readOnly state change, an exception thrown by the portlet during events is
			// turned into a WSRPException here. The rendering below is then skipped.
			checkEventResult(eventResult, pWin, interactionParams.getPortletStateChange());

			if (logger.isLogging(112))
				logger.text(112, "invokePerformBlockingAction", "processPortletAction passed");

			// Mode tracking is finalized only after the action and its events have run, so mode or
			// state changes made while handling them are counted in the changed mode and state
			// reported below.
			modeTracker.finalizeModeTracking();

			callPerformUserLogin(servletRequestWrapper, servletResponse);
			callInitPage(servletRequestWrapper, servletResponse, pWin);

			redirectURL = infoProviderData.getRedirectURL();

			// A redirect ends the interaction without rendering. No markup is stored in the
			// session and the update response is not built, so the client receives only the
			// redirect URL.
			if (redirectURL == null)
			{
				portletContainer.includePortletTitle(pWin, servletRequestWrapper, titleResponse);
				if (logger.isLogging(112))
					logger.text(112, "invokePerformBlockingAction", "includePortletTitle passed");

				portletContainer.renderPortlet(pWin, servletRequestWrapper, servletResponse);
				if (logger.isLogging(112))
					logger.text(112, "invokePerformBlockingAction", "renderPortlet passed");

				markup = servletResponse.getOutputBufferAsString();

				if (logger.isLogging(112))
					logger.text(112, "invokePerformBlockingInteraction()",
							"end action processing - markup: " + markup);

				// store the result in the session: will be delivered in next getMarkup
				RenderResult renderResult = new RenderResult();
				renderResult.setMarkup(markup);
				renderResult.setLocale( LocaleHelper.getWsrpLocale(servletResponse.getLocale()) );
				renderResult.setMimeType( servletResponse.getContentType() );

				renderResult.setPreferredTitle(titleResponse.getOutputBufferAsString());
				// The rendered result is stored under the markup cache key and delivered by the
				// next getMarkup for this handle and instance key, which removes it again.
				HttpSession session = servletRequestWrapper.getSession(true);
				if (session != null) {
					session.setAttribute(markupCacheKey, renderResult);
				}

				// The navigational state is returned unchanged from the incoming markup
				// parameters.
				navState = markupParams.getNavigationalState();

				// check if mode changed
				if (modeTracker.modeHasChanged()) {
				changedMode = Modes.getWsrpModeFromPortletMode(modeTracker.getCurrentMode()).toString();
				}

				// check if state changed
				if (modeTracker.stateHasChanged()) {
					changedState = WindowStates.getWsrpStateFromPortletState(modeTracker.getCurrentState()).toString();
				}
			}
		}
		catch (PortletException pe)
		{
			logger.message(100, "invokePerformBlockingInteraction()",
				ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
				new Object[] { getContainerName() });
			throw new WSRPException(
				ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
				new Object[] { getContainerName()},
				pe);
		}
		catch (PortletContainerException pce)
		{
			logger.message(100, "invokePerformBlockingInteraction()",
				ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
				new Object[] { getContainerName() });
			throw new WSRPException(
				ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
				new Object[] { getContainerName()},
				pce);
		}
		catch (IOException ioe)
		{
			logger.message(100, "invokePerformBlockingInteraction()",
				ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
				new Object[] { getContainerName() });
			throw new WSRPException(
				ProviderMessages.CONTAINER_INVOCATION_EXCEPTION_1,
				new Object[] { getContainerName()},
				ioe);
		}
		// prepare return object
		BlockingInteractionResponse blockingInteractionResponse =
			new BlockingInteractionResponse();

		if (redirectURL == null)
		{
		UpdateResponse updateResponse = getUpdateResponse(navState,
														  changedMode,
														  changedState,
														  newPortletHandle);
		blockingInteractionResponse.setUpdateResponse(updateResponse);
		}
		else
		{
			blockingInteractionResponse.setRedirectURL(redirectURL);
		}

		// No extensions are ever returned.
		blockingInteractionResponse.setExtensions(null);

		if (logger.isLogging(110))
			logger.exit(110, "invokePerformBlockingInteraction()");

		return blockingInteractionResponse;
	}


  /**
   * Gets the <code>ModeTracker</code> from the session.
   * If there is no ModeTracker available, a new one will be
   * created and inserted into the session.
   *
   * @param request   the current http servlet request
   * @param portletHandle   the portlet handle
   * @param portletInstanceKey   the portlet instance handle
   * @return the mode tracker for the portlet handle
   */
  private ModeTracker getModeTracker(HttpServletRequest request,
									 String portletHandle,
									 String portletInstanceKey)
  {
		// Build Modetracker session key
		String modeTrackerSessionKey = getModeTrackerSessionKey(portletHandle, portletInstanceKey);

		// Activate the session
		HttpSession session = request.getSession(true);
		ModeTracker modeTracker = null;

		if (session != null) {
			modeTracker = (ModeTracker) session.getAttribute(modeTrackerSessionKey);
		}

		// No ModeTracker given so create new one and add it to the session
		if (modeTracker == null) {
			modeTracker = new ModeTracker();
			session.setAttribute(modeTrackerSessionKey, modeTracker);
		}

	    return modeTracker;
  	}

  /**
   * Initializes the mode tracking.
   *
   * @param request the current servlet request
   * @param markupParams the markup parameters
   * @param modeTracker the mode tracker
   * @param action whether the request is an action request
   * @throws PortletException
   * @throws PortletContainerException
   */
  private void initModeTracker(HttpServletRequest request,
							   MarkupParams markupParams,
							   ModeTracker modeTracker,
							   boolean action)
	throws PortletException, PortletContainerException
  {

	  Portlet.Mode requestedMode = Modes.getPortletModeFromWsrpMode(Modes.fromString(markupParams.getMode()));
	  org.apache.jetspeed.portlet.PortletWindow.State requestedState = WindowStates.getPortletStateFromWsrpState(WindowStates.fromString(markupParams.getWindowState()));

	/*
	 * A request to switch to the previous mode is passed in the private parameter
	 * wsrp.lgcy.prvmode with the value "1".
	 */
		String[] prevMode = request.getParameterMap().get("wsrp.lgcy.prvmode");
		// Only the first value of wsrp.lgcy.prvmode is checked. A missing parameter or any value
		// other than "1" keeps the requested mode.
		boolean switchToPreviousMode = (prevMode != null && "1".equals(prevMode[0]));
		modeTracker.initModeTracking(requestedMode, requestedState, switchToPreviousMode, action);
  }

  /**
   * Returns the modeTrackerSessionKey that is used to store ModeTrackers in
   * user's session.
   *
   * @param portletHandle
   * @param portletInstanceKey
   * @return modeTrackerSessionKey
   */
  private String getModeTrackerSessionKey(String portletHandle, String portletInstanceKey)
  {
	// The handle and instance key are appended with no separator between them. For example, handle
	// "12" and key "7" give "wsrp.modeTracker.127".
	StringBuffer sb = new StringBuffer(64);
	sb.append("wsrp.modeTracker.");
	sb.append(portletHandle);
	sb.append(portletInstanceKey);
	return sb.toString();
  }

  /**
   * This method clones the modetracker associated with old portlet handle to
   * the new portlet handle (identified as a string), and stores it in user's
   * session
   * @param oldPortletHandle
   * @param instanceKey
   * @param newPortletHandle
   */
  private void cloneModeTracker(String oldPortletHandle, String instanceKey, String newPortletHandle){
	if(logger.isLogging(112))
		logger.entry(112, "cloneModeTracker(String,String,String)", new Object[]{oldPortletHandle,instanceKey,newPortletHandle});
	String exitText = "Failed to clone ModeTracker.";
	ModeTracker oldModeTracker = null;
	// check parameters
	if (oldPortletHandle != null && instanceKey != null && newPortletHandle != null)
	{
		String oldModeTrackerSessionKey = getModeTrackerSessionKey(oldPortletHandle, instanceKey);
		String newModeTrackerSessionKey = getModeTrackerSessionKey(newPortletHandle, instanceKey);

		// Activate the session
		HttpSession session = ServletAccess.getServletRequest().getSession(true);

		if (session != null) {

			oldModeTracker = (ModeTracker) session.getAttribute(oldModeTrackerSessionKey);

			if(oldModeTracker != null){
				// The new key receives getClone() of the old tracker, not the same instance, so
				// the two handles keep separate trackers.
				session.setAttribute(newModeTrackerSessionKey, oldModeTracker.getClone());
				exitText = "Successfully cloned ModeTracker.";
			}
			else
				exitText = "Failed to clone ModeTracker: old ModeTracker not found in session.";
		}
		else
			exitText = "Failed to clone ModeTracker: session is null.";
	}
	if(logger.isLogging(112))
		logger.exit(112, "clonePortletWindow(String,String,String)", exitText);
 }

 /**
  * Handles the portlet state change requested for this interaction.
  * Throws an exception if the state change is readOnly and clones the
  * portlet if it is cloneBeforeWrite.
  * @param request
  * @return portlet handle - new handle if portlet is cloned, null otherwise.
  * @throws WSRPException
  */
  private String handlePortletStateChange(_performBlockingInteraction request) throws WSRPException{

	if(logger.isLogging(112))
		logger.entry(112, "handlePortletStateChange(_performBlockingInteraction)");

	//get portlet handle from the request
	String newPortletHandle = null;
	String portletHandle = request.getPortletContext().getPortletHandle();
	String stateChange = request.getInteractionParams().getPortletStateChange().getValue();

	if(logger.isLogging(112))
		logger.text(112, "handlePortletStateChange(_performBlockingInteraction)", "portletHandle: " + portletHandle);

	//check for invalid client request
	if(stateChange.equals("readOnly")){
		throw new WSRPException(WSRPMessages.PORTLET_STATE_CHANGE_REQUIRED_0);
	}
	//handle clone before write
	else if(stateChange.equals("cloneBeforeWrite")){
		newPortletHandle = handleCloneBeforeWrite(request);
	}
	if(logger.isLogging(112))
		logger.exit(112, "handlePortletStateChange(_performBlockingInteraction)", newPortletHandle);

	return newPortletHandle;
  }


  /**
   * drives clone portlet operation
   * @param request
   * @return the new portlet handle
   * @throws WSRPException
   */
  private String handleCloneBeforeWrite(_performBlockingInteraction request) throws WSRPException{

	if(logger.isLogging(112))
		logger.entry(112, "handleCloneBeforeWrite");

	PortletContext newPortletContext = null;
	String oldPortletHandle = request.getPortletContext().getPortletHandle();

	/* construct the clonePortlet structure
	   Use the provided userContext since it may be null
	 */
	_clonePortlet cloneRequest = new _clonePortlet();
	cloneRequest.setPortletContext(request.getPortletContext());
	cloneRequest.setRegistrationContext(request.getRegistrationContext());
	cloneRequest.setUserContext(request.getUserContext());

	try
	{
		/* delegate clone portlet operation to WSRPEngine, which will generate a new portlet handle */
		newPortletContext = WSRPEngine.getInstance().clonePortlet(cloneRequest);
	}
	catch (RemoteException e)
	{
		// A RemoteException from the engine is reported as a failed operation, and the original
		// exception is kept as the cause.
		throw new WSRPException(WSRPMessages.OPERATION_FAILED_0, null, e);
	}

	String newPortletHandle = newPortletContext.getPortletHandle();

	/*
	 * Set the new cloned portlet context in the request so that the cloned portlet is modified.
	 */
	request.setPortletContext(newPortletContext);

	String instanceKey = request.getRuntimeContext().getPortletInstanceKey();
	
    
    //clone the mode tracker and the portlet window for the new portlet handle
    cloneModeTracker(oldPortletHandle, instanceKey, newPortletHandle);
    // The tracker and window are copied to the new handle before returning. The caller then calls
    // getModeTracker and getPortletWindow with the new handle.
    clonePortletWindow(oldPortletHandle, instanceKey, newPortletHandle);

	if(logger.isLogging(112))
			logger.exit(112, "handleCloneBeforeWrite", newPortletHandle);

	return newPortletHandle;
  }


	/**
	 * Checks if the <code>RenderResult</code> object is in the session and - if yes - returns a <code>MarkupResponse</code> with the retrieved information
	 * (and removes the object from the session)
	 *
	 * @param portletHandle the portlet handle
	 * @param portletInstanceKey the portlet instance key
	 * @return <code>MarkupResponse</code> or <code>null</code>
	 */
	private MarkupResponse getMarkupResponseFromSession(String portletHandle, String portletInstanceKey) {

		if (logger.isLogging(111)) {
		logger.entry(111, "getMarkupResponseFromSession", new Object[] {portletHandle, portletInstanceKey});
		}

		MarkupResponse markupResponse = null;
		HttpServletRequest request = ServletAccess.getServletRequest();

		if (request != null) {

			// false means no session is created just to look up cached markup. Without a session,
			// null is returned and the caller renders the portlet.
			HttpSession session = request.getSession(false);

			if (session != null) {

				String markupCacheKey = getMarkupCacheKey(portletHandle, portletInstanceKey);
				RenderResult cachedData = (RenderResult) session.getAttribute(markupCacheKey);

				if ( cachedData != null) {

					// create markup response
					markupResponse = new MarkupResponse();
					MarkupContext markupContext = new MarkupContext();
					markupResponse.setMarkupContext(markupContext);

					markupContext.setMarkupString(cachedData.getMarkup());
					markupContext.setLocale(cachedData.getLocale());
					markupContext.setMimeType(cachedData.getMimeType());

					if (cachedData.getPreferredTitle() != null) {markupContext.setPreferredTitle(cachedData.getPreferredTitle());}

					// clean up the session
					session.removeAttribute(markupCacheKey);

					if (logger.isLogging(112)) {
					logger.text(112, "getMarkupResponseFromSession", "RenderResult found in Session.");
					}

				}
				else {
					if (logger.isLogging(112)) {
					logger.text(112, "getMarkupResponseFromSession", "No RenderResult found in session.");
					}
				}

			} else {
					if (logger.isLogging(112)) {
					logger.text(112, "getMarkupResponseFromSession", "No session found.");
					}

			}

		} else {
				if (logger.isLogging(112)) {
				logger.text(112, "getMarkupResponseFromSession", "HttpServletRequest is null.");
				}
		}

		if (logger.isLogging(111)) {
		logger.exit(111, "getMarkupResponseFromSession", markupResponse);
		}

		return markupResponse;
	}

	protected void checkEventResult(EventResult eventResult, PortletWindow portletWindow, StateChange stateChange)
		throws WSRPException
	{
		
		if(logger.isLogging(112))
			logger.entry(112, "checkEventResult", new Object[] {eventResult, portletWindow, stateChange});

		// For readOnly, the exception recorded for this window decides the outcome.
		// AccessDeniedException means the portlet needed to write state, and any other exception
		// means the operation failed. All other state changes use the inherited check.
		if (StateChange.readOnly.equals(stateChange))
		{
			Map exceptions = eventResult.getExceptions();
			if (exceptions != null)
			{
				// The exceptions map is keyed by portlet window. Exceptions recorded for other
				// windows are ignored.
				Throwable t = (Throwable) exceptions.get(portletWindow);
				if (logger.isLogging(112))
					logger.text(112, "checkEventResult", "Exception from container: ", t);
				
				if (t instanceof AccessDeniedException)
					throw new WSRPException(WSRPMessages.PORTLET_STATE_CHANGE_REQUIRED_0);

				if (t != null)
					throw new WSRPException(WSRPMessages.OPERATION_FAILED_0);
			}
		}
		else
		{
			super.checkEventResult(eventResult, portletWindow, stateChange);
		}
		
		if(logger.isLogging(112))
			logger.exit(112, "checkEventResult");
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.producer.provider.pc.impl.AbstractPortletInvoker#getPortletEntity(com.ibm.wps.pe.om.entity.PortletEntity, com.ibm.portal.ObjectID)
	 */
	protected PortletEntity getPortletEntity(PortletEntity pEntity, ObjectID winID)
	{
		// The entity is wrapped together with the window ID of the current window.
		return new PortletEntityImpl(pEntity, winID);
	}

	
}
