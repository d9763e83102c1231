package com.ibm.wps.state.accessors.generic;

import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.generic.BooleanAccessor;
import com.ibm.portal.state.accessors.generic.BooleanAccessorController;
import com.ibm.portal.state.accessors.generic.BooleanAccessorFactory;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.dom.PathSelector;

/**
 * This class implements the cross portal generic boolean accessor factory.
 */
public abstract class BooleanAccessorFactoryImpl implements BooleanAccessorFactory
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Accessor to a always <code>true</code> boolean accessor.
	 */
	protected final static BooleanAccessor TRUE_ACCESSOR = new TrueAccessor();

	/**
	 * Accessor to a always <code>false</code> boolean accessor
	 */
	protected final static BooleanAccessor FALSE_ACCESSOR = new FalseAccessor();

	/**
	 * The path selector to select the flag node.
	 */
	protected PathSelector iFlagSelector;

	/**
	 * The path selector to the parent node for the controller.
	 */
	protected PathSelector iParentSelector;


	/**
	 * {@inheritDoc}
	 */
	public void reset(PathSelector pFlagSelector, PathSelector pParentSelector)
	{
		iFlagSelector = pFlagSelector;
		iParentSelector = pParentSelector;
	}

	/**
	 * {@inheritDoc}
	 */
	public BooleanAccessor getBooleanAccessor(StateHolder pStateHolder)
	{
		DocumentModel m = pStateHolder.getModel();
		// reset must have been called first. The flag node is looked up from the document root,
		// and a missing flag yields null, which maps to false below.
		return getBooleanAccessor(iFlagSelector.getNode(m.getRoot(), m), m);
	}

	/**
	 * {@inheritDoc}
	 */
	public BooleanAccessor getBooleanAccessor(Node pParent, DocumentModel pModel)
	{
		BooleanAccessor b = null;

		// Only the presence of the node decides the result; pModel is not consulted. One of the
		// two shared instances is always returned.
		if (pParent == null) // no active section in the model
		{
			b = getFalseAccessor();
		}
		else
		{
			b = getTrueAccessor();
		}
		return b;
	}
	/**
	 * {@inheritDoc}
	 */
	public BooleanAccessorController getBooleanAccessorController(StateHolderController pStateHolder)
	{
		DocumentController m = pStateHolder.getModelController();
		// The parent may be null when the selector finds nothing. It is handed to getController as
		// is.
		return getBooleanAccessorController(iParentSelector.getNode(m.getRoot(), m), m);
	}

	/**
	 * {@inheritDoc}
	 */
	public BooleanAccessorController getBooleanAccessorController(Node pParent, DocumentController pModel)
	{
		return getController(pParent, pModel);
	}

	/**
	 * This method implements the controller creation.
	 */
	protected abstract BooleanAccessorController getController(Node pParent, DocumentController pModel);

	/**
	 * Get the True Accessor
	 */
	protected BooleanAccessor getTrueAccessor()
	{
		return TRUE_ACCESSOR;
	}

	/**
	 * Get the False Accessor
	 */
	protected BooleanAccessor getFalseAccessor()
	{
		return FALSE_ACCESSOR;
	}
}
