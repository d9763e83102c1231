package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.utils.StateHelper;

import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This PreProcessor triggers Single Portlet Rendering when the selection in
 * portal state is mapped to a portlet on the selected page.
 * 
 * <p>This PreProcessor basically performs the following tasks:</p>
 * <ul> 
 * <li>if there is no selection or no selection mapping in portal state,
 * processing stops immediately;</li>
 * <li>if the selection mapping does not identify a layout control on the
 * selected page, an {@link NlsPreProcessorException} is thrown;</li>
 * <li>if the identified portlet is a standard portlet, the Single Portlet
 * Rendering information is written as request attributes and, unless the
 * "keepSPR" parameter is set to "true", the selection mapping is reset.</li>
 * </ul>
 */
public class SinglePortletSelectionImpl implements PreProcessor, Constants{

	private final static Logger LOGGER = 
		LogManager.getLogManager().getLogger(SinglePortletSelectionImpl.class);
	
    /**
     * This field keeps an {@link ProcessingPhaseContext} instance
     */
    protected final ProcessingPhaseContext context;
    
    /**
     * This field keeps a {@link PortalStateManagerServiceHome} instance.
     */
    protected final PortalStateManagerServiceHome stateManagerHome;
    
    /**
     * This field keeps a {@link ContentModelHome} instance.
     */
    protected final ContentModelHome contentModelHome;
    
    private static final String JNDI_NAME_CONTENT_MODEL_HOME =
        "portal:service/model/ContentModel"; //$NON-NLS-1$
    
    private static final String JNDI_NAME_STATE_MANAGER_HOME =
        "portal:service/state/PortalStateManager"; //$NON-NLS-1$
    
	  /**
     * Constructor
     * 
     * @param context a {@link ProcessingPhaseContext} instance
     */
    public SinglePortletSelectionImpl(ProcessingPhaseContext context) {
    
        // Either both homes are resolved or construction fails, so the final fields are never left
        // unassigned on a successful return.
        this.context = context;
    	
        try { 
            Context ctx = new InitialContext();       
            stateManagerHome = 
                (PortalStateManagerServiceHome) ctx.lookup(
                        JNDI_NAME_STATE_MANAGER_HOME);
            contentModelHome = 
                (ContentModelHome) ctx.lookup(
                        JNDI_NAME_CONTENT_MODEL_HOME);
        } catch (NamingException ne) {
            // A failed lookup surfaces as an unchecked IllegalStateException, so the preprocessor
            // cannot be created without JNDI.
            IllegalStateException  e = 
                new IllegalStateException("One or several JNDI lookups failed.");
            // Keeps the NamingException as the cause so the failing lookup is still visible.
            e.initCause(ne);
            throw e;
        }
    }
    
    /**
     * Constructor
     * 
     * @param context a {@link ProcessingPhaseContext} instance
     * @param stateManagerHome a {@link PortalStateManagerServiceHome} instance
     * @param contentModelHome a {@link ContentModelHome} instance
     */
    public SinglePortletSelectionImpl(ProcessingPhaseContext context,
        PortalStateManagerServiceHome stateManagerHome,
        ContentModelHome contentModelHome) {
        
        // Performs no lookups and no null checks. Whatever homes are passed in are used directly
        // by process().
        this.context = context;
        this.stateManagerHome = stateManagerHome;
        this.contentModelHome = contentModelHome;
    }
    
    /**
     * @see com.ibm.portal.state.PreProcessor#process(javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
     */
    public void process(final HttpServletRequest request, 
    					final StateHolderController controller) 
        throws PreProcessorException {
    	   
    	assert(controller != null);
        assert(request != null);
        
        if (LOGGER.isLogging(111))
            LOGGER.entry(111,"process()",request,
                StateHelper.writeState(controller));
        
        try {

            // The PreProcessor interface only supplies the request, so the response needed by the
            // state and content services is taken from RunData.
            HttpServletResponse response = RunData.from(request).getResponse();
            StateManagerService smService =
                stateManagerHome.getPortalStateManagerService(
                    request,response);
            
            SelectionAccessorFactory saFactory =
                (SelectionAccessorFactory) smService.getAccessorFactory(
                    SelectionAccessorFactory.class);

            SelectionAccessor accessor =
                saFactory.getSelectionAccessor(controller);

            // The finally block disposes the accessor and the service on every path, including the
            // NlsPreProcessorException thrown below.
            try {
                // get the selection id from the selection accessor
                ObjectID s = accessor.getSelection();
                // With no selection, or no mapping for it, the state is left untouched and no
                // request attributes are set.
                if (s != null) {
                    ObjectID m = accessor.getSelectionMapping(s);
                    
                    if (m != null) {
                        
                        // check whether the selection mapping points to
                        // a portlet on the selected page
                    	LayoutNode node = getLayoutNode(m, s, request, response);
                    	// The mapping must resolve to a LayoutControl in the layout of the
                    	// selected page. A non-page selection or an unknown mapping ID yields null
                    	// and fails the request.
                    	if (node == null || !(node instanceof LayoutControl)) {
                    		throw new NlsPreProcessorException(this);
                    	}
                    		
                            // This relies on the layout control also being a PortletWindow.
                            PortletWindow portletWindow = (PortletWindow)node;
                            // For a non-standard portlet nothing is written and the selection
                            // mapping is kept.
                            if (portletWindow.getPortletDefinition().isStandard()) {
                                // write rendering information as request attributes
                                request.setAttribute(Constants.FRAGMENT_SELECTION,
                                                     node);
                                request.setAttribute(Constants.FRAGMENT_SELECTION_PORTLET_WINDOW,
                                                     Boolean.TRUE);                                        
                                request.setAttribute("render","sa");

                                //
                                // re-use selection mapping if parameter 'keepSPR' is found
                                // in configuration query string of this PreProcessor
                                //
                                if (!keepSelectionMapping(accessor.getParameters())) {

                                    // reset selection mapping to NULL
                                    SelectionAccessorController selectionController = saFactory.getSelectionAccessorController(controller);
                                    // The mapping is reset only after the rendering attributes are
                                    // set. The controller is disposed even if the reset throws.
                                    try {
                                        selectionController.setSelectionMapping(s, null);
                                    }
                                    finally {
                                        selectionController.dispose();
                                    }
                                }
                            }
                    }                               
                }
            } finally {
                accessor.dispose();
                smService.dispose();
            }
        } catch (StateException se1) {
            // The NlsPreProcessorException thrown above is caught here as a StateException. It is
            // rethrown unchanged so it is not wrapped a second time.
            if (se1 instanceof PreProcessorException) {
                throw (PreProcessorException) se1;
            }
            throw new NlsPreProcessorException(this,se1);
        } catch (ModelException me) {
        	throw new NlsPreProcessorException(this, me);
        }
        
        // Exit logging happens only on normal completion. Exceptions leave without an exit trace.
        if (LOGGER.isLogging(111)) {
            LOGGER.text(111,"process()",
                "State after executing this preprocessor: {0}",
                    new Object[]{StateHelper.writeState(controller)});
            LOGGER.exit(111,"process()");
        }
    }

	/**
	 * Retrieves a layout node from the content model identified by the selectionID 
	 * (a content node, e.g. a page object) and the optional mappingID (e.g. a layout node).
	 * 
	 * @param mappingID the mapping id which is optional
	 * @param selectionID the selection id (mandatory)
	 * @param request the http servlet request which might provide context resolver
	 * 		  information 
	 * @param response the response object
	 * 
	 * @return the layout node or <code>null</code> in case the corresponding object could
	 * 		   not be found in the content model.
	 * 
	 * @throws ModelException if the content or layout model cannot be accessed
	 */
	private LayoutNode getLayoutNode(ObjectID mappingID, ObjectID selectionID,
    							     HttpServletRequest request,
    							     HttpServletResponse response) 
		throws ModelException {
		
		assert(selectionID != null);
		assert(request != null);
		assert(response != null);
		
		if (LOGGER.isLogging(112))
			LOGGER.entry(112, "getLayoutNode()", mappingID, 
						 selectionID);
		
		LayoutNode layoutNode = null;
        // The content model is obtained per request and response, so lookups are resolved in the
        // context of the current request.
        ContentModel model = contentModelHome.getContentModelProvider().getContentModel(request,response);
        // The selection ID is looked up in the content model as a whole. A missing node gives
        // null, and the result below stays null.
        ContentNode cNode = (ContentNode) model.getLocator().findByID(selectionID);
         
        // Only pages have a layout model. Any other content node type yields null.
        if (cNode != null && ContentNodeType.PAGE.equals(cNode.getContentNodeType())) {     
            LayoutModel l = model.getLayoutModel((ContentPage) cNode);
            // A null mapping ID returns the page's layout root. process() never passes null here.
            if (mappingID != null) {
                // The search is limited to this page's layout, so a control that lives on another
                // page is not found.
                layoutNode = (LayoutNode) l.getLocator().findByID(mappingID);
            }
            else {
                layoutNode = (LayoutNode) l.getRoot();
            }
        }
        
        if (LOGGER.isLogging(112))
        	LOGGER.exit(112, "getLayoutNode()", layoutNode);
        
        return layoutNode;
	}
	
    /**
     * Tests presence of preprocessor configuration query parameter "keepSPR".
     * 
     * @param parameters query string of this preprocessor
     * 
     * @return <code>true</code> in case the "keepSPR" parameter has been found and it is set to "true",
     * 		   <code>false</code> in any other case
     */
    private boolean keepSelectionMapping(final Map parameters) {
    	
    	// The parameter map must not be null. This is checked only when assertions are enabled.
    	assert(parameters != null);
    	
    	// Parameter values are String arrays. Only the first value counts, and the comparison is
    	// case-sensitive: keepSPR=true keeps the mapping, while keepSPR=TRUE, keepSPR=false,true
    	// or an empty array reset it.
    	final String[] values = (String[]) parameters.get("keepSPR");
    	final boolean result = values != null && values.length > 0 && "true".equals(values[0]);
    	
    	if (LOGGER.isLogging(112))
    		LOGGER.exit(112, "keepSelectionMapping()", result);
    	
    	return result;
    }
}
