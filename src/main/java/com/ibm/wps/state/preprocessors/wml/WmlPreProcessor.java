package com.ibm.wps.state.preprocessors.wml;

import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ContentNodeTypeHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.config.Constants;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.StringTokenizer;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * PreProcessor that clears the state of portlets that are not on the selected page
 * for the configured markups.
 * 
 */
public class WmlPreProcessor implements PreProcessor, Constants, Initializable {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
    		"(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, " +
    		"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(WmlPreProcessor.class);
	/**
	 * Shared by all instances. The first constructor looks it up only while it is unset; the
	 * second replaces it for every instance.
	 */
	protected static StateManagerService service;
	/**
	 * Shared by all instances and filled only by init. Entries are appended, duplicates are kept,
	 * and nothing in this class removes them. While the list is empty, every request is skipped.
	 */
	protected final static Collection markupList = new ArrayList();

	/**
	 * Scratch result for filterPortletsNotOnCurrentPage, reused on each process call. It is
	 * cleared before each use, and the next call replaces its contents.
	 */
	protected final Collection buffer = new ArrayList(16);
	protected final ProfileFactory profileFactory;

	/**
	 * Constructor.
	 * 
	 * @throws SelectorException 
	 * 
	 */
	public WmlPreProcessor(final ProcessingPhaseContext context) throws SelectorException {
		if (WmlPreProcessor.service == null) {
			WmlPreProcessor.service = (StateManagerService)ServiceManager.getService(StateManagerService.class, true);
		}
		this.profileFactory = context.getProfileFactory();
	}
	
	/**
	 * Constructor.
	 * 
	 * @throws SelectorException 
	 * 
	 */
	public WmlPreProcessor(final ProcessingPhaseContext context, final StateManagerService pre6Service) throws SelectorException {
		WmlPreProcessor.service = pre6Service;
		this.profileFactory = context.getProfileFactory();
	}

	/**
	 * Collects the portlets that are not part of the layout of the selected page
	 * into <code>result</code>. If the selection is not a page, <code>portlets</code>
	 * is returned.
	 * 
	 * @param result a collection to write the result into
	 * @param request
	 * @param selection
	 * @param portlets
	 * @throws ModelException 
	 */
	protected Collection filterPortletsNotOnCurrentPage(final Collection result, final HttpServletRequest request, final ObjectID selection, final Collection portlets) throws ModelException {
		// Returns either result or portlets itself, so callers must not assume a fresh collection.
		final ModelUtil modelUtil = ModelUtil.from(request);
		
		final Locator locator = modelUtil.getNavigationModel().getLocator();
		final NavigationNode selectedNavigationNode = (NavigationNode)locator.findByID(selection);
		
		if (selectedNavigationNode != null) {
			final ContentNode contentNode = selectedNavigationNode.getContentNode();
			
			// If the selected node is a page, collect the portlets not found in its layout.
			if (ContentNodeTypeHelper.isPage(contentNode.getContentNodeType())) {
				final ContentPage contentPage = (ContentPage) contentNode;
				final LayoutModel layoutModel = modelUtil.getContentModel().getLayoutModel(contentPage);
				
				final Locator layoutLocator = layoutModel.getLocator();
				
				final Iterator iterator = portlets.iterator();
				while (iterator.hasNext()) {
					final ObjectID portletObjectID = (ObjectID)iterator.next();
					final Object portletNode = layoutLocator.findByID(portletObjectID);
					
					// Portlets absent from the page layout are the ones whose state will be reset.
					if (portletNode == null) {
						result.add(portletObjectID);
					}
				}
				
				return result;
			}
		}
		
		// When the selection cannot be located or is not a page, all given portlets are returned,
		// so every portlet in the state gets reset.
		return portlets;
	}

	/**
	 * Resets the portlet state of the portlet identified by <code>portletObjectID</code>.
	 * 
	 * The following steps are performed:
	 * <ol>
	 *  <li>Portlet render parameters are removed</li>
	 *  <li>Portlet Mode is set to VIEW</li>
	 *  <li>Window State is set to Normal</li>
	 * </ol>
	 * 
	 * @param portletObjectID portlet to reset
	 * @param state state to reset its state from
	 * @param portletAccessorFactory factory to use for obtaining portlet accessor controllers
	 */
	protected void clearPortletState(final ObjectID portletObjectID, final StateHolderController state, final PortletAccessorFactory portletAccessorFactory) {
		final PortletAccessorController wppController = portletAccessorFactory.getPortletAccessorController(portletObjectID, state);

		try {
			// Parameters are cleared before mode and window state are reset. The controller is
			// disposed even if one of these steps throws.
			wppController.getParameters().clear();
			wppController.setPortletMode(PortletMode.VIEW);
			wppController.setWindowState(WindowState.NORMAL);
		} finally {
			wppController.dispose();
		}
	}

	/**
	 * @see com.ibm.portal.state.PreProcessor#process(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, com.ibm.portal.state.StateHolderController)
	 * 
	 * Clears a portlet's state if the portlet is not on the currently selected page.
	 * 
	 */
	public void process(final HttpServletRequest request, final HttpServletResponse response, final StateHolderController state) throws PreProcessorException {
		final String markupName = determineMarkupName(request);
		
    	// A null markup name never matches, since the tokenizer in init never yields null.
    	if (WmlPreProcessor.markupList.contains(markupName)) {
    		try {
    			
    			final StateManager stateManager = WmlPreProcessor.service.getStateManager();
    			
    			final SelectionAccessorFactory selectionAccessorFactory = stateManager.getAccessorFactory(SelectionAccessorFactory.class);
    			final SelectionAccessor selectionAccessor = selectionAccessorFactory.getSelectionAccessor(state);
				final ObjectID selection;
    			// The selection ID is read and the accessor disposed before the selection is used.
    			try {
					selection = selectionAccessor.getSelection();
    			} finally {
    				selectionAccessor.dispose();
    			}

    			// Without a selection, nothing is reset and no further logging happens.
    			if (selection == null) {
   					return;
    			}
    			
    			/* process portlet concerns */
				final PortletAccessorFactory portletAccessorFactory = stateManager.getAccessorFactory(PortletAccessorFactory.class);
				final PortletListAccessor portletListAccessor = portletAccessorFactory.getPortletListAccessor(state);

				final Collection pcOnOtherPages;
				try {
					// The buffer still holds the previous call's result and must be emptied first.
					this.buffer.clear();
					pcOnOtherPages = this.filterPortletsNotOnCurrentPage(this.buffer, request, selection, portletListAccessor.getPortlets());
				} finally {
					portletListAccessor.dispose();
				}
				
				final Iterator iterator = pcOnOtherPages.iterator();
				while(iterator.hasNext()) {
					final ObjectID portletObjectID = (ObjectID)iterator.next();

					// Each portlet gets its own accessor controller, which is disposed inside
					// clearPortletState.
					this.clearPortletState(portletObjectID, state, portletAccessorFactory);
					
					if (LOGGER.isLogging(112)) {
						LOGGER.text(112, "process()", "Cleared portlet mode, window state, and render parameters for portlet \"" + portletObjectID + "\"");
					}
				}
			} catch (final StateException e) {
				throw new NlsPreProcessorException(this , e );
			} catch (final ModelException e) {
				throw new NlsPreProcessorException(this , e );
			}
		} else {
			if (LOGGER.isLogging(112)) {
				LOGGER.text(112, "process", "Skipping pre-processing as requested markup \"" + markupName + "\" is not part of the internal markup list.");
			}
		}
	}
	
	/**
	 * @see com.ibm.wps.state.config.Initializable#init(com.ibm.wps.util.Properties)
	 * 
	 * The list of markups to process is passed on via the config property "wmlpreprocessor.markups".
	 * The values need to be listed comma, semicolon, colon, or whitespace separated.
	 * 
	 */
	public void init(final Properties props) throws InvalidPropertyException, MissingPropertyException, SelectorException {
		final String properyMarkups = props.getString("wmlpreprocessor.markups");
		// A null property value leaves the markup list as it is.
		if (properyMarkups != null) {
			// Delimiters are comma, semicolon, space, tab and colon, and runs of them yield no
			// empty tokens. For example, "a, b;c" adds "a", "b" and "c".
			final StringTokenizer tokenizer = new StringTokenizer(properyMarkups, ",; \t:");
			while (tokenizer.hasMoreTokens()) {
				final Object nextElement = tokenizer.nextElement();
				
				if (LOGGER.isLogging(112)) {
					LOGGER.text(112, "init()", "Detected markup \"" + nextElement + "\"");
				}
				
				WmlPreProcessor.markupList.add(nextElement);
			}
		}
	}
	
	/**
	 * Determines the markup name requested in the given HTTP request.
	 * 
	 * @param request
	 * @return the markup name
	 */
	protected String determineMarkupName(final HttpServletRequest request) {
		// Read once so that the entry and exit traces are written as a pair.
		final boolean isDebugging = LOGGER.isLogging(112);
		if (isDebugging) {
			LOGGER.entry(112, "determineMarkupName");
		}
		
		// A new profile is built for each request, so the markup name is never cached between
		// requests.
		final Profile profile = this.profileFactory.newProfile(request);
		final String result = CcppUtils.readStringAttribute("MarkupName", profile);
		if (isDebugging) {
			LOGGER.exit(112, "determineMarkupName", result);
		}
		
		return result;
	}
}
