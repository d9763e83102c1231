package com.ibm.wps.state.preprocessors.eclipse;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.resolver.Constants;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.state.PortletPreProcessor;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.InvalidPropertyException;
import com.ibm.portal.state.exceptions.MissingPropertyException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.model.filters.LayoutNodeFilters;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.config.Initializable;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;
import com.ibm.wps.state.nls.exceptions.NlsRedirectPreProcessorException;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.Properties;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IExtensionRegistry;

/**
 * Runs the portlet preprocessors named by each portlet on the selected page. It stops as soon as
 * one of them changes the page selection.
 */
public class PortletExtensionPreProcessor implements PreProcessor,
		Initializable, Constants {
	/**
	 * The usual line.
	 */
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	/**
	 * The usual tracing variables.
	 */
	private static final Level LOG_LEVEL = Level.FINE;
	private static final String CLASS_NAME = PortletExtensionPreProcessor.class
			.getName();
	private static final Logger LOGGER = Logger.getLogger(CLASS_NAME);

	/**
	 * Key of the init parameter for the automatic POC resolution.
	 */
	public final static String POC_RESOLUTION_INIT_PARAMETER_KEY = "automatic.poc.resolution";

	/**
	 * Holds the reference to the portal state manager service home.
	 */
	protected final PortalStateManagerServiceHome stateManagerHome;

	/**
	 * Reference to the content model provider.
	 */
	protected final ContentModelProvider contentModelProvider;

	/**
	 * Reference to the navigation model provider.
	 */
	protected final NavigationModelProvider navigationModelProvider;

	/**
	 * Reference to the portlet model provider.
	 */
	protected final PortletModelProvider portletModelProvider;

	protected final Identification identification;

	protected final PortletPreProcessorRegistry registry;

	/**
	 * The fragment selection service
	 */
	protected final FragmentSelectionService fragmentSelectionSvc;

	// flag to indicate if the pp should be aware of selection change
	protected static final String SEND_REDIRECT_SETTING = CLASS_NAME
			+ ".sendRedirectAfterSelectionChange";
	/**
	 * Stays true until init reads SEND_REDIRECT_SETTING.
	 */
	protected boolean sendRedirect = true;

	/**
	 * Context-based Constructor. Initiates the instance variables from the
	 * given context.
	 *
	 * @throws NamingException
	 */
	public PortletExtensionPreProcessor(ProcessingPhaseContext context)
			throws NamingException {
		this.stateManagerHome = context.getPortalStateManagerServiceHome();
		this.navigationModelProvider = context.getNavigationModelProvider();
		this.contentModelProvider = context.getContentModelProvider();
		this.portletModelProvider = context.getPortletModelProvider();
		this.identification = context.getIdentificationService();
		this.fragmentSelectionSvc = context.getFragmentSelectionService();
		// This constructor builds its own registry from the platform extension registry. The other
		// constructor uses the registry passed in.
		final IExtensionRegistry extensionRegistry = Platform
				.getExtensionRegistry();
		this.registry = new PortletPreProcessorRegistry(extensionRegistry);
	}

	/**
	 * Non-context-based Constructor. Initiates the instance variables.
	 *
	 * @throws NamingException
	 */
	public PortletExtensionPreProcessor(
			PortalStateManagerServiceHome stateManagerHome,
			NavigationModelProvider navigationModelProvider,
			ContentModelProvider contentModelProvider,
			PortletModelProvider portletModelProvider,
			Identification identification,
			FragmentSelectionService fragmentSelectionSvc,
			PortletPreProcessorRegistry registry) throws NamingException {
		this.stateManagerHome = stateManagerHome;
		this.navigationModelProvider = navigationModelProvider;
		this.contentModelProvider = contentModelProvider;
		this.portletModelProvider = portletModelProvider;
		this.identification = identification;
		this.fragmentSelectionSvc = fragmentSelectionSvc;
		this.registry = registry;
	}

	@Override
	public void process(HttpServletRequest request,
			HttpServletResponse response, StateHolderController stateController)
			throws PreProcessorException {
		assert (request != null);
		assert (response != null);
		assert (stateController != null);

		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(CLASS_NAME, "process", new Object[] { request,
					response, StateHelper.writeState(stateController) });
		}

		// With no registered preprocessors nothing can change, so the request is left alone before
		// any service is looked up.
		if (registry.isEmpty()) {
			if (loggable) {
				LOGGER.exiting(CLASS_NAME, "process",
						"No PortletPreProcessors found.");
			}
			return;
		}

		StateManagerService stateManager = null;
		try {
			// retrieve the PortalStateManagerService.
			stateManager = stateManagerHome.getPortalStateManagerService(
					request, response);

			// and the selection accessor factory
			SelectionAccessorFactory accessorFactory = (SelectionAccessorFactory) stateManager
					.getAccessorFactory(SelectionAccessorFactory.class);

			// first get the page selection
			final ObjectID currentPageSelection = getPageSelection(
					stateController, accessorFactory);

			// Without a selected page there are no layout controls to visit.
			if (currentPageSelection == null) {
				// If there is no page selection nothing can happen on the
				// page
				if (loggable) {
					LOGGER.exiting(CLASS_NAME, "process",
							"The given state does not contain "
									+ " page selection information.");
				}
				return;
			}

			// get the navigation model
			NavigationModel<NavigationNode> navigationModel = navigationModelProvider
					.getNavigationModel(request, response);

			// get the content model
			ContentModel contentModel = contentModelProvider.getContentModel(
					request, response);

			// from the navigation model lookup the object ID
			final ContentPage currentPage = getContentPage(
					currentPageSelection, navigationModel);

			if (currentPage == null) {
				if (loggable) {
					LOGGER.exiting(CLASS_NAME, "process",
							"Could not find the page.");
				}
				return;
			}

			// retrieve the layout controls for the given page
			LayoutModel layoutModel = contentModel.getLayoutModel(currentPage);

			ListModel layoutControls = getLayoutControls(request, layoutModel);

			// An empty layout means there are no portlets, so the portlet model is not fetched.
			if (layoutControls != null && layoutControls.iterator().hasNext()) {
				// get the portlet model for the current page and request
				PortletModel portletModel = portletModelProvider
						.getPortletModel(currentPage, request, response);

				boolean hasSelectionChanged = false;

				// step through the layout controls
				for (Iterator iter = layoutControls.iterator(); iter.hasNext();) {
					LayoutControl layoutControl = (LayoutControl) iter.next();

					List preProcs = getPreProcessors(layoutControl, portletModel);

					// left as soon as a preprocessor changes the page selection
					preProcessing: {
						if (preProcs != null && preProcs.size() > 0) {
							// step through the pre processors
							for (Iterator iterPreProc = preProcs.iterator(); iterPreProc
									.hasNext();) {
								PortletPreProcessor prep = (PortletPreProcessor) iterPreProc
										.next();

								if (loggable) {
									LOGGER.log(LOG_LEVEL, "Calling preprocessor "
											+ prep.getClass().getName()
											+ " for layout control "
											+ layoutControl.getObjectID());
								}

								prep.process(request, response, stateController,
										layoutControl, currentPage);

								// evaluate whether the page selection has been
								// changed during the processing of the return
								// values
								final ObjectID updatedPageSelection = getPageSelection(
										stateController, accessorFactory);
								// The baseline stays the selection read before any preprocessor
								// ran, so a change by any earlier preprocessor is caught here. If
								// the updated selection is null, equals returns false and it also
								// counts as a change.
								if (!currentPageSelection
										.equals(updatedPageSelection)) {
									if (loggable) {
										LOGGER.log(LOG_LEVEL,
												"Selection change detected. Aborting...");
									}
									hasSelectionChanged = true;
									break preProcessing;
								}
							}

						} else if (loggable) {
							LOGGER.log(LOG_LEVEL, "No portlet preprocessors found "
									+ "for layout control "
									+ layoutControl.getObjectID());
						}
					}

					if (hasSelectionChanged) {
						break;
					}
				}

				// When the selection is unchanged, every preprocessor of every layout control has
				// run once. When it changed, the remaining controls are skipped, and
				// processSelectionChange either throws a redirect or runs process again on the new
				// selection.
				if (hasSelectionChanged) {
					// handle the page selection change
					processSelectionChange(request, response, stateController);
				}

				if (loggable) {
					LOGGER.exiting(CLASS_NAME, "process", Boolean.valueOf(
							hasSelectionChanged));
				}
			} else {
				if (loggable) {
					LOGGER.exiting(CLASS_NAME, "process",
							"No layout controls found on page.");
				}
			}
		} catch (StateException e) {
			// A PreProcessorException, including one thrown by a preprocessor or by the nested
			// pass, is rethrown as it is. Only other state exceptions are wrapped.
			if (e instanceof PreProcessorException) {
				throw (PreProcessorException) e;
			} else {
				// now throw out the wrapped exception as a PreProcessorException
				throw new NlsPreProcessorException(this, e);
			}

		} catch (ModelException e) {
			// now throw out the wrapped exception as a PreProcessorException
			throw new NlsPreProcessorException(this, e);
		} finally {
			// clean up the state manager facade
			if (stateManager != null) {
				stateManager.dispose();
			}
		}
	}

	/**
	 * Gets a list of all layout controls.
	 *
	 * @param request
	 *            the http servlet request
	 * @return the layout controls as a list of
	 *         <code>com.ibm.portal.content.LayoutControl</code>s
	 * @throws ModelException
	 *             if any model errors occur
	 */
	protected ListModel<LayoutControl> getLayoutControls(
			HttpServletRequest request,
			LayoutModel<LayoutNode> layoutModel) throws ModelException {
		assert (request != null);
		assert (layoutModel != null);

		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(CLASS_NAME, "getLayoutControls",
					layoutModel);
		}

		FragmentSelection fragmentSelection = fragmentSelectionSvc
				.getFragmentSelection(request);
		Locator locator = layoutModel.getLocator();

		LayoutNode contextNode = null;

		// A fragment selection limits collection to that subtree. With no fragment, no root ID, or
		// a root not found, contextNode stays null and the whole layout is scanned.
		if (fragmentSelection != null) {
			ObjectID fragmentRoot = fragmentSelection.getObjectID();

			if (fragmentRoot != null) {
				contextNode = (LayoutNode) locator.findByID(fragmentRoot);
			}
		}

		ListModel<LayoutControl> layoutControls = getLayoutControls(
				contextNode, layoutModel);
		if (loggable) {
			LOGGER.exiting(CLASS_NAME, "getLayoutControls", layoutControls);
		}

		assert (layoutControls != null);

		return layoutControls;
	}

	/**
	 * This method does the real work for the
	 * <code>getLayoutControls(HttpServletRequest, LayoutModel)</code>. It use
	 * <code>TreeModelHelper.apply()</code> to perform the work.
	 *
	 * @param contextNode
	 *            -
	 *            <code>com.ibm.portal.content.model.LayoutNode</code> node
	 *            where the collection of layout control will start
	 * @return the layout controls as a list of
	 *         <code>com.ibm.portal.content.model.LayoutControl</code>s
	 * @throws ModelException
	 *             if any model errors occur
	 */
	private ListModel<LayoutControl> getLayoutControls(LayoutNode contextNode,
			LayoutModel<LayoutNode> layoutModel) throws ModelException {
		assert (layoutModel != null);

		LayoutNode start = null;
		if (contextNode != null) {
			start = contextNode;
		} else {
			start = (LayoutNode) layoutModel.getRoot();
		}

		TreeModelHelper.FilteredCollector filtCol = new TreeModelHelper.FilteredCollector(
				LayoutNodeFilters.LAYOUT_CONTROL_FILTER);

		// traverse from root node and collect the layout controls
		// FilteredCollector contains a list of layout controls
		TreeModelHelper.apply(layoutModel, start, filtCol,
				TreeModelHelper.DEPTH_FIRST_POST_ORDER);

		return (ListModel) filtCol;
	}

	/**
	 * Handles a change of the page selection. Throws a redirect exception if a
	 * redirect is required, otherwise the request is processed again.
	 *
	 * @param request
	 *            the
	 *            <code>javax.servlet.http.HttpServletRequest</code> object
	 *            that initiated the request.
	 * @param response
	 *            the <code>javax.servlet.http.HttpServletResponse</code>
	 *            object that is to be used for building the response.
	 * @param stateController
	 *            the state holder controller to use for applying any state
	 *            changes.
	 * @throws com.ibm.portal.state.exceptions.PreProcessorException
	 */
	protected void processSelectionChange(HttpServletRequest request,
			HttpServletResponse response, StateHolderController stateController)
			throws PreProcessorException {
		assert (request != null);
		assert (response != null);
		assert (stateController != null);

		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(CLASS_NAME, "processSelectionChange", new Object[] {
					request, response, StateHelper.writeState(stateController) });
		}

		// if a redirect hasn't been send act in a way that all preprocessors
		// will
		// do their job.
		// This behavior could be set in the init parameter of the preprocessor
		// configuration.
		if (isRedirectRequired()) {
			// send a redirect
			throw new NlsRedirectPreProcessorException(this, null, null);
		}
		// else send the request through the process method. This will give all
		// subsequent
		// preprocessor the chance to overwrite values which may be important
		else {
			// instigate processing within this class
			process(request, response, stateController);
		}

		if (loggable) {
			LOGGER.exiting(CLASS_NAME, "processSelectionChange");
		}
	}

	/**
	 * Returns whether a redirect should be send when the selection has changed.
	 *
	 * @return true if the flag is set
	 */
	private boolean isRedirectRequired() {
		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.exiting(CLASS_NAME, "isRedirectRequired", Boolean.valueOf(
					sendRedirect));
		}
		return sendRedirect;
	}

	/**
	 * Retrieve the pre-processor from the given layout control.
	 *
	 * @param layoutControl
	 *            the layout control to search for.
	 * @param portletModel
	 *            portlet model
	 * @return the list of pre-processors for the specified layout control
	 * @throws ModelException
	 *             if any model exception occurs
	 */
	protected List<PortletPreProcessor> getPreProcessors(
			LayoutControl layoutControl, PortletModel portletModel)
			throws ModelException {
		assert (layoutControl != null);
		assert (portletModel != null);

		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(CLASS_NAME, "getPreProcessors", layoutControl);
		}

		List<PortletPreProcessor> preProcs = null;

		final PortletWindow portletWindow = portletModel
				.getPortletWindow(layoutControl);

		if (portletWindow != null) {
			PortletDefinition portletDefinition = portletModel
					.getPortletDefinition(portletWindow);
			assert portletDefinition != null;
			Portlet portlet = portletModel.getPortlet(portletDefinition);
			assert portlet != null;

			// The portlet names its preprocessor ID through an init parameter whose key matches
			// the extension point ID. The result is null when there is no window, no such
			// parameter, or no registered ID. process treats null and empty alike.
			final String preId = (String) portlet
					.getInitParameters().getValue(
							"com.ibm.portal.model.PortletPreProcessor");
			if (preId != null) {
				preProcs = registry.getPreProcessors(preId);
			}
		}
		if (loggable) {
			LOGGER.exiting(CLASS_NAME, "getPreProcessors", preProcs);
		}

		return preProcs;
	}

	/**
	 * Return the current page's object ID from the state manager facade
	 * provided.
	 *
	 * @param stateHolder
	 *            the state holder to extract the object ID from.
	 * @param accessorFactory
	 *            the client to extract the object ID with.
	 * @return the page's object ID
	 * @throws StateException
	 *             if the object ID could not be found or if any state
	 *             management exceptions occur
	 */
	protected ObjectID getPageSelection(StateHolder stateHolder,
			SelectionAccessorFactory accessorFactory) throws StateException {
		SelectionAccessor selectionAccessor = accessorFactory
				.getSelectionAccessor(stateHolder);

		try {
			ObjectID result = selectionAccessor.getSelection();
			if (LOGGER.isLoggable(LOG_LEVEL)) {
				LOGGER.exiting(CLASS_NAME, "getPageSelection", result);
			}
			return result;
		} finally {
			// The accessor is disposed even when getSelection throws.
			selectionAccessor.dispose();
		}
	}

	/**
	 * Retrieve the content page of the navigation node associated with the
	 * node object ID.
	 *
	 * @param nodeOID
	 *            the object ID of the navigation node
	 * @param navigationModel
	 *            the navigation model to search
	 * @return the content page associated with <code>nodeOID</code>, or
	 *         <code>null</code>
	 */
	private ContentPage getContentPage(ObjectID nodeOID,
			NavigationModel<NavigationNode> navigationModel) {
		// lookup the navigation node using the provided object id
		ContentPage result = null;
		final NavigationNode findByID = (NavigationNode) navigationModel
				.getLocator().findByID(nodeOID);

		if (findByID != null) {
			final ContentNode nodeClicked = findByID.getContentNode();
			if (nodeClicked != null && isPage(nodeClicked)) {
				result = (ContentPage) nodeClicked;
			}
		}
		if (LOGGER.isLoggable(LOG_LEVEL)) {
			LOGGER.exiting(CLASS_NAME, "getContentPage", result);
		}
		return result;
	}

	/**
	 * Tests whether the given node is a page or a static page.
	 */
	private boolean isPage(ContentNode node) {
		final ContentNodeType contentNodeType = node.getContentNodeType();
		return (contentNodeType == ContentNodeType.PAGE || contentNodeType == ContentNodeType.STATICPAGE);
	}

	// ===========================================
	// Initializable implementation

	@Override
	public void init(Properties properties) throws InvalidPropertyException,
			MissingPropertyException, SelectorException {
		final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
		if (loggable) {
			LOGGER.entering(CLASS_NAME, "init", properties);
		}

		// Defaults to true, so a selection change ends in a redirect unless the setting is false.
		sendRedirect = properties.getBoolean(SEND_REDIRECT_SETTING, true);

		// The registry only starts receiving extensions once this is called. Before that it stays
		// empty, and process returns at once.
		registry.init(properties);
		if (loggable) {
			LOGGER.exiting(CLASS_NAME, "init", properties);
		}

	}

	// ===========================================
}
