package com.ibm.websphere.personalization.ui.views.picker.pdm;

import java.util.Set;

/**
 * This interface defines methods needed by the folder picker 
 * to get class names and the like for each of the pickers we support.
 */
public interface IPdmFolderPickerHelper {
	
	/**
	 * Get the root node path for the tree viewer;
	 * @return the root node path.
	 */
	public String getRootNodePath();
	
	/**
	 * Create the provider filter strategy
	 * @return the PdmProviderFilterStrategy
	 */
	public IPdmProviderFilterStrategy createFilterStrategy();
	
	/**
	 * Get the set of visible node types to include in the tree
	 * @return the visible node types
	 */
	public Set getVisibleNodeTypes();
	
	/**
	 * Get the set of container node types for the tree
	 * @return the container node types
	 */
	public Set getContainerNodeTypes();
	
	/**
	 * Return the string wrapper elements for this node type.
	 * The String array should have 3 elements:
	 * <li>object class name
	 * <li>object id property name
	 * <li>object name property name.
	 * @return String array with three elements as described above.
	 */
	public String[] getPickerNodeTypes();
	
}
