package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.nls.exceptions.NlsLocalizedStatusPreProcessorException;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.services.selection.FragmentSelectionServiceImpl;
import com.ibm.wps.state.services.selection.RenderMode;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * This PreProcessor reads the RequestParameters for fragment rendering requests
 * and stores the selection information in the request.
 * </p>
 */
public class FragmentSelectionImpl extends BasicSelectionPreProcessor
    implements Constants,
        com.ibm.wps.state.services.selection.Constants
{
    /** REV_INFO. */
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " + //$NON-NLS-1$
            "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - " + //$NON-NLS-1$
            "Use, duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
            "Contract with Example Vendor."; //$NON-NLS-1$
    
    /** Logger. */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(FragmentSelectionImpl.class);

    /** The processing phase context used. */
    protected final ProcessingPhaseContext context;
    
    /** The Identification service. */
    protected final Identification idService;
    
    /** The fragment selection service. */
    protected final FragmentSelectionService frgSelectionSvc;

    /**
     * Constructor that provides an explicite {@link ProcessingPhaseContext}.
     * 
     * @param context the {@link ProcessingPhaseContext} to be used, must not
     *        be null.
     */
    public FragmentSelectionImpl(final ProcessingPhaseContext context)
    {
        // This constructor runs the superclass default constructor, so both homes come from JNDI.
        // A failed lookup throws IllegalStateException before these fields are set. The two
        // services come from their static accessors.
        this.context = context;
        this.idService = IdentificationMgr.getIdentification();
        this.frgSelectionSvc = FragmentSelectionServiceImpl.getInstance();
    }
   
    /**
     * Constructor to inject all dependencies necessary for this class.
     * 
     * @param context Processing Phase Context
     * @param stateManagerHome an instance of {@link PortalStateManagerServiceHome}
     * @param contentModelHome an instance of {@link ContentModelHome}
     * @param idService an instance of {@link Identification}
     * @param frgSelectionSvc an instance of {@link FragmentSelectionService}
     */
    public FragmentSelectionImpl(
            final ProcessingPhaseContext context,
            final PortalStateManagerServiceHome stateManagerHome,
            final ContentModelHome contentModelHome,
            final Identification idService,
            final FragmentSelectionService frgSelectionSvc)
    {
        super(stateManagerHome, contentModelHome);
        this.context = context;
        this.idService = idService;
        this.frgSelectionSvc = frgSelectionSvc;
    }

    /**
     * <p> The {@link HttpServletRequest} passed to this PreProcessor will be
     * checked for fragment selection information. If such information is
     * found, the addressed layout node is resolved and the resulting fragment
     * selection is stored in the request. </p>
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
        
        if (LOGGER.isLogging(111))
            LOGGER.entry(111,"process()",req, //$NON-NLS-1$
                    StateHelper.writeState(controller));
        
        // set the content type
        final String requestedContentType =
            req.getParameter("ibm.web2.contentType"); //$NON-NLS-1$
            
        // The requested content type is copied to a request attribute before any state is read. It
        // is therefore set even when no fragment selection exists or the processing below fails.
        if (requestedContentType != null)
        {
            req.setAttribute("ibm.web2.contentType",requestedContentType); //$NON-NLS-1$
        }
            
        try
        {
            // The state manager service is disposed in the inner finally block on every exit path,
            // including the 404 thrown for a missing fragment.
            final StateManagerService stateManager =
              stateManagerHome.getPortalStateManagerService(req, res);
            
            try
            {
                // Get SelectionAccessorFactory from the Accessor Factory
                final SelectionAccessorFactory selAccFactory =
                    stateManager
                            .getAccessorFactory(SelectionAccessorFactory.class);  

                // let the frgSelectionSvc read/store any selection info
                final FragmentSelection fs =
                    frgSelectionSvc.getFragmentSelection(selAccFactory, controller);
                
                // A null selection or full-page rendering leaves the request untouched; only
                // fragment render modes store a new FragmentSelection.
                if ((fs != null) && (fs.getRenderMode() != RenderMode.FULL_PAGE_RENDERING))
                {
                    if (LOGGER.isLogging(111))
                        LOGGER.text(111,"process()", //$NON-NLS-1$
                             "Found the following fragment selection information: " + fs); //$NON-NLS-1$
                             
                    // The global selection names the content page. The fragment's ObjectID names a
                    // layout node inside that page, and a null one stands for the page's layout
                    // root.
                    final ObjectID selection = this.getSelection(
                            controller,
                            selAccFactory);
                    
                    final ObjectID contextSelection = fs.getObjectID();
                    final LayoutNode layoutNode =
                        this.getLayoutNode(contextSelection, selection, req, res);
                    
                    // handleFragmentNotFoundError always throws, so newSelection is never built
                    // from a null layout node.
                    if (layoutNode == null)
                        this.handleFragmentNotFoundError(contextSelection, selection);
                    
                    // The resolved node replaces the ObjectID. The portlet-window flag, the render
                    // mode, the keep-render-mode flag and the content type are carried over from
                    // the parsed selection.
                    final FragmentSelection newSelection =
                        frgSelectionSvc.newFragmentSelection(layoutNode, 
                                fs.isPortletWindow(),
                                fs.getRenderMode(),
                                fs.keepRenderMode(),
                                fs.getContentType());
                                
                    frgSelectionSvc.setFragmentSelection(req, newSelection);
                }
                else
                {
                    if (LOGGER.isLogging(111))
                        LOGGER.text(111,"process()", //$NON-NLS-1$
                            "No fragment selection information found."); //$NON-NLS-1$
                }
            }
            catch (SerializationException ex)
            {
                throw new NlsPreProcessorException(this,ex);
            }
            catch (ModelException ex)
            {
                throw new NlsPreProcessorException(this,ex);
            }
            finally
            {
                stateManager.dispose();
            }
        }
        catch (StateException ex)
        {
            // PreProcessorExceptions raised above, such as the 404 from
            // handleFragmentNotFoundError, arrive here as StateExceptions. They are rethrown
            // unchanged so they are not wrapped a second time.
            if (ex instanceof PreProcessorException)
                throw (PreProcessorException)ex;
            else
                throw new NlsPreProcessorException(this, ex);
        }
            
        // Reached only when no exception was thrown.
        if (LOGGER.isLogging(111))
            LOGGER.text(111,"process()", //$NON-NLS-1$
                    "State after executing this preprocessor: {0}", //$NON-NLS-1$
                    new Object[] {StateHelper.writeState(controller)});

        if (LOGGER.isLogging(111))
            LOGGER.exit(111,"process()"); //$NON-NLS-1$
    }
    
    /**
     * This method will be called if a requested fragment could not be found in
     * the content model. It will throw an exception.
     * @param contextSelection the ObjectID specifying the contained fragment.
     * @param globalSelection the ObjectID specifying the fragment containing
     *                     contextSelection.
     * @throws PreProcessorException {@link NlsLocalizedStatusPreProcessorException}
     *          containing a 404
     * @throws SerializationException if the ObjectIDs cannot
     *         be serialized.
     */
    protected void handleFragmentNotFoundError(final ObjectID contextSelection,
                                               final ObjectID globalSelection)
        throws PreProcessorException, SerializationException
    {
        // The message argument names both IDs, contained fragment first. With both given it reads
        // "oid:A@oid:B", where A and B are the serialized IDs; with contextSelection null it is
        // just "oid:B".
        final StringBuffer sb = new StringBuffer();
        
        if (contextSelection != null)
        {
            sb.append("oid:"); //$NON-NLS-1$
            // If serializing either ID fails, the SerializationException is thrown instead of the
            // 404 exception.
            sb.append(this.idService.serialize(contextSelection));
            sb.append("@"); //$NON-NLS-1$
        }
        sb.append("oid:"); //$NON-NLS-1$
        sb.append(this.idService.serialize(globalSelection));
        
        throw new NlsLocalizedStatusPreProcessorException(this,
                HttpServletResponse.SC_NOT_FOUND,
                StateHandlingMessages.FWST_RESOURCE_NOT_FOUND_1,
                new Object[] {sb.toString()});
    }
}
