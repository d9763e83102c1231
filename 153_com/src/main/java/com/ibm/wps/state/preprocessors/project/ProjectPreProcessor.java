package com.ibm.wps.state.preprocessors.project;

import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.service.PortalPocService;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.exceptions.MissingSharedStateIdException;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.SharedStateAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerService;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.net.URI;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * Pre-processor that switches the project state from edit back to view mode
 * when the selected node disables the edit mode.
 */
public class ProjectPreProcessor implements PreProcessor {
    /**
     * Copyright
     */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Vendor 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    /**
     * LOGGER
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ProjectPreProcessor.class);


    /** Constant representation of utb:closed **/
    private static final URI UTB_CLOSED = URI.create("utb:closed");
    
    /** UTB namespace URI, indicating uri of state selection. **/
    private static final String UTB_NS_URI = "http://www.ibm.com/xmlns/prod/websphere/portal/utb";
    /** UTB local part. **/
    private static final String UTB_LOCAL_PART = "state";
    /** QNAME for UTB. **/
    private static final QName QNAME_UTB = new QName(UTB_NS_URI, UTB_LOCAL_PART);

    /**
     * Value passed when resolving back to view mode.
     */
    private static final String MODE_VIEW = "view";
    /**
     * Edit mode is recognised by this value, not by the string "edit". isEditMode compares it
     * case-sensitively against the first parameter value only.
     */
    private static final String MODE_EDIT = "open";
    
    /**
     * Metadata key on the content node. When it holds "true" in any letter case, edit mode is left
     * for that node.
     */
    private static final String PARAM_MODE_DISABLE_EDIT = "theme.disable.edit.mode";

    /**
     * Compared after lowercasing, so it must stay lowercase or no node will ever count as
     * view-only.
     */
    private static final String PARAM_MODE_DISABLE_EDIT_VAL = "true";

    /** State manager service home. **/
    protected final PortalStateManagerServiceHome stateServiceHome;
    /** Resolver service home. **/
    protected final PortalPocServiceHome portalPocServiceHome;
    /** Navigation model provider. **/
    protected final NavigationModelProvider navModelProvider;
    
    /** Meta data provider. */
    private final ContentMetaDataModelProvider metaDataModelProvider;

    /**
     * Creates ProjectPreProcessor.
     * 
     * @param ctx processing phase context
     */
    public ProjectPreProcessor(final ProcessingPhaseContext ctx) {
        this(ctx.getNavigationModelProvider(), ctx.getContentMetaDataModelProvider(), ctx
                .getPortalStateManagerServiceHome(), ctx.getPortalPocServiceHome());
    }

    /**
     * Creates ProjectPreProcessor.
     * 
     * @param navModelProvider navigation model provider
     * @param metaDataModelProvider content meta data model provider
     * @param stateServiceHome state service home
     * @param portalPocServiceHome portal poc service home
     */
    public ProjectPreProcessor(final NavigationModelProvider navModelProvider,
                               final ContentMetaDataModelProvider metaDataModelProvider,
                               final PortalStateManagerServiceHome stateServiceHome,
                               final PortalPocServiceHome portalPocServiceHome) {
        this.navModelProvider = navModelProvider;
        this.metaDataModelProvider = metaDataModelProvider;
        this.stateServiceHome = stateServiceHome;
        this.portalPocServiceHome = portalPocServiceHome;
    }

    /**
     * Validates request, response, controller.  
     * Executes preprocessing current view/edit state and if required switches back to view.
     *
     * @param request the <code>HttpServletRequest</code>
     * @param response the <code>HttpServletResponse</code>
     * @param controller the <code>StateHolderController</code>
     */
    public void process(final HttpServletRequest request,
                        final HttpServletResponse response,
                        final StateHolderController controller) throws PreProcessorException {
        // Assertions run only with -ea. Otherwise a null argument surfaces later as a
        // NullPointerException.
        assert request != null;
        assert response != null;
        assert controller != null;
        
        if (LOGGER.isLogging(111)) {
            // The state is serialized only when tracing at level 111 is on.
            LOGGER.entry(111, "process()", new Object[] {request, response, StateHelper.writeState(controller)});
        }
        
        try {
            final PortalStateManagerService pssSvc = stateServiceHome.getPortalStateManagerService(request, response);
            
            //Only change to view mode if in edit mode
            if (isEditMode(controller, pssSvc)) {
                // The selection is read only in edit mode, so view-mode requests never touch the
                // navigation or metadata models.
                final ObjectID nodeID = getSelectedNodeID(pssSvc, controller);

                // Without a selection there is no node to check, and the state stays in edit mode.
                if (nodeID != null) {
                    // Both models are fetched for this request and response. The cast assumes the
                    // locator returns a NavigationNode for the selected ID.
                    if (isViewOnlyNode(request, response, 
                            (NavigationNode)navModelProvider.getNavigationModel(request, response).getLocator().findByID(nodeID), 
                            metaDataModelProvider.getContentMetaDataModel(request, response))) {
                        editToViewMode(controller, portalPocServiceHome.getPortalPocService(request, response));
                    }
                }
                
                //nodeID == null, OK
            }
        } catch (StateException e) {
            // All three checked failure kinds are wrapped in the same NLS exception. The exit
            // trace below is then skipped.
            throw new NlsPreProcessorException(this, e);
        } catch (ResolutionException e) {
            throw new NlsPreProcessorException(this, e);
        } catch (ModelException e) {
            throw new NlsPreProcessorException(this, e);
        }
        
        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "process()", StateHelper.writeState(controller));
        }
    }

    /**
     * Returns the public id of the selected node.
     * 
     * @param pssSvc portal state manager service
     * @param controller state holder controller
     * @return ObjectID of selected node, or null
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     * @throws InvalidSelectionNodeIdException
     */
    private static ObjectID getSelectedNodeID(final StateManagerService pssSvc, 
                                              final StateHolder controller)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException, InvalidSelectionNodeIdException {
        // The cast relies on the service returning a SelectionAccessorFactory for that class key.
        final SelectionAccessorFactory factory = (SelectionAccessorFactory)pssSvc
                                                 .getAccessorFactory(SelectionAccessorFactory.class);
        final SelectionAccessor selAccessor = factory.getSelectionAccessor(controller);
        
        try {
            return selAccessor.getSelection();
        } finally {
            // The accessor is disposed even when getSelection throws, so it is released on every
            // path.
            selAccessor.dispose();
        }
    }

    /**
     * Performs switch from edit to view mode using the pocService.
     * 
     * @param controller state holder controller
     * @param pocService poc service
     * @throws ResolutionException
     * @throws StateException
     */
    private void editToViewMode(final StateHolderController controller             , final PortalPocService pocService) throws ResolutionException, StateException {
        // The level is read once, so the before and after traces of one call are either both
        // written or both skipped.
        final boolean traceInfo = LOGGER.isLogging(112);

        if (traceInfo) {
            LOGGER.entry(112, "editToViewMode()");
            LOGGER.text(112, "editToViewMode()", "State before resolving {0}", 
                            new Object[] {StateHelper.writeState(controller)});
        }
        
        // Resolving utb:closed with mode "view" and no extra parameters changes the state held by
        // controller in place. Nothing is returned.
        pocService.resolve(controller, UTB_CLOSED,
                           MODE_VIEW, Collections.<String, Object> emptyMap());
        
        if (traceInfo) {
            LOGGER.text(112, "editToViewMode()", "State after resolving {0}", 
                            new Object[] {StateHelper.writeState(controller)});
            LOGGER.exit(112, "editToViewMode()");
        }
    }
    
    /**
     * Return true if view only node.
     * @param request the <code>HttpServletRequest</code>
     * @param response the <code>HttpServletResponse</code>
     * 
     * @param node navigation node to check
     * @param metaDataModel content meta data model
     * @return true if view only node
     * @throws ModelException 
     */
    private final boolean isViewOnlyNode(HttpServletRequest request, HttpServletResponse response, NavigationNode node, 
                                         ContentMetaDataModel metaDataModel) throws ModelException {
        final boolean traceDebug = LOGGER.isLogging(112);
        
        if (traceDebug) {
            LOGGER.entry(112, "isViewOnlyNode", new Object[] {node, metaDataModel});
        }
        
        // Defaults to false. A content node that is not a MetaDataProvider, or that has no value
        // under the key, keeps edit mode.
        boolean viewOnly = false;
        ContentNode contentNode = (node != null) ? node.getContentNode() : null;
        if (contentNode instanceof MetaDataProvider) {
            // The cast assumes the metadata value is a String.
            String mode = (String)metaDataModel.getMetaData(contentNode).getValue(PARAM_MODE_DISABLE_EDIT);
            
            if (traceDebug) {
                LOGGER.text(112, "isViewOnlyNode()", "UTB mode is {0}", new Object[] {mode});
            }
            
            if (mode != null) {
                // Lowercasing makes "TRUE" and "True" match. Surrounding spaces still prevent a
                // match, so " true" leaves the node editable.
                mode = mode.toLowerCase();
                
                if (mode.equals(PARAM_MODE_DISABLE_EDIT_VAL)) {
                    viewOnly = true;
                } //else default -- remain false
            } //else default -- remain false
        }
        
        if (traceDebug) {
            LOGGER.exit(112, "isViewOnlyNode", viewOnly);
        }
        return viewOnly;
    }
    
    /**
     * Returns true if we are in edit mode.
     * 
     * @param controller state holder controller
     * @param pssSvc portal state manager service
     * @return true if in edit mode
     * @throws PreProcessorException
     * @throws UnknownAccessorTypeException
     * @throws CannotInstantiateAccessorException
     * @throws MissingSharedStateIdException
     */
    private final boolean isEditMode(final StateHolderController controller,
                                     final StateManagerService pssSvc)
    throws PreProcessorException, UnknownAccessorTypeException, CannotInstantiateAccessorException,
           MissingSharedStateIdException {
        final boolean traceDebug = LOGGER.isLogging(112);
        
        if (traceDebug) {
            LOGGER.entry(112, "isEditMode");
        }
        
        boolean editMode = false;
        
        final PortletAccessorFactory paf = (PortletAccessorFactory)pssSvc.getAccessorFactory(PortletAccessorFactory.class);
        // "global" names the shared state scope whose parameters hold the UTB mode.
        final SharedStateAccessor globalScope = paf.getSharedStateAccessor("global", controller);

        try {
            // With no global shared state, the request counts as not in edit mode.
            if (globalScope != null) {
                final String[] projMode = ((String[])globalScope.getParameters().get(QNAME_UTB));
                
                if (traceDebug) {
                    LOGGER.text(112, "isEditMode", "projMode [{0}]", new Object[] {StringUtils.printArray(projMode)});
                }
                
                // Only the first value decides. ["open","view"] counts as edit mode, while
                // ["view","open"] does not. A missing or empty array means not in edit mode.
                if (projMode != null && projMode.length > 0) {
                    editMode = projMode[0].equals(MODE_EDIT);
                }
            }
        } finally {
            // Disposal runs whether or not reading the parameters throws.
            Disposer.dispose(globalScope);
        }
        
        if (traceDebug) {
            LOGGER.exit(112, "isEditMode", editMode);
        }
        return editMode;
    }
}
