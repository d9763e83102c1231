package com.ibm.wps.model.te;

import com.ibm.portal.ModelException;

import java.util.Collection;

/**
 * To be implemented by (sub-)models that wrap
 * and thus may hide existing dynamic nodes from the tree of treemodels.
 * To overcome this hiding effect this interface is provided, thus the {@link DynamicAssemblyTreeModelWrapper}
 * can take all nodes from all delegate submodels into account.
 * <p>
 * Since this is only about dynamic nodes this interface should not be exposed to submodel
 * implementors.
 */
public interface DynamicNodeProvider
{
	/**
	 * Dynamic nodes held by this submodel that wrapping would otherwise hide from the wrapper.
	 */
	public Collection getDynamicNodes() throws ModelException;
}
