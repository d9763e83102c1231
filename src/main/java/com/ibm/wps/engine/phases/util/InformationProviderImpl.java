/*
 * Answers read-only questions about the current portal request: which content type the client
 * accepts, which state holder is bound to the request, and whether a portlet mode or window state
 * may be used. The constructor captures the request, gets the state accessor factory from the
 * state manager and builds the client profile once, so every later call reuses these three fields
 * instead of looking them up again. A portlet mode is checked through a chain: the mode must be in
 * the supported set, EDIT is refused for transient portlet entities, and finally an access check
 * runs against the content node found for the window.
 */
package com.ibm.wps.engine.phases.util;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.information.ChangePortletModeHelper;
import com.ibm.wps.state.information.InformationProvider;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Collections;
import java.util.Iterator;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;

import org.apache.pluto.om.window.PortletWindow;

public class InformationProviderImpl implements InformationProvider {
  private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, and 5655-M44, "
      + "(C) Copyright Example Vendor 2001, 2005 - All Rights reserved. US Government Users "
      + "Restricted Rights - Use, duplication or disclosure restricted by GSA "
      + "ADP Schedule Contract with Example Vendor.";

  /**
   * Kept for the whole life of the object; it is used both to read the bound state and to reach
   * the content model in isAuthorized.
   */
  protected final HttpServletRequest iRequest;
  /** State accessor factory */
  protected final StateAccessorFactory iStateFactory;

  /**
   * Built once from the request; both content-type getters read its "CcppAccept" attribute from
   * here.
   */
  protected final Profile iClientProfile;

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(InformationProviderImpl.class);

  private static final Identification identification = IdentificationMgr.getIdentification();

  public InformationProviderImpl(HttpServletRequest aRequest, StateManager aStateManager) throws StateException {
    iRequest = aRequest; // save the context

    // A StateException from the state manager propagates out of the constructor, so no instance
    // exists without a factory.
    iStateFactory = aStateManager.getAccessorFactory(StateAccessorFactory.class); // retrieve the state accessor factory

    ProfileFactory factory = ProfileFactory.getInstance();
    iClientProfile = factory.newProfile(iRequest);
  }

  /**
   *
   * Get the accept of the response content type.
   *
   * @return Returns the accept of the response content type.
   */
  public String getResponseContentType() {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "getResponseContentType()");
    }
    String mimeType = CcppUtils.readStringAttribute("CcppAccept", iClientProfile);
    if (LOGGER.isLogging(112)) {
      LOGGER.exit(112, "getResponseContentType()", mimeType);
    }
    return mimeType;
  }

  /**
   * Get the accept of the response content type.
   *
   * @return an iterator of accept strings.
   */
  public Iterator getResponseContentTypes() {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "getResponseContentTypes()");
      LOGGER.exit(112, "getResponseContentTypes()");
    }
    // Always yields exactly one element; Collections.singleton accepts null, so if the attribute
    // is absent and read as null the iterator still returns one null entry.
    return Collections.singleton(CcppUtils.readStringAttribute("CcppAccept", iClientProfile)).iterator();
  }

  /**
   *
   * Get the state bound to the http request.
   *
   * @return Returns the <code>StateHolder</code>
   *
   * @exception <code>StateNotInRequestException</code> if there is no state stored in the
   *            <code>HttpServletRequest</code> object.
   */
  public StateHolder getState() throws StateNotInRequestException {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "getState()");
    }
    // A new accessor is taken on each call and disposed as soon as the holder has been read, so no
    // accessor outlives the call.
    StateAccessor stateAcc = iStateFactory.getState(); // retrieve the state accessor
    StateHolder state = stateAcc.getStateHolder(iRequest); // retrieve the state holder
    stateAcc.dispose(); // dispose the state accessor

    if (LOGGER.isLogging(112)) {
      LOGGER.exit(112, "getState()", StateHelper.writeState(state));
    }
    return state;
  }

  public boolean isPortletModeAllowed(PortletMode mode, PortletWindow portletWindow) {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "isPortletModeAllowed(PortletMode, PortletWindow)", new Object[] {mode, portletWindow.getId()});
    }
    // Starts as allowed; the else-if chain stops at the first failing check, so an unsupported
    // mode never reaches the costlier authorization lookup.
    boolean result = true;
    // is mode supported?
    if (!PortletModeHelper.SUPPORTED_PORTLET_MODES.contains(mode)) {
      result = false;
    }
    // is mode EDIT and window transient portlet
    else if (PortletMode.EDIT.equals(mode) && identification.isTransient((com.ibm.portal.Identifiable) portletWindow.getPortletEntity())) {
      result = false;
    } else if (!isAuthorized(mode, portletWindow)) {
      result = false;
    }
    if (LOGGER.isLogging(112)) {
      LOGGER.exit(112, "isPortletModeAllowed(PortletMode, PortletWindow)", result);
    }
    return result;
  }

  public boolean isWindowStateAllowed(WindowState state) {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "isWindowStateAllowed(WindowState)", state);
    }
    boolean result = true;
    // Only membership in the supported set is checked here; unlike portlet modes there is no
    // authorization step.
    if (!WindowStateHelper.SUPPORTED_WINDOW_STATES.contains(state)) {
      result = false;
    }
    if (LOGGER.isLogging(112)) {
      LOGGER.exit(112, "isWindowStateAllowed(WindowState)", result);
    }
    return result;
  }

  protected boolean isAuthorized(final PortletMode mode, final PortletWindow portletWindow) {
    try {
      ModelUtil modelUtil = ModelUtil.from(iRequest);
      // The engine's own window type is needed for getCompositionId; another PortletWindow
      // implementation raises ClassCastException, which is caught below and treated as not
      // authorized.
      com.ibm.wps.pe.om.window.PortletWindow window = (com.ibm.wps.pe.om.window.PortletWindow) portletWindow;
      //the window model id, so we can get the content node (either portlet or page)
      ObjectID layoutModelId = window.getCompositionId();
      ContentModel contentModel = modelUtil.getContentModel();
      ContentNode contentNode = (ContentNode) contentModel.getLocator().findByID(layoutModelId);
      // A composition id that the locator cannot resolve means there is nothing to check against,
      // so the mode is denied.
      if (contentNode == null) {
        return false;
      }

      return ChangePortletModeHelper.isAuthorized(iRequest, contentNode, window, mode);
    } catch (ModelException e) {
      // Model and cast failures are logged with the window id and then fall through to return
      // false, so any failure in the lookup denies the mode instead of throwing.
      LOGGER.text(100, "isAuthorized",
          "Could not perform AC check for portlet window " + portletWindow.getId() + " due to the following exception: " + e.getMessage());
    } catch (ClassCastException e) {
      LOGGER.text(100, "isAuthorized",
          "Could not perform AC check for portlet window " + portletWindow.getId() + " due to the following exception: " + e.getMessage());
    }
    return false;
  }

}
