package com.ibm.wps.state.preprocessors.selection;

import com.ibm.portal.InvalidationType;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelHome;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.CannotInsertSelectionNodeException;
import com.ibm.portal.state.accessors.selection.SelectionAccessorController;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.wps.state.nls.exceptions.NlsPreProcessorException;

import java.io.IOException;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * When the selected page's layout holds no LayoutControl at any depth, the page is invalidated as
 * deleted and the selection moves to its navigation parent. Any other page selection is left
 * unchanged.
 */
public class CheckDeletedPageRedirectPreprocessor implements PreProcessor {


	protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2010 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String LOG_CLASS = CheckDeletedPageRedirectPreprocessor.class
			.getName();

	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	private static final Level LOG_LEVEL = Level.FINER;

	/** The {@link ContentModelHome}. */
	private final ContentModelHome contentModelHome;

	/** The {@link NavigationModelHome}. */
	private final NavigationModelHome navigationModelHome;

	/** The {@link NavigationSelectionModelHome}. */
	private final NavigationSelectionModelHome navigationSelectionModelHome;

	/** The portal state manager service home. */
	protected final PortalStateManagerServiceHome stateHome;


	/**
	 * Supplies the four homes, so the pre-processor can be built without a JNDI lookup.
	 */
	public static interface Parameters {

		/**
		 *  Gets the {@link ContentModelHome}.
		 *  @return the {@link ContentModelHome}
		 */
		ContentModelHome getContentModelHome();

		/**
		 * Gets the {@link NavigationModelHome}.
		 * @return the {@link NavigationModelHome}
		 */
		NavigationModelHome getNavigationModelHome();

		/**
		 * Gets the {@link NavigationSelectionModelHome}.
		 * @return the {@link NavigationSelectionModelHome}
		 */
		NavigationSelectionModelHome getNavigationSelectionModelHome();

		/**
		 * Get the {@link PortalStateManagerServiceHome}.
		 * @return the PortalStateManagerServiceHome
		 */
		PortalStateManagerServiceHome getPortalStateManagerServiceHome();
	}

	public static class DefaultParams implements Parameters {

		/** The {@link ContentModelHome}. */
		private final ContentModelHome contentModelHome;

		/** The {@link NavigationModelHome}. */
		private final NavigationModelHome navigationModelHome;

		/** The {@link NavigationSelectionModelHome}. */
		private final NavigationSelectionModelHome navigationSelectionModelHome;

		/** The portal state manager service home. */
		protected final PortalStateManagerServiceHome stateHome;

		/**
		 * Default constructor.
		 *
		 * @param context the context
		 * @exception NamingException
		 */
		DefaultParams(Context context) throws NamingException {
			// Each lookup throws NamingException if its name is unbound. The first failure aborts
			// construction, so no DefaultParams is ever partially filled.
			contentModelHome = (ContentModelHome) context.lookup("portal:service/model/ContentModel");
			navigationModelHome = (NavigationModelHome) context.lookup("portal:service/model/NavigationModel");
			navigationSelectionModelHome = (NavigationSelectionModelHome) context.lookup("portal:service/model/NavigationSelectionModel");
			stateHome = (PortalStateManagerServiceHome) context.lookup("portal:service/state/PortalStateManager");
		}

		/**
		 *  Gets the {@link ContentModelHome}.
		 *  @return the {@link ContentModelHome}
		 */
		public ContentModelHome getContentModelHome() {
			return contentModelHome;
		}

		/**
		 * Gets the {@link NavigationSelectionModelHome}.
		 * @return the {@link NavigationSelectionModelHome}
		 */
		public NavigationSelectionModelHome getNavigationSelectionModelHome() {
			return navigationSelectionModelHome;
		}

		/**
		 * Get the {@link PortalStateManagerServiceHome}.
		 * @return the PortalStateManagerServiceHome
		 */
		public PortalStateManagerServiceHome getPortalStateManagerServiceHome() {
			return stateHome;
		}

		/**
		 * Gets the {@link NavigationModelHome}.
		 * @return the {@link NavigationModelHome}
		 */
		public NavigationModelHome getNavigationModelHome() {
			return navigationModelHome;
		}



	}

	/**
	 * Constructor with default parameters.
	 */
	public CheckDeletedPageRedirectPreprocessor() throws NamingException,
			IOException {
		// Uses the InitialContext of the default environment.
		this(new InitialContext());
	}

	/**
	 * Constructor with default parameters looked up in the given context.
	 */
	public CheckDeletedPageRedirectPreprocessor(Context context)
			throws NamingException, IOException {
		this(new DefaultParams(context));
	}

	/**
	 * Stores the homes as given. Every model or provider is obtained from them later, once per
	 * request.
	 */
	public CheckDeletedPageRedirectPreprocessor(Parameters parameters) {

		this.contentModelHome = parameters.getContentModelHome();
		this.navigationModelHome = parameters.getNavigationModelHome();
		this.navigationSelectionModelHome = parameters.getNavigationSelectionModelHome();
		this.stateHome = parameters.getPortalStateManagerServiceHome();

	}

	public void process(HttpServletRequest request, HttpServletResponse response, StateHolderController controller) throws PreProcessorException {

		boolean isTrace = LOGGER.isLoggable(LOG_LEVEL);
		if (isTrace) {
			LOGGER.entering(LOG_CLASS, "process (request, response, state)", new Object[] { request, response, controller } );
		}

		try {

			ContentModel<ContentNode> contentModel = getContentModel(request, response);
			NavigationSelectionModel<NavigationNode> navigationSelectionModel = getNavigationSelectionModel(request, response);

			NavigationNode selectedPageNode = navigationSelectionModel.getSelectedNode();
			if (selectedPageNode != null) {
				ContentNode contentNode = selectedPageNode.getContentNode();
				// Only page nodes have a layout model here. A null content node or any other type
				// leaves the selection untouched.
				if (contentNode != null && ContentNodeType.PAGE.equals(contentNode.getContentNodeType())) {

					// check if the selected page has any layout controls
					LayoutModel<LayoutNode> layoutModel = contentModel.getLayoutModel((ContentPage)contentNode);
					LayoutNode rootLayoutNode = layoutModel.getRoot();


					// The root layout node itself is not tested, only its descendants.
					if (!checkChildren(layoutModel, rootLayoutNode)) {
						/* If we have no layout controls we try to navigate to our parent
						 * but only if we have one. The reason for this is, that it is
						 * very bad idea not to have any page selected. */
						NavigationNode parentNode = getNavigationModel(request, response).getParent(selectedPageNode);
						// A page without a parent keeps its selection even when empty, so the
						// request is never left with no page selected.
						if (parentNode != null) {

							// we invalidate the page so our current selected page node will be gone
							// before we can render the page
							contentModel.invalidate(contentNode.getObjectID(), InvalidationType.DELETED);

							// The selection moves only if the page is really gone after
							// invalidation. If the locator still finds it, the selection stays as
							// it was.
							contentNode = contentModel.getLocator().findByID(contentNode.getObjectID());
							if (contentNode == null) {
								StateManagerService stateService = (StateManagerService)stateHome.getPortalStateManagerService(request, response);
								SelectionAccessorFactory accessorFactory = stateService.getAccessorFactory(SelectionAccessorFactory.class);
								// The controller is the state being built for this request.
								// setSelection writes the parent into it.
								SelectionAccessorController selectionService = accessorFactory.getSelectionAccessorController(controller);

								try {
									// set navigation selection to our parent node
									if (isTrace) {
										LOGGER.log(LOG_LEVEL, "Set new selection to parent node {0}", parentNode);
									}
									selectionService.setSelection(parentNode.getObjectID());
								} finally {
									selectionService.dispose();
									stateService.dispose();
								}
							}
						}
					}
				}
			}

		} catch (ModelException me) {
			// Every checked failure is wrapped in an NlsPreProcessorException. On these paths the
			// exit trace is not written.
			throw new NlsPreProcessorException(this, me);
		} catch (StateManagerException sme) {
			throw new NlsPreProcessorException(this, sme);
		} catch (CannotInsertSelectionNodeException e) {
			throw new NlsPreProcessorException(this, e);
		} catch (UnknownAccessorTypeException e) {
			throw new NlsPreProcessorException(this, e);
		} catch (CannotInstantiateAccessorException e) {
			throw new NlsPreProcessorException(this, e);
		}

		if (isTrace) {
			LOGGER.exiting(LOG_CLASS, "process (request, response, state)");
		}

	}

	/**
	 * Checks if the given {@link LayoutModel} has any children of class {@link LayoutControl}.
	 *
	 * @param layoutModel the layout model to search in
	 * @param root the layout node to start searching
	 * @return true if the layout model has any children of class {@link LayoutControl}
	 * @exception ObjectNotFoundException if no object with oid exists
	 * @exception ModelException
	 */
	private boolean checkChildren(LayoutModel<LayoutNode> layoutModel, LayoutNode root) throws ObjectNotFoundException, ModelException {

		boolean isTrace = LOGGER.isLoggable(LOG_LEVEL);
		if (isTrace) {
			LOGGER.entering(LOG_CLASS, "checkChildren (layoutModel, layoutNode)", new Object[] { layoutModel, root });
		}

		boolean containsLayout = false;

		if (layoutModel.hasChildren(root)) {

			java.util.Iterator iter = layoutModel.getChildren(root);

			while (iter.hasNext()) {
				LayoutNode layoutNode = (LayoutNode) iter.next();
				if (layoutNode instanceof LayoutControl) {
					if (isTrace) {
						LOGGER.log(LOG_LEVEL, "LayoutControl found = {0}", layoutNode);
					}
					containsLayout = true;
				}
				// The |= keeps the result true once any branch has found a control.
				containsLayout |= checkChildren(layoutModel, layoutNode);
			}
		}

		if (isTrace) {
			LOGGER.exiting(LOG_CLASS, "checkChildren (layoutModel, layoutNode)");
		}

		return containsLayout;
	}

	/**
	 * Fetches the provider from the home on each call. Nothing is cached between requests.
	 */
	protected final NavigationSelectionModel<NavigationNode> getNavigationSelectionModel(ServletRequest req, ServletResponse resp) throws ModelException {

		NavigationSelectionModelProvider navigationSelectionModelProvider =
				navigationSelectionModelHome.getNavigationSelectionModelProvider();

		return navigationSelectionModelProvider.getNavigationSelectionModel(req, resp);
	}

	protected NavigationModel<NavigationNode> getNavigationModel(ServletRequest req, ServletResponse resp) throws ModelException {

		NavigationModelProvider navigationModelProvider =
				navigationModelHome.getNavigationModelProvider();

		return navigationModelProvider.getNavigationModel(req, resp);
	}

	protected ContentModel<ContentNode> getContentModel(ServletRequest req, ServletResponse resp) throws ModelException{

		ContentModelProvider contentModelProvider =
				contentModelHome.getContentModelProvider();

		return contentModelProvider.getContentModel(req, resp);
	}
}
