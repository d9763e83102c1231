/*
 * Manages a pooled, reusable object through which the portlet container changes a portlet window's
 * mode, window state and render parameters in the portal's navigational state. reset() loads the
 * per-request context: window, current mode, request, accessor factories, content node, state
 * holder and shared-state mapper. Each setter then works through one PortletAccessorController,
 * which is built lazily from that state holder and cached. dispose() disposes the cached
 * controller, clears the references and puts the instance back into its pool. Calls must therefore
 * run in the order reset, setters, dispose.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.services.parameters.BaseParameterController;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.portletcontainer.services.information.PortletStateProvider;

import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("deprecation")
public class PortletActionProviderImpl implements PortletStateProvider, Disposable {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
                    + "(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
                    + "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
                    + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Shared singleton that writes render parameters into the state holder for
     * setRenderParameters.
     */
    protected final static BaseParameterController PARAM_CTRL = BaseParameterController.INSTANCE;

    private final static Logger LOGGER = LogManager.getLogManager().getLogger(PortletActionProviderImpl.class);

    protected PortletAccessorFactory portletFactory;

    protected PortletTargetAccessorFactory targetFactory;

    // reused per instance
    private PortletAccessorController _portletController;

    /**
     * Request passed to ChangePortletModeHelper when switching modes.
     */
    protected HttpServletRequest request;

    protected PortletWindow portletWindow;

    /**
     * Mode the window was in when reset() ran; setPortletMode consults it so that a window in
     * compatibility mode stays there.
     */
    protected PortletMode currentMode;

    protected ContentNode contentNode;

    // cache
    protected final ObjectPool<PortletActionProviderImpl> pool;

	protected StateHolderController state;

    protected SharedStateMapper sharedStateMapper;

    /**
     * The pool may be null; dispose() then clears the instance without recycling it.
     */
    public PortletActionProviderImpl(ObjectPool<PortletActionProviderImpl> pool) {
        this.pool = pool;
    }

    public void setPortletMode(PortletMode mode) {
        if(LOGGER.isLogging(112)){
            LOGGER.entry(112, "changePortletMode(PortletMode)", mode);
        }
        // A window already in compatibility mode that asks for EDIT is kept in compatibility mode
        // rather than switched to plain EDIT.
        if (PortletModeHelper.COMPATIBILITY_MODE.equals(this.currentMode)
                && PortletMode.EDIT.equals(mode)) {
            mode = PortletModeHelper.COMPATIBILITY_MODE;
        }
        try {
            // The helper also needs the content node and the request, so the switch cannot be done
            // on the accessor controller alone.
            ChangePortletModeHelper.changePortletMode(request, getPortletController(), this.portletWindow,
                    this.contentNode, mode);
        }
        catch (ModelException e) {
            LOGGER.text(112, "changePortletMode(PortletMode)", "Could not switch to portlet mode \"" + mode + "\"",
                    e);
            // The checked ModelException is logged above and rethrown unchecked, because this
            // setter declares no exceptions.
            throw new RuntimeException(e);
        }
        if(LOGGER.isLogging(112)){
            LOGGER.exit(112, "changePortletMode(PortletMode)");
        }
    }

	public void setPortletWindowState(WindowState state) {
        if(LOGGER.isLogging(112)){
            LOGGER.entry(112, "changePortletWindowState(WindowState)", state);
        }
        // The window state is applied as given, with no compatibility-mode translation like the
        // one in setPortletMode.
        getPortletController().setWindowState(state);
        if(LOGGER.isLogging(112)){
            LOGGER.exit(112, "changePortletWindowState(WindowState)");
        }
	}

	/**
	 * Built on first use from the factory, window ID and state holder stored by reset(). Calling
	 * it before reset() therefore fails with a NullPointerException. The instance owns the
	 * controller until dispose().
	 */
	protected PortletAccessorController getPortletController() {
        if (_portletController==null){
            _portletController = portletFactory.getPortletAccessorController(portletWindow.getObjectID(), state);
        }
        
        return _portletController;
    }

    public void setRenderParameters(Map<String, String[]> params){
        if(LOGGER.isLogging(112)){
            LOGGER.entry(112, "setRenderParameters(Map)", StringUtils.printParameters(params));
        }
        // Existing render parameters are always cleared first, so an empty map removes all of
        // them, and a non-empty map replaces them rather than merging.
        getPortletController().getParameters().clear();
        try{
            if (!params.isEmpty()){
                // The write goes through the shared controller with the shared-state mapper and
                // portlet factory, not only through the cached accessor controller.
                PARAM_CTRL.setRenderParameters(params, this.state, portletWindow, this.sharedStateMapper, this.portletFactory);
            }
        }
        catch (ModelException ex) {
            // Both checked exceptions are rethrown unchecked, because this setter declares none.
            throw new RuntimeException(ex);
        }
        catch (com.ibm.portal.state.exceptions.StateException ex) {
            throw new RuntimeException(ex);
        }
        if(LOGGER.isLogging(112)){
            LOGGER.exit(112, "setRenderParameters(Map)");
        }
	}

    /**
     * Clearing the cached controller makes the next getPortletController() build one for the new
     * window and state. The response argument is not kept.
     */
    public void reset(PortletWindow portletWindow, PortletMode currentMode, HttpServletRequest request, HttpServletResponse response,
            PortletAccessorFactory portletFactory, PortletTargetAccessorFactory targetFactory, ContentNode contentNode,
            StateHolderController state, SharedStateMapper sharedStateMapper) {
        // init fields
        this._portletController = null;
        this.portletFactory = portletFactory;
        this.targetFactory = targetFactory;
        this.request = request;
        this.sharedStateMapper = sharedStateMapper;
        this.portletWindow = portletWindow;
        this.currentMode = currentMode;
        this.contentNode = contentNode;
        this.state = state;
    }

    /**
     * Package-private access to the state holder set by reset().
     */
    StateHolderController getState() {
        return state;
    }

    /**
     * The child controller is disposed before its reference is cleared, so it can still be
     * reached. Putting the instance into the pool comes last, so a reused instance starts with no
     * stale request state.
     */
    public void dispose() {
        // dispose children
        Disposer.dispose(_portletController);
        // dispose references
        this._portletController = null;
        this.request = null;
        this.sharedStateMapper = null;
        this.state = null;
        this.currentMode = null;
        this.contentNode = null;
        this.portletWindow = null;
        this.portletFactory = null;
        this.targetFactory = null;
        this.portletWindow = null;
        
        // reput this in the pool
        if(this.pool!=null){
            // Returns this instance to the pool given to the constructor.
            this.pool.put(this);
        }
    }
}
