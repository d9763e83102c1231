package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.TargetType;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.engine.phases.ResourceServingConstants;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * This PreProcessor identifies RESOURCE targets in portlet requests and
 * places the identified resource node into the request attributes.
 * </p>
 * <p>
 * The given {@link PortalStateManagerServiceHome} will be used to get a
 * PortalStateManagerService instance.
 * </p>
 */
public class ResourceSelectionImpl extends BasicSelectionPreProcessor
    implements ResourceServingConstants
{
     /** REV_INFO. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
                                            "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
                                            "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                            "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                            "Contract with Example Vendor."; //$NON-NLS-1$

    /** Logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(ResourceSelectionImpl.class);

    /** 
     * Public constructor 
     * 
     * @param stateManagerHome State Mgr home
     * @param contentModelHome Content Mgr home
     * */
    public ResourceSelectionImpl(final PortalStateManagerServiceHome stateManagerHome,
    		                     final ContentModelHome contentModelHome)
    {
    	// The homes are used as passed. The no-argument constructor instead looks them up through
    	// JNDI in the superclass and throws IllegalStateException if that fails.
    	super(stateManagerHome, contentModelHome);
    }

    /**
     * Default constructor, the homes are looked up via JNDI. */
    public ResourceSelectionImpl() {}
    
    /**
     * <p> The {@link HttpServletRequest} passed to this PreProcessor will be
     * checked for a portlet resource target. If one is found, the
     * corresponding layout node is stored as resource target in the
     * request. </p>
     * 
     * @param req the request to parse.
     * @param res the response for this request.
     * @param controller {@link StateHolderController} that holds the state.
     * @throws PreProcessorException if any error occures during the 
     *         processing of this request.
     */
    @Override
    public void process(final HttpServletRequest req,
                        final HttpServletResponse res,
                        final StateHolderController controller)
        throws PreProcessorException
    {
        assert req != null;
        assert res != null;
        assert controller != null;
        
        if (cLogger.isLogging(111))
            cLogger.entry(111,"process()",req, //$NON-NLS-1$
                    StateHelper.writeState(controller));
        
        try
        {
            StateManagerService stateManager =
              stateManagerHome.getPortalStateManagerService(req, res);
            
            try
            {
                // Get PortletTargetAccessor from AccessorFactory
                PortletTargetAccessorFactory ptaFactory = 
                    stateManager
                              .getAccessorFactory(PortletTargetAccessorFactory.class);
                // The accessor is acquired after the state manager and disposed in the inner
                // finally block, so it is released before the state manager.
                PortletTargetAccessor pta = 
                    ptaFactory.getPortletTargetAccessor(controller);

                try
                {
                    // Only portlet resource targets with an ObjectID are handled; every other
                    // request passes through without change.
                    if (pta != null && pta.getTargetType() == TargetType.PORTLET_RESOURCE)
                    {
                        ObjectID resourceID = pta.getObjectID();                                    
                        if (resourceID != null)
                        {
                            SelectionAccessorFactory selAccFactory =
                               stateManager
                                .getAccessorFactory(SelectionAccessorFactory.class);
                            // The resource ID is resolved as a layout node of the currently
                            // selected page. The selection must therefore name a ContentPage;
                            // otherwise getLayoutNode returns null.
                            LayoutNode layoutNode = this.getLayoutNode(resourceID,  
                                    this.getSelection(controller, selAccFactory),
                                    req, res);

                            // An unresolvable resource fails the request. This exception carries
                            // no cause and is rethrown unchanged by the StateException handler
                            // below.
                            if (layoutNode == null)
                            {
                                throw new NlsPreProcessorException(this);
                            }
                            
                            StateHelper.setResourceTarget(req, layoutNode);
                        }                             
                    }                
                }
                finally
                {
                    Disposer.dispose(pta);
                }                
            }
            finally
            {
                stateManager.dispose();
            }
        }
        catch (StateException ex)
        {
            if (cLogger.isLogging(112))
                cLogger.text(112, "process()", "Caught a StateException.", ex); //$NON-NLS-1$ //$NON-NLS-2$
            // PreProcessorExceptions are passed on as they are; other StateExceptions are wrapped.
            if (ex instanceof PreProcessorException)
                throw (PreProcessorException)ex;
            else
                throw new NlsPreProcessorException(this, ex);
        }
        catch (ModelException ex)
        {
            // ModelExceptions from the layout lookup are caught here, after both finally blocks
            // have disposed their resources.
            if (cLogger.isLogging(112))
                cLogger.text(112, "process()", "Caught a ModelException.", ex); //$NON-NLS-1$ //$NON-NLS-2$
            throw new NlsPreProcessorException(this, ex);
        }
        
        // Reached only on success; a failure leaves no exit trace.
        if (cLogger.isLogging(111))
        {
            cLogger.text(111,"process()", //$NON-NLS-1$
                    "State after executing this preprocessor: {0}", //$NON-NLS-1$
                    new Object[] {StateHelper.writeState(controller)});
            cLogger.exit(111,"process()"); //$NON-NLS-1$
        }
    }
}
