package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.wps.model.factory.ModelFilter;

/**
 Wrapper for {@link com.ibm.portal.navigation.NavigationModel} 
 that applies a {@link ModelFilter}
 to the returned results.

 This class assumes that the {@link ModelFilter filter}
 may be applied individually to members of the iteration.

 */
public class FilteredNavigationModel extends FilteredTreeModel
    implements NavigationModel, StateModel {

	private final static String COPYRIGHT = 
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, "
		+ "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government "
		+ "Users Restricted Rights - Use, duplication or disclosure restricted "
		+ "by GSA ADP Schedule Contract with Example Corp.";

	

    /**
     * Kept with its own type because the state methods need a GlobalNavigationModel, which the
     * superclass stores only as a TreeModel.
     */
    private final GlobalNavigationModel iModel;
	private Locator iLocator = null;
	
	
	/**
     Creates a model based on the given navigation model.
     @param aTreeModel  the navigation model to wrap
     @param aFilter     the filter applied to the results
     */
	public FilteredNavigationModel(GlobalNavigationModel aTreeModel, ModelFilter aFilter) {
		super(aTreeModel, aFilter);
		iModel = aTreeModel;
	}
	
	
	/**
	 Returns the locator of this model instance.
	 @see com.ibm.portal.Locateable#getLocator()
	 */
	public Locator getLocator() {
		// Created on the first call and reused afterwards. It locates through this filtered model,
		// not through the wrapped one.
		if (iLocator == null) {
			iLocator = new DefaultTreeModelLocator(this);
		}
		return iLocator;
	}
	
	

    /**
     Returns the state for page or site node aNode.
     @see com.ibm.portal.state.StateModel#getState(Object, StateType)
     @see com.ibm.wps.model.impl.GlobalNavigationModel#getState(Object, StateType)
     */
    public Object getState(Object aNode, StateType aType) {
        // State calls go straight to the wrapped model without the filter, so states can be read
        // for nodes the filter rejects.
        return iModel.getState(aNode, aType);
    }




    /**
     Returns a list of states for page or site node  aNode.
     @see com.ibm.portal.state.StateModel#getStates(Object)
     @see com.ibm.wps.model.impl.GlobalNavigationModel#getStates(Object)
     */
    public ListModel getStates(Object aNode) {
        return iModel.getStates(aNode);
    }




    /**
     Returns the state for Node aNode with StateType aType.
     @see com.ibm.portal.state.StateModel#getDefaultState(Object, StateType)
     @see com.ibm.wps.model.impl.GlobalNavigationModel#getDefaultState(Object, StateType)
     */
    public Object getDefaultState(Object aNode, StateType aType) {
        return iModel.getDefaultState(aNode, aType);
    }




    /**
     Returns true if Node aNode supports state of type aType.
     @see com.ibm.portal.state.StateModel#supportsType(Object, StateType)
     @see com.ibm.wps.model.impl.GlobalNavigationModel#supportsType(Object, StateType)
     */
    public boolean supportsType(Object aNode, StateType aType) {
        return iModel.supportsType(aNode, aType);
    }


}
