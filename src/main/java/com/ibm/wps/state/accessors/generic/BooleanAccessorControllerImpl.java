package com.ibm.wps.state.accessors.generic;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.generic.BooleanAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.AccessorBase;
import com.ibm.wps.state.dom.PathSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is a base class for a cross portal boolean.
 */
public abstract class BooleanAccessorControllerImpl extends AccessorBase implements BooleanAccessorController
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger LOGGER = LogManager.getLogManager().getLogger(BooleanAccessorControllerImpl.class);

	/**
	 * The parent node which contains the boolean.
	 */
	protected Node parent;

	/**
	 * The model controller which is holding the boolean section.
	 */
	protected DocumentController model;

	/**
	 * The node buffer to use for the PathSelector.
	 */
	protected final List buffer = new ArrayList();

	/**
	 * The attribute name for the active information.
	 */
	protected static final String ACTIVE_ATTR = "active";

	/**
	 * The attribute value for the active state.
	 */
	protected static final String ACTIVE = "true";


	/**
	 * The path selector to select the node with the boolean. The selected node
	 * is the root node of the boolean section.
	 */
	protected final PathSelector selector;


	public BooleanAccessorControllerImpl(PathSelector pSelector, ObjectPool pPool)
	{
		super(pPool);
		if (LOGGER.isLogging(112))
			LOGGER.text(112, "BooleanAccessorControllerImpl", "Accessor operates with path selector "
					+ pSelector.toString());
		selector = pSelector;
	}

	/**
	 * Element name and namespace URI of the node created when the boolean is switched on.
	 */
	protected abstract String getNodeName();

	protected abstract String getNodeURI();

	/**
	 * This method implements BooleanAccessorController.
	 * 
	 * @see BooleanAccessorController
	 */
	public void reset(Node pParent, DocumentController pModel)
	{
		// With tracing enabled, pParent must not be null, because its name and value are logged.
		if (LOGGER.isLogging(112))
			LOGGER.entry(112, "Accessor operates on document model " + pModel + " and parent node " + pParent + " ["
					+ pParent.getNodeName() + ", " + pParent.getNodeValue() + "]");

		parent = pParent;
		model = pModel;
	}

	/**
	 * This method implements BooleanAccessorController.
	 * 
	 * @see BooleanAccessorController
	 */
	public void setActive(boolean pActive)
	{
		boolean tracingEnabled = LOGGER.isLogging(112);

		if (tracingEnabled)
			LOGGER.entry(112, "setActive", Boolean.toString(pActive));

		// The buffer is reused across calls, so it is cleared first to keep earlier results out of
		// this selection.
		buffer.clear();
		List nodes = selector.getNodes(buffer, parent, model);

		// Any selected node counts as active; a null result is treated like an empty one.
		if (nodes == null || nodes.isEmpty())
		// no state information, the section is not present
		{
			if (pActive) // the new state is not the same as the old; create new
							// section
			{
				Node n = model.create(getNodeURI(), getNodeName());
				n = model.addAttribute(n, ACTIVE_ATTR, ACTIVE);
				// The model returns the parent to use after the change. Keeping it makes later
				// calls work on the current document.
				parent = model.insert(n, null, parent);
				if (tracingEnabled)
					LOGGER.text(112, "setActive", "Creating node " + n + " [" + n.getNodeName() + ", "
							+ n.getNodeValue() + "]" + "; Parent node is " + parent + " [" + parent.getNodeName() + ", "
							+ parent.getNodeValue() + "]");
			}
		}
		else
		// there is an active section
		{
			if (!pActive)
			{
				// Every matching node is removed, so duplicate entries still end in the inactive
				// state.
				for (int i = 0, e = nodes.size(); i < e; i++) // Remove nodes;
																// final state,
																// section not
																// active.
				{
					Node n = (Node) nodes.get(i);
					// As with insert, the returned parent replaces the stored one.
					parent = model.remove(n);

					if (tracingEnabled)
						LOGGER.text(112, "setActive", "Removing node " + n + " [" + n.getNodeName() + ", "
								+ n.getNodeValue() + "]" + "; Parent node is " + parent + " [" + parent.getNodeName()
								+ ", " + parent.getNodeValue() + "]");
				}
			}
			// state is already active; nothing to do.
		}
	}

	/**
	 * This method implements BooleanAccessorController.
	 * 
	 * @see BooleanAccessorController
	 */
	public boolean isActive()
	{
		// Only the presence of the selected node matters; the value of the "active" attribute is
		// not checked.
		boolean active = selector.getNode(parent, model) != null;

		if (LOGGER.isLogging(112))
			LOGGER.exit(112, "isActive", Boolean.toString(active));

		return active;
	}


	/**
	 * Re-initializes the controller with its current parent node and model
	 * controller; the arguments are ignored.
	 */
	public void reset(Node pRoot, DocumentModel pModel)
	{
		// The arguments are ignored, and the stored parent and model controller are passed on
		// instead.
		reset(parent, model);
	}

	/**
	 * Re-resolves the parent node.
	 */
	protected void resolve()
	{
		parent = model.resolve(parent);
	}

}
