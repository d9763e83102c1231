/*
 * Builds render and action URLs for a portlet window. Unlike the resource URL provider, reset()
 * creates the URL at once from the base state. If the request's fragment selection calls for it,
 * reset() carries that selection into the URL, and if the client profile asks for it, reset() adds
 * a fragment ID. It then targets the window for rendering. setAction() retargets the URL to a
 * portlet action and stamps "ibm.inv" into the selection parameters; setParameters() writes
 * parameters through the shared parameter controller. dispose() clears the selection factory,
 * while the fragment selection service is kept for the instance's whole lifetime.
 */
package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.accessors.url.URLAccessorFactoryEx;
import com.ibm.wps.state.services.parameters.SharedStateMapper;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.util.StringUtils;
import com.ibm.wsspi.portletcontainer.services.information.PortletURLProvider20;

import java.util.Map;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PortletURLProviderImpl extends AbstractPortletURLProviderImpl<PortletURLProviderImpl> implements PortletURLProvider20,
        Identifiable, Disposable {

    private static final String COPYRIGHT =
            "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
                    + "(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
                    + "US Government Users Restricted Rights - Use, duplication or " //$NON-NLS-1$
                    + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletURLProviderImpl.class);

    protected SelectionAccessorFactory selectionAccessorFactory;

    /**
     * Fixed by the constructor, so it survives pooling and is not cleared by dispose().
     */
    protected final FragmentSelectionService frgSelectionSvc;

    public PortletURLProviderImpl(ObjectPool<PortletURLProviderImpl> pool, ProfileFactory profileFactory,
            FragmentSelectionService frgSelectionSvc) {
        super(pool, profileFactory);
        this.frgSelectionSvc = frgSelectionSvc;
    }

    @Override
    public void dispose() {
        // Only the selection factory is cleared here before the superclass dispose runs.
        this.selectionAccessorFactory = null;
        super.dispose();
    }
    

    public void reset(PortletWindow portletWindow, PortletMode portletMode, Boolean allowRelative, HttpServletRequest request,
            HttpServletResponse response, URLAccessorFactoryEx urlFactory, StateHolder baseState,
            PortletAccessorFactory portletFactory, PortletTargetAccessorFactory targetAccessorFactory,
            SelectionAccessorFactory selectionAccessorFactory, SharedStateMapper sharedStateMapper)
            throws StateException {
        if(LOGGER.isLogging(110)){
            LOGGER.entry(110, "reset()", new Object[] {portletWindow});
        }

        // reset superclass
        super.reset(portletWindow, portletMode, request, response, urlFactory, portletFactory, targetAccessorFactory,
                sharedStateMapper);

        // init fields
        this.selectionAccessorFactory = selectionAccessorFactory;

        // A null clone means the URL is built directly from the base state. This must precede the
        // fragment handling and targeting, which both work on the new URL's state.
        createURL(urlFactory, baseState, allowRelative, null);

        // Handle fragment identifier
        handleFragmentIdentifier();

        final PortletTargetAccessorController targetController = getTargetController(getState());
        // The controller is disposed in finally, so it is released even if setTarget throws.
        assert targetController != null;// we need a target controller
        try{
            // Every URL starts as a render URL for this window; setAction() can later change the
            // target.
            targetController.setTarget(TargetType.PORTLET_RENDER, this.portletWindow.getObjectID());
        }finally{
            targetController.dispose();
        }

        if(LOGGER.isLogging(110)){
            LOGGER.exit(110, "reset()");
        }
    }

    /**
     * Runs two independent steps: it copies a matching fragment selection into the URL state, and
     * it adds a fragment ID when the client profile requests one.
     */
    protected void handleFragmentIdentifier() throws StateException {
        final FragmentSelection fragmentSelection = this.frgSelectionSvc.getFragmentSelection(this.request);
        
        // The selection is carried over only when all three hold: a selection exists, it keeps the
        // render mode, and it refers to a portlet window.
        if (fragmentSelection != null && fragmentSelection.keepRenderMode() && fragmentSelection.isPortletWindow()){
            if (LOGGER.isLogging(112)){
                LOGGER.text(112, "reset()", "Generating a fragment URL: " + fragmentSelection);
            }
            // carry the fragment selection over into the URL's state
            this.frgSelectionSvc.setFragmentSelection(this.selectionAccessorFactory, this.url.getState(), fragmentSelection);
        }

        // Reads the "FragmentIdentifier" boolean attribute from the client's profile for this
        // request. When it is true, the window's object ID is added as the URL fragment.
        final Profile profile = this.profileFactory.newProfile(this.request);
        if (CcppUtils.readBooleanAttribute("FragmentIdentifier", profile)){
            if (LOGGER.isLogging(112)){
                LOGGER.text(112, "reset()", "Setting fragment identifier: " + this.portletWindow.getObjectID());
            }
            this.url.addFragmentID(this.portletWindow.getObjectID());
        }
    }

    public void setAction() {
        if(LOGGER.isLogging(110)){
            LOGGER.entry(110, "setAction()");
        }

        // This overload also receives the request, unlike the one used in reset().
        final PortletTargetAccessorController targetController = getTargetController(getState(), this.request);
        final SelectionAccessorController selectionAccessor = this.selectionAccessorFactory.getSelectionAccessorController(getState());

        try {
            targetController.setTarget(TargetType.PORTLET_ACTION, this.portletWindow.getObjectID());

            final Map<String, String[]> selectionMap = selectionAccessor.getParameters();

            // ibm.inv holds the current time shifted back by YEAR_OF_THE_TIGER
            final long validTime = System.currentTimeMillis() - YEAR_OF_THE_TIGER;
            // put replaces any earlier "ibm.inv" value, so repeated calls leave only the latest
            // timestamp.
            selectionMap.put("ibm.inv", new String[] {
                String.valueOf(validTime)
            });
        }
        finally{
            // Both controllers are released in finally, even if setting the target or the
            // parameter fails.
            targetController.dispose();
            selectionAccessor.dispose();
        }

        if(LOGGER.isLogging(110)){
            LOGGER.exit(110, "setAction()");
        }
    }

    public void setParameters(Map<String, String[]> params) {
        final boolean isLogging = LOGGER.isLogging(112);
        if(isLogging){
            LOGGER.entry(112, "setParameters", new Object[] {
                    StringUtils.printParameters(params)
            });
        }

        try{
            // Parameters are written through the shared controller with the window, shared-state
            // mapper and both accessor factories. The checked exceptions below are rethrown
            // unchecked, because the setter declares none.
            PARAM_CTRL.setParameters(params, this.getState(), this.portletWindow, this.sharedStateMapper,
                    this.targetAccessorFactory, this.portletFactory, true);
        }
        catch (ModelException ex){
            throw new RuntimeException(ex);
        }
        catch (StateException ex){
            throw new RuntimeException(ex);
        }

        if(isLogging){
            LOGGER.exit(112, "setParameters");
        }
    }
}
