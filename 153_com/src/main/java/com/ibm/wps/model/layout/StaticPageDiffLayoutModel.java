package com.ibm.wps.model.layout;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.LocatorFilter;
import com.ibm.portal.MetaData;
import com.ibm.portal.MetaDataProvider;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutContainer;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.spa.parser.StaticPageContentHandler;
import com.ibm.portal.spa.parser.helper.DefaultStaticPageContentHandler;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.iterators.FilteredIterator;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.wps.AbstractLocator;
import com.ibm.wps.content.AbstractControlLocator;
import com.ibm.wps.content.AbstractLayoutModel;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;

/**
 * The <code>StaticPageDiffLayoutModel</code> wraps an existing {@link LayoutModel} in order
 * to grant filtered access to that layout model. The filters are created
 * from the difference between the layout model's structure and the
 * static page.
 * 
 */
public class StaticPageDiffLayoutModel extends AbstractLayoutModel<LayoutNode> {
	// private final class
	// Implements a static page content handler
	private final class Handler extends DefaultStaticPageContentHandler {
		/**
		 * Takes the container out of the name map before removing it, so a second container with
		 * the same name in the static page finds nothing and removes nothing. remove() accepts
		 * null, so an unknown name is ignored.
		 */
		public void startPortletContainer(String aName, Attributes anAttributes) throws IOException {
			assert aName != null;
			if (bIsLogging)
				LOGGER.entering(LOG_CLASS, "startPortletContainer(name, attrs)", new Object[] { aName, anAttributes }); //$NON-NLS-1$

			// Only the last node registered under this name can be matched. A duplicate local name
			// replaces the earlier entry in initFromLayoutModel.
			LayoutContainer layoutContainer = layoutContainers.remove(aName);
			remove(layoutContainer);

			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "startPortletContainer(name, attrs)"); //$NON-NLS-1$
		}

		/**
		 * Like startPortletContainer, but for controls: the named control and everything under it
		 * become invalid. It always returns null.
		 */
		public ContentHandler startPortletWindow(String aName, String aPortletID, Attributes anAttributes) throws IOException {
			assert aName != null;
			if (bIsLogging)
				LOGGER.entering(LOG_CLASS, "startPortletWindow(name, definition, attrs)", new Object[] { aName, aPortletID, anAttributes }); //$NON-NLS-1$

			LayoutControl layoutControl = layoutControls.remove(aName);
			remove(layoutControl);

			if (bIsLogging)
				LOGGER.exiting(LOG_CLASS, "startPortletWindow(name, definition, attrs)"); //$NON-NLS-1$

			return null;
		}
	}

	// private final class
	// Implements a control filter based on the valid nodes.
	private final class LayoutControlFilter implements LocatorFilter<LayoutControl> {
		public boolean accept(LayoutControl aLayoutControl) {
			return isValid(aLayoutControl);
		}
	}

	// private final class
	// Implements a node filter based on the valid nodes.
	private final class LayoutNodeFilter implements Functional.UnaryCompare<LayoutNode> {
		public boolean unCmp(LayoutNode node) {
			return isValid(node);
		}
	}

	// private final class
	// Implement a locator which filters out entities
	private final class LocatorImpl extends AbstractLocator<LayoutNode> {
		
		//
		//	c o n s t r u c t o r S
		//
		
		// private
		// Constructor
		private LocatorImpl(Locator<LayoutNode> layoutNodeLocator) {
			super(layoutNodeLocator);
		}

		
		//
		//	i n t e r f a c e L o c a t o r
		//
		
		public LayoutNode findByID(ObjectID anID) {
			// A node the wrapped locator finds but that has been removed, or is the root, is
			// reported as not found.
			LayoutNode node = super.findByID(anID);
			return node != null && isValid(node) ? node : null;
		}

		public LayoutNode findByUniqueName(String name) {
			LayoutNode node = super.findByUniqueName(name);
			return node != null && isValid(node) ? node : null;
		}
	}

	// private final
	// Implement a control locator which filters out entities
	private final class ControlLocatorImpl extends AbstractControlLocator<LayoutNode> {

		//
		//	c o n s t r u c t o r S
		//
		
		// private
		// Constructor
		private ControlLocatorImpl(ControlLocator<LayoutNode> controlLocator) {
			super(controlLocator);
		}

		
		//
		//	i n t e r f a c e C o n t r o l L o c a t o r
		//
		
		public ListModel<LayoutControl> findAllControls() {
			// Each list is filtered against allNodes at the time of the call.
			return filter(super.findAllControls());
		}

		public LayoutNode findByID(ObjectID anID) {
			LayoutNode node = super.findByID(anID);
			return node != null && isValid(node) ? node : null;
		}

		public LayoutNode findByUniqueName(String name) {
			LayoutNode node = super.findByUniqueName(name);
			return node != null && isValid(node) ? node : null;
		}

		@Deprecated
		public ListModel<LayoutControl> findControlByConcretePortletID(ObjectID objectID) {
			return filter(super.findControlByConcretePortletID(objectID));
		}

		public ListModel<LayoutControl> findControlByPortletDefinitionID(ObjectID objectID) {
			return filter(super.findControlByPortletDefinitionID(objectID));
		}

		public ListModel<LayoutControl> findControlByPortletEntityID(ObjectID objectID) {
			return filter(super.findControlByPortletEntityID(objectID));
		}

		@Deprecated
		public ListModel<LayoutControl> findControlByPortletInstanceID(ObjectID objectID) {
			return filter(super.findControlByPortletInstanceID(objectID));
		}

		
		//	h e l p e r	M e t h o d S
		
		private final ListModel<LayoutControl> filter(ListModel<LayoutControl> listModel) {
			return ListModelHelper.filter(listModel, new LayoutControlFilter());
		}
	}
	// The log class name
	private static final String LOG_CLASS = StaticPageDiffLayoutModel.class.getName();

	// The log level
	private static final Level LOG_LEVEL = Level.FINER;

	// The logger
	private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

	// The IDs of all of the nodes that are still valid
	private final Set<ObjectID> allNodes = Collections.newHashSet();

	// If it's logging
	private final boolean bIsLogging = LOGGER.isLoggable(LOG_LEVEL);

	// All of the parent nodes and the corresponding descendant nodes
	private final Map<ObjectID, Set<ObjectID>> children = Collections.newHashMap();

	// The static page content handler
	private final StaticPageContentHandler handler;

	// All of the layout containers
	private final Map<String, LayoutContainer> layoutContainers = Collections.newHashMap();

	// All of the layout controls
	private final Map<String, LayoutControl> layoutControls = Collections.newHashMap();

	// The layout node filter
	private final LayoutNodeFilter layoutFilter = new LayoutNodeFilter();

	// The wrapped layout model
	private final LayoutModel<LayoutNode> layoutModel;

	// The locator
	private Locator<LayoutNode> locator;

	public StaticPageDiffLayoutModel(LayoutModel<LayoutNode> aLayoutModel) throws ObjectNotFoundException, ModelException {
		super(aLayoutModel);

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "StaticPageDiffLayoutModel(aLayoutModel)", new Object[] { aLayoutModel }); //$NON-NLS-1$

		// Both fields must be set before initFromLayoutModel, which reads layoutModel through the
		// recursion.
		handler = new Handler();
		layoutModel = aLayoutModel;
		initFromLayoutModel();

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "StaticPageDiffLayoutModel(aLayoutModel)"); //$NON-NLS-1$
	}

	/**
	 * Children are filtered lazily, so the result reflects removals made before each step of the
	 * iteration.
	 */
	public Iterator<LayoutNode> getChildren(LayoutNode aNode) throws ModelException, ObjectNotFoundException {
		assert aNode != null;
		return new FilteredIterator<LayoutNode>(layoutFilter, super.getChildren(aNode));
	}

	// private final
	// Get the local name of the given node, reading the local name from the
	// node's meta data, or null, if the local name can't be found.
	private final String getLocalName(LayoutNode aLayoutNode) {
		assert aLayoutNode != null;

		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "getLocalName(node)", new Object[] { toString(aLayoutNode) }); //$NON-NLS-1$

		String localName;

		// Nodes that are not MetaDataProvider have no local name and can therefore never be
		// matched by name.
		if (aLayoutNode instanceof MetaDataProvider) {
			MetaData<String, ?> metaData = getMetaData(aLayoutNode);
			assert metaData != null;
			localName = (String) metaData.getValue("com.ibm.portal.layoutnode.localname"); //$NON-NLS-1$

			if (bIsLogging)
				LOGGER.log(LOG_LEVEL, "Local name read from [{0}].", new Object[] { MetaDataProvider.class }); //$NON-NLS-1$
		} else {
			localName = null;

			if (bIsLogging)
				LOGGER.log(
					LOG_LEVEL,
					"No local name found for the node, because the node does not expose the interface [{0}].", //$NON-NLS-1$
					new Object[] { MetaDataProvider.class });
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "getLocalName(node)", localName); //$NON-NLS-1$

		return localName;
	}

	public Locator<LayoutNode> getLocator() {
		// Built on the first call and reused afterwards. A wrapped ControlLocator stays a
		// ControlLocator, so control lookups are filtered as well.
		if (locator == null) {
			Locator<LayoutNode> layoutModelHelper = super.getLocator();

			if (layoutModelHelper instanceof ControlLocator)
				locator = new ControlLocatorImpl((ControlLocator<LayoutNode>) layoutModelHelper);
			else
				locator = new LocatorImpl(layoutModelHelper);
		}

		return locator;
	}

	// private final
	// Implementation helper for reading the meta data
	private final MetaData<String, ?> getMetaData(LayoutNode aNode) {
		assert aNode != null;
		return ((MetaDataProvider) aNode).getMetaData();
	}

	/**
	 * Hides a parent that is invalid, which includes the root.
	 */
	public LayoutNode getParent(LayoutNode aNode) throws ModelException, ObjectNotFoundException {
		assert aNode != null;
		LayoutNode node = super.getParent(aNode);
		return node == null || !isValid(node) ? null : node;
	}

	/**
	 * Feeding a static page to this handler removes the named nodes from this model. What remains
	 * is the difference between the layout and the page.
	 */
	public StaticPageContentHandler getStaticPageContentHandler() {
		return handler;
	}

	// private final
	// Initialize the model from the wrapped layout model
	private final void initFromLayoutModel() throws ObjectNotFoundException, ModelException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "initFromLayoutModel()"); //$NON-NLS-1$

		LayoutNode layoutRootNode = layoutModel.getRoot();

		// With a null root both maps stay empty, every node is invalid and the handler removes
		// nothing.
		if (layoutRootNode != null) {
			// allNodes receives only the root's descendants. The root itself is never valid, so
			// getParent returns null for the root's direct children.
			allNodes.addAll(initFromLayoutModel(layoutRootNode));

			// Implementation check - simply to avoid silly mistakes
			ObjectID objectID = layoutRootNode.getObjectID();
			assert children.containsKey(objectID);
			assert !allNodes.contains(objectID);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "initFromLayoutModel()"); //$NON-NLS-1$
	}

	// private final
	// Initialize this model with the given, existing layout model
	// Return the descendants of the given node excluding the
	// node itself
	private final Set<ObjectID> initFromLayoutModel(LayoutNode aNode) throws ObjectNotFoundException, ModelException {
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "initFromLayoutModel(aNode)", new Object[] { toString(aNode) }); //$NON-NLS-1$

		// If the node provides a local name, remember it by that name so that
		// the static page content handler can remove the structure later
		String localName = getLocalName(aNode);

		// Nodes with a null or empty local name are never registered, so the static page cannot
		// remove them directly, only through an ancestor.
		if (StringUtils.isStringNonEmpty(localName)) {
			// Remember the container or control with the given name
			if (aNode instanceof LayoutContainer)
				layoutContainers.put(localName, (LayoutContainer) aNode);
			else if (aNode instanceof LayoutControl)
				layoutControls.put(localName, (LayoutControl) aNode);
			else if (bIsLogging)
				LOGGER.logp(LOG_LEVEL, LOG_CLASS, "initFromLayoutModel(aNode)", "Unknown layout node type [{0}].", aNode.getClass()); //$NON-NLS-1$//$NON-NLS-2$			
		}

		Set<ObjectID> descendants;

		if (layoutModel.hasChildren(aNode)) {
			descendants = Collections.newHashSet();
			Iterator<LayoutNode> iteratorLayoutNode = layoutModel.getChildren(aNode);

			while (iteratorLayoutNode.hasNext()) {
				LayoutNode layoutNode = iteratorLayoutNode.next();
				ObjectID objectID = layoutNode.getObjectID();

				// Add all of the descendants recursively
				Set<ObjectID> childDescendants = initFromLayoutModel(layoutNode);
				descendants.addAll(childDescendants);

				// Add the immediate child
				descendants.add(objectID);
			}
		} else
			descendants = Sets.emptySet();

		children.put(aNode.getObjectID(), descendants);

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "initFromLayoutModel(aNode)", descendants); //$NON-NLS-1$

		return descendants;
	}

	// private final
	// Return <code>true</code> if the given node is a valid node in this model.
	private final boolean isValid(LayoutNode aNode) {
		assert aNode != null;
		return allNodes.contains(aNode.getObjectID());
	}

	// private final
	// Remove the given node and all of its descendants
	private final void remove(LayoutNode aNode) {
		// The log lists the whole allNodes set before and after each removal.
		if (bIsLogging)
			LOGGER.entering(LOG_CLASS, "remove(aNode)", new Object[] { toString(aNode), allNodes }); //$NON-NLS-1$

		if (aNode != null) {
			ObjectID objectID = aNode.getObjectID();

			// Remove the node and all of its descendants
			Set<ObjectID> descendants = children.get(objectID);

			if (descendants != null)
				allNodes.removeAll(descendants);

			allNodes.remove(objectID);
		}

		if (bIsLogging)
			LOGGER.exiting(LOG_CLASS, "remove(aNode)", allNodes); //$NON-NLS-1$
	}

	// private final
	// Write the given identifiable object to a string
	private final String toString(Identifiable anIdentifiable) {
		return Helper.toString(anIdentifiable);
	}
}
