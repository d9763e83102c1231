package com.ibm.wps.pe.pc.waspc.services.persistence;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.information.ModePreferenceHandler;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.waspc.core.WaspcServiceUtils;
import com.ibm.wps.pe.pc.waspc.services.InternalPersistenceProvider;
import com.ibm.wps.pe.pc.waspc.util.InternalPortletData;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wsspi.portletcontainer.PortletWindowIdentifier;
import com.ibm.wsspi.portletcontainer.services.persistence.PreferenceAccessMode;
import com.ibm.wsspi.portletcontainer.services.persistence.PreferenceSet;
import com.ibm.wsspi.portletcontainer.services.persistence.PreferenceSetCtrl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PreferencesValidator;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Loads and stores portlet preferences through a WPPreferencesHierarchyImpl.
 */
public class WaspcPersistenceProviderImpl implements InternalPersistenceProvider {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final Logger logger = LogManager.getLogManager().getLogger(WaspcPersistenceProviderImpl.class);

    // Request attribute name which contains a map of preferences and is valid during a render.
    private static final String RENDER_PREFERENCES_MAP = "com.ibm.wps.pe.render.prefs.map";

    private final HttpServletRequest request;

    private final HttpServletResponse response;

    private final ModePreferenceHandler portalModePreferenceHandler;

    public WaspcPersistenceProviderImpl(HttpServletRequest request, HttpServletResponse response, ModePreferenceHandler aModePreferenceHandler) {
        this.request = request;
        this.response = response;
        this.portalModePreferenceHandler = aModePreferenceHandler;
    }

    /**
     * Loads the preferences of the given portlet window; during the render phase they are cached in the request.
     */
    public PreferenceSet load(PortletWindowIdentifier winId) throws IOException {
        InternalPortletData ipd = PortletUtils.getInternalPortletData(request);
        PortletWindow portletWindow = WaspcServiceUtils.getPortletWindow(winId);

        // Without internal portlet data the request is treated as outside the render phase, and
        // nothing is cached.
        boolean isRENDER = ipd != null && "RENDER_PHASE".equals(ipd.getLifecyclePhase());

        PreferenceSet prefs = null;

        Map<ObjectID, PreferenceSet> prefsMap = null;
        // check the request in case the preferences object was already created
        if (isRENDER) {
            // Render-phase cache keyed by portlet window object ID, so repeated loads for one
            // window in one render reuse the same hierarchy.
            prefsMap = (Map<ObjectID, PreferenceSet>)request.getAttribute(RENDER_PREFERENCES_MAP);
            if (prefsMap != null) {
                prefs = prefsMap.get(portletWindow.getObjectID());
                if (prefs != null) {
                    return prefs;
                }
            }
        }
        // Scope and mode come from the portal handler, so the hierarchy picks the entity level
        // that handler dictates.
        ObjectID preferencesScope = portalModePreferenceHandler.getPreferencesScope();
        PortletMode currentPortletMode = portalModePreferenceHandler.getRealPortletMode(portletWindow);
        PreferencesValidator preferencesValidator = portletWindow.getPortletDefinition().getServletDefinition().getPreferencesValidator();
        prefs = new WPPreferencesHierarchyImpl(portletWindow, request, response, preferencesScope, currentPortletMode, preferencesValidator, portalModePreferenceHandler);
        if (isRENDER) {
            if (prefsMap == null) {
                prefsMap = new HashMap<ObjectID, PreferenceSet>(11);
                request.setAttribute(RENDER_PREFERENCES_MAP, prefsMap);
            }
            // A later load of the same window in this render returns this instance until store
            // evicts it.
            prefsMap.put(portletWindow.getObjectID(), prefs);
        }

        return prefs;
    }

    /**
     * Stores the preferences held by the given controller.
     */
    public void store(PortletWindowIdentifier winId, PreferenceSetCtrl prefsCtrl) throws IOException {
        // Only controllers from WPPreferencesHierarchyImpl.getController are accepted; any other
        // implementation fails with ClassCastException.
        WPPreferencesHierarchyImpl.WaspcController waspcctrl = (WPPreferencesHierarchyImpl.WaspcController)prefsCtrl;
        // The data is written before the cached entry is evicted. If store throws, the cached
        // hierarchy stays in the request.
        waspcctrl.store();

        PortletWindow portletWindow = WaspcServiceUtils.getPortletWindow(winId);

        // remove the cached preferences from the request so the next prefs.load() will
        // acquire a new object with the latest prefs.
        InternalPortletData ipd = PortletUtils.getInternalPortletData(request);
        if (ipd != null && "RENDER_PHASE".equals(ipd.getLifecyclePhase())) {
            Map<ObjectID, PreferenceSet> prefsMap = (Map<ObjectID, PreferenceSet>)request.getAttribute(RENDER_PREFERENCES_MAP);
            if (prefsMap != null) {
                // Evicting forces the next load to build a new hierarchy with the stored values.
                prefsMap.remove(portletWindow.getObjectID());
            }
        }
    }

    /**
     * This method returns the preferenceAccess mode for the given portlet.
     * 
     * @param winId PortletWindowIdentifier
     * @return PreferenceAccessMode
     */
    public PreferenceAccessMode getPreferenceAccessMode(PortletWindowIdentifier winId) {
        PortletWindow pw = WaspcServiceUtils.getPortletWindow(winId);

        // Config mode is always writable. A handler result of 1 makes it read-only. Everything
        // else keeps the default.
        PreferenceAccessMode rc = PreferenceAccessMode.WRITEABLE_DEFAULT;
        PortletMode mode = portalModePreferenceHandler.getRealPortletMode(pw);
        if (PortletModeHelper.CONFIG_MODE.equals(mode)) {
            rc = PreferenceAccessMode.WRITEABLE_TRUE;
        }
        else if (portalModePreferenceHandler.canSavePreferences(pw) == 1) {
            rc = PreferenceAccessMode.WRITEABLE_FALSE;
        }
        if (logger.isLogging(112)) {
            logger.text(112, "getPreferenceAccessMode", "mode is {0} for window {1}", new Object[] { rc, pw });
        }
        return rc;
    }

    /**
     * Tries to find a changed portletEntity in the PortletEntityChanges request attribute. A portlet can change its
     * portletEntity during a portlet action.
     * 
     * @param portletWindow Portletwindow which is rendered or for which contributions are required.
     * @return the changed portlet entity or null.
     */
    public PortletEntity getPortletEntityChange(PortletWindow portletWindow) {
        if (logger.isLogging(111)) {
            logger.entry(111, "getPortletEntityChange(PortletWindow pWin)", portletWindow);
        }
        PortletEntity pe = null;
        @SuppressWarnings("unchecked")
        Map<PortletWindow, PortletEntity> portletEntityChanges = (Map<PortletWindow, PortletEntity>)request.getAttribute("com.ibm.wps.pe.pc.std.PortletEntityChanges");
        if (portletEntityChanges != null) {
            pe = (PortletEntity)portletEntityChanges.get(portletWindow);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, "getPortletEntityChange", pe);
        }
        return pe;
    }
}
