package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletTargetAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.PortalStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.PortletWindowStateParameterService;
import com.ibm.portal.state.service.parameters.StateParameterService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessor;
import com.ibm.wps.state.accessors.portlet.PortletTargetAccessorFactory;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.preprocessors.selection.BasicSelectionPreProcessor;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.util.Map;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Request Parameters Handling. A RequestParameterMerger merges the HTTP
 * request parameters into the abstract representation of the targeted
 * portlet window's state and afterwards removes framework specific
 * parameters from the portlet's state.
 * <p>
 * Only standard portlets on the selected page are processed. This processor
 * is implemented on top of the generic StateHolderController abstraction.
 * </p>
 * 
 */
public class RequestParameterMerger extends BasicSelectionPreProcessor implements
        Constants, com.ibm.wps.state.services.parameters.Constants, com.ibm.wps.state.services.selection.Constants
{
    /**
     * The notice is kept only as a string constant; no code reads it.
     */
    @SuppressWarnings("PMD")
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US " +
                                            "Government Users Restricted Rights - Use, duplication or disclosure " +
                                            "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Class Logger. */
    private static final Logger cLogger = LogManager.getLogManager().getLogger(RequestParameterMerger.class);

    /** Our home instance as required for useing the Portal State API. */
    protected final PortalStateParameterServiceHome paramHome;
    
    /**
     * Default constructor.
     * 
     * @throws IllegalStateException
     *             if the JNDI lookup fails
     */
    public RequestParameterMerger()
    {
        try
        {
            // paramHome is final, so this constructor must either assign it here or throw. Any
            // failure aborts construction.
            paramHome = (PortalStateParameterServiceHome) new InitialContext().lookup("portal:service/state/PortalStateParameterService");
        }
        catch (NamingException ne)
        {
            // A NamingException is checked, so it is rethrown as an unchecked exception with the
            // lookup failure kept as its cause.
            final IllegalStateException ise = new IllegalStateException("One or several JNDI lookups failed.");
            ise.initCause(ne);
            throw ise;
        }
    }

    /**
     * Constructor. Customisable home references ...
     * 
     * @param stateMgrHome
     * @param contentModHome
     * @param paramHome
     */
    public RequestParameterMerger(final PortalStateManagerServiceHome stateMgrHome, final ContentModelHome contentModHome, final PortalStateParameterServiceHome paramHome)
    {
        // The supplied homes replace the JNDI lookup. paramHome is not checked for null here; a
        // null only shows up when a non-empty parameter map is merged.
        super(stateMgrHome, contentModHome);
        this.paramHome = paramHome;
    }

    /**
     * Retrieves the global URL parameters and merges them into the
     * StateHolderController's representation of the standard portlet window's
     * state.
     * 
     * @param pRequest
     *            http request object.
     * @param pResponse
     *            http response object.
     * @param controller
     *            dom state controller.
     * 
     * @see com.ibm.portal.state.preprocessors.PreProcessor#process(javax.servlet.http.HttpServletRequest,
     *      javax.servlet.http.HttpServletResponse,
     *      com.ibm.portal.state.StateHolderController)
     * @throws PreProcessorException
     *             thrown in any error case.
     */
    public void process(final HttpServletRequest pRequest, final HttpServletResponse pResponse, final StateHolderController controller) throws PreProcessorException
    {
        // The flag is read once so that the entry and exit traces agree. writeState serializes the
        // whole state, so it is only built when tracing at level 112.
        final boolean logging = cLogger.isLogging(112);
        if (logging)
        {
            cLogger.entry(112, "process()", pRequest, StateHelper.writeState(controller));
        }

        try
        {
            // Every accessor factory below comes from this service. They must all be used inside
            // the try so that the finally block can dispose of the service on every path,
            // including exceptions.
            final StateManagerService portalSmgrSrv = stateManagerHome.getPortalStateManagerService(pRequest,
                    pResponse);
            try
            {

                // The target is read before any merging, because the merge and the cleanup both
                // modify the controller's state.
                final PortletTargetAccessorFactory paf = portalSmgrSrv
                        .getAccessorFactory(PortletTargetAccessorFactory.class);

                // Get the target at the first place.
                final PortletTargetAccessor ptar = paf.getPortletTargetAccessor(controller);

                // A null accessor means the request addresses no portlet, so the state passes
                // through unchanged.
                if (null != ptar)
                {
                    try
                    {
                        // check for the target portlet
                        final ObjectID targeted = ptar.getObjectID();

                        final ObjectID selOID = getSelection(controller, portalSmgrSrv.getAccessorFactory(SelectionAccessorFactory.class));

                        // Get the selected page
                        final ContentModel contentModel = contentModelHome.getContentModelProvider()
                                .getContentModel(pRequest, pResponse);
                        // If the selection is not found, or is not a page, nothing is merged and
                        // no error is raised.
                        final ContentNode selNode = (ContentNode) contentModel.getLocator().findByID(selOID);

                        if (null != selNode && ContentNodeTypeHelper.isPage(selNode.getContentNodeType()))
                        {
                            // only process when there is a selected page
                            final ContentPage selPage = (ContentPage) selNode;

                            // The layout node is looked up within the selected page. A null result
                            // means the target is not on that page, so parameters are never merged
                            // into a portlet elsewhere.
                            final LayoutNode lno = getLayoutNode(targeted, selPage, contentModel, pRequest, pResponse);

                            if (null != lno)
                            {
                                // Only a PortletWindow receives merged parameters. Any other
                                // layout node type is just logged.
                                if (lno instanceof PortletWindow)
                                {
                                    final PortletWindow pw = (PortletWindow) lno;
                                    // only do the merging for standard portlets.
                                    if (null != pw && pw.getPortletDefinition().isStandard())
                                    {
                                        // This factory is only needed by cleanupState.
                                        final PortletAccessorFactory pafactory = 
                                            portalSmgrSrv
                                                .getAccessorFactory(PortletAccessorFactory.class);
                                        // plung the params from request to the internal state!
                                        mergeRequestParameters(pRequest, pResponse, pw, selPage, controller);

                                        // Cleanup must run after the merge. The merge copies every
                                        // request parameter, including framework ones, and cleanup
                                        // then strips those from the portlet's parameters and from
                                        // the target's parameters.
                                        cleanupState(controller, pafactory, paf, targeted); // and cleanup the state
                                        
                                    }
                                    else
                                    if (null != pw && logging)
                                    {
                                        cLogger.text(110, "process()", "Do not merge parameters for legacy portlet: "+ pw.getObjectID());
                                    }
                                }
                                else
                                {
                                    if (logging)
                                    {
                                        cLogger.text(112, "process", "layout node is no control, it is {0}", new Object[] { lno.getClass().getName() });
                                    }
                                    else
                                    {
                                        cLogger.text(101, "process", "layout node is no control");
                                    }
                                }
                            } // if (null != lno)
                        } // page selection
                    }
                    finally
                    {
                        // The accessor is disposed on every path, including a non-page selection,
                        // a non-standard portlet, and exceptions.
                        ptar.dispose();
                    }
                }
                else
                {
                    // No target, nothing to do.
                    if (logging)
                    {
                        cLogger.text(110, "process()", "No target present, skipping merge of parameters.");
                    }
                }
            }
            finally
            {
                portalSmgrSrv.dispose();
            }
        }
        catch (StateManagerException sme)
        {
            // Each checked failure is wrapped with this preprocessor as its source. Runtime
            // exceptions pass through unwrapped.
            throw new NlsPreProcessorException(this, sme);
        }
        catch (UnknownAccessorTypeException uate)
        {
            throw new NlsPreProcessorException(this, uate);
        }
        catch (CannotInstantiateAccessorException ciae)
        {
            throw new NlsPreProcessorException(this, ciae);
        }
        catch (StateException se)
        {
            throw new NlsPreProcessorException(this, se);
        }
        catch (ModelException me)
        {
            throw new NlsPreProcessorException(this, me);
        }

        // The exit trace is reached only on success. A thrown exception leaves only the entry
        // record.
        if (logging)
        {
            cLogger.exit(112, "process()", StateHelper.writeState(controller));
        }

    } // process

    /**
     * Retrieve render parameters from an HTTP request and store them in portlet
     * window state.
     * 
     * @param pRequest
     *            http request object.
     * @param pResponse
     *            http response object.
     * @param pw
     *            the portlet window.
     * @param selPage
     *            the selected page.
     * @param controller
     *            state holder controller.
     * 
     * @throws UnknownAccessorTypeException
     *             thrown if error occurs.
     * 
     * @throws CannotInstantiateAccessorException
     *             thrown if error occurs.
     * 
     * @throws StateException
     *             thrown if error occurs.
     */
    protected void mergeRequestParameters(final HttpServletRequest pRequest, final HttpServletResponse pResponse, final PortletWindow pw, final ContentPage selPage, final StateHolderController controller)
        throws UnknownAccessorTypeException, CannotInstantiateAccessorException, StateException
    {
        final boolean logging = cLogger.isLogging(112);

        if (logging)
        {
            cLogger.entry(112, "mergeRequestParameters", new Object[] { pRequest, pw, selPage, controller });
        }

        // Per the servlet API this map holds query and form parameters, as String keys mapped to
        // String[] values.
        final Map requestParams = pRequest.getParameterMap();
        if (logging)
        {
            cLogger.text(112, "mergeRequestParameters", "Request parameters are: {0}", new Object[] { StringUtils.printParameters(requestParams) });
        }

        // avoid unnecessary copy calls to STATE of e.g., empty param maps.
        if (!requestParams.isEmpty())
        {
            // The parameter services are only created for a non-empty map.
            final StateParameterService stateParamService = paramHome.getStateParameterService(pRequest, pResponse);
            try
            {
                final PortletWindowStateParameterService wpsParamService = stateParamService
                        .getPortletWindowStateParameterService(pw, selPage);

                try
                {
                    // The request parameters are written into the state of this window on the
                    // selected page.
                    wpsParamService.setParameters(controller, requestParams);
                }
                finally
                {
                    // Disposal runs in reverse order of acquisition: the window service first,
                    // then the service it came from.
                    wpsParamService.dispose();
                }
            }
            finally
            {
                stateParamService.dispose();
            }
        }
        else
        {
            if (logging)
            {
                cLogger.text(111, "mergeRequestParameters", "Request parameters are empty.");
            }
        }

        if (logging)
        {
            cLogger.exit(111, "mergeRequestParameters");
        }
    } // mergeRequestParameters

    /**
     * Remove framework specific render parameters from STATE.
     * 
     * @param controller
     *            state holder controller.
     * @param paf
     *            portlet accessor factory.
     * @param ptaf
     *            portlet target accessor factory.
     * @param targeted
     *            targeted portlet.
     */
    protected void cleanupState(final StateHolderController controller, final PortletAccessorFactory paf, final PortletTargetAccessorFactory ptaf, final ObjectID targeted)
    {
        // This method traces at level 111, while process traces at 112.
        final boolean logging = cLogger.isLogging(111);

        if (logging)
        {
            cLogger.entry(111, "cleanupState()", StateHelper.writeState(controller));
        }

        // cleanupParams edits the returned map in place and nothing is written back afterwards.
        // The removals therefore take effect only through this map.
        final PortletAccessorController pac = paf.getPortletAccessorController(targeted, controller);

        try
        {
            cleanupParams(pac.getParameters());
        }
        finally
        {
            pac.dispose();
        }

        // The target accessor is read again from the controller, because the merge has changed the
        // state since process read it.
        final PortletTargetAccessor targetAccessor = ptaf.getPortletTargetAccessor(controller);

        try
        {
            if (null != targetAccessor)
            {
                final PortletTargetAccessorController ptac = ptaf.getPortletTargetAccessorController(controller);
                try
                {
                    cleanupParams(ptac.getParameters());
                }
                finally
                {
                    ptac.dispose();
                }
            }
        }
        finally
        {
            // This runs in the finally block, so it is called whether or not a controller was
            // created.
            Disposer.dispose(targetAccessor);
        }

        if (logging)
        {
            cLogger.exit(111, "cleanupState()", StateHelper.writeState(controller));
        }
    } // cleanupState
    
    /**
     * Cleans the parameters.
     * 
     * @param params
     *            parameters to be cleaned up.
     */
    protected void cleanupParams(final Map<String, String[]> params)
    {
        
        // remove the renderMode
        params.remove("ibm.web2.keepRenderMode");
        // make sure the content type is removed as well
        params.remove("ibm.web2.contentType");

        // remove any modes
        params.remove(PORTLET_MODE_PARAMETER);

        // remove any states
        params.remove(WINDOW_STATE_PARAMETER);
        
        // remove destructive render parameters 
        params.remove("ibm.web2.normalizeState");
        // digest is removed together with the other framework parameters and is never passed on to
        // the portlet.
        params.remove("digest");
        
        // the uri parameter is only removed if it refers to an object id
        final String[] uri = params.get("uri");
        // Only the first value is checked. A uri with no values is kept, and so is one whose first
        // value lacks ":oid:". For example, {"x:oid:y"} is removed, while {"a", "x:oid:y"} stays.
        if (null != uri && uri.length > 0)
        {
            if (uri[0].contains(":oid:"))
            {
                params.remove("uri");
            }
        }

    } // cleanupParams
}
