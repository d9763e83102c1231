/*
 * Implements the portlet URL interface as a pooled accessor that writes window state, portlet
 * mode, render parameters and the secure flag onto an engine URL. reset binds the engine URL, the
 * request and a controller that the factory builds for the given object ID over the URL's state.
 * Each setter checks its argument, and the mode and state setters also check it against the
 * request, before delegating. reset must run before any setter, and dispose ends that use by
 * releasing the controller and returning the instance to the pool.
 */
package com.ibm.wps.state.accessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.nls.accessors.portlet.exceptions.NlsNameInvalidException;
import com.ibm.wps.state.nls.accessors.portlet.exceptions.NlsNameIsNullException;
import com.ibm.wps.state.nls.accessors.portlet.exceptions.NlsPortletModeIsNullException;
import com.ibm.wps.state.nls.accessors.portlet.exceptions.NlsPortletModeNotAllowedException;
import com.ibm.wps.state.nls.accessors.portlet.exceptions.NlsValueIsNullException;
import com.ibm.wps.state.nls.accessors.portlet.exceptions.NlsWindowStateIsNullException;
import com.ibm.wps.state.nls.accessors.portlet.exceptions.NlsWindowStateNotAllowedException;
import com.ibm.wps.util.pool.ObjectPool;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSecurityException;
import javax.portlet.PortletURL;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

public class PortletURLImpl extends AccessorBase implements PortletURL {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletURLImpl.class);

    /**
     * Kept for the life of the instance across pool reuse; the three fields below change with each
     * reset.
     */
    protected final PortletAccessorFactory accessorFactory;

    protected EngineURL             engineURL;
    protected PortletAccessorController ctrl;
    protected PortletRequest            req;

    public PortletURLImpl(ObjectPool aPool, PortletAccessorFactory aAccessorFactory) {
        super(aPool);
        accessorFactory = aAccessorFactory;
    }

    public void reset(ObjectID aID, EngineURL aEngineURL, PortletRequest aRequest) {
        engineURL   = aEngineURL;
        req         = aRequest;
        // The controller works on the engine URL's own state, so every later write through ctrl
        // changes what this URL carries.
        ctrl        = accessorFactory.getPortletController(aID, engineURL.getState());
    }

    public void setWindowState(WindowState wndState)  throws WindowStateException {
        if (wndState == null)
            throw new NlsWindowStateIsNullException();

        // A state the request does not allow is rejected before ctrl is touched, so the URL keeps
        // its previous window state.
        if (!req.isWindowStateAllowed(wndState))
            throw new NlsWindowStateNotAllowedException(req, wndState);

        ctrl.setWindowState(wndState);
    }

    public void setPortletMode(PortletMode portletMode) throws PortletModeException {
        if (portletMode == null)
            throw new NlsPortletModeIsNullException();

        if (!req.isPortletModeAllowed(portletMode))
            throw new NlsPortletModeNotAllowedException(req, portletMode);

        ctrl.setPortletMode(portletMode);
    }

    public void setParameter(String name, String newValue) {
        if (name == null)
            throw new NlsNameIsNullException();

        if (name.length() <= 0)
            throw new NlsNameInvalidException(name);

        if (newValue == null)
            throw new NlsValueIsNullException(name);

        Map params = ctrl.getParameters();
        // A single value is wrapped as a one-element array, so both setParameter forms store the
        // same shape: name "a" with "x" becomes {"x"}.
        params.put(name, new String [] { newValue });
    }

    public void setParameter(String name, String[] newValues) {
        if (name == null)
            throw new NlsNameIsNullException();

        if (name.length() <= 0)
            throw new NlsNameInvalidException(name);

        if (newValues == null)
            throw new NlsValueIsNullException(name);

        int i;

        // The whole array is scanned before the put, so one null element rejects it and the
        // parameter map stays unchanged.
        for (i = 0; i < newValues.length; ++i)
            if (newValues[i] == null)
                throw new NlsValueIsNullException(name);

        Map params = ctrl.getParameters();
        params.put(name, newValues);
    }

    public void setParameters(Map parameters) {
        if (parameters == null)
            throw new NlsValueIsNullException(null);

        Map params = ctrl.getParameters();

        // replaces all existing parameters
        params.clear();
        // Entries are put as given, without the per-name checks of setParameter; an empty map
        // leaves the URL with no parameters.
        params.putAll(parameters);
    }

    public void setSecure(boolean secure) throws PortletSecurityException {
        engineURL.setSecure(secure);
    }

    public void dispose() {
        // The controller is released while still referenced, and the instance goes back to the
        // pool only after its fields are cleared.
        ctrl.dispose();
        engineURL   = null;
        req         = null;
        pool.put(this);
    }
}
