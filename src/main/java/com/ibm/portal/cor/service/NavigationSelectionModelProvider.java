package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;

/**
 * An interface for model provisioning.
 */
public interface NavigationSelectionModelProvider {

    /**
     * Create a new NavigationSelectionModel object or deliver an existing one.
     *
     * @param context Object for the specific construction of a special model object.
     * @return the navigation selection model object. 
     * @throws ModelException
     *             if creation of a NavigationSelectionModel is not possible.
     */
    public <T extends NavigationNode> NavigationSelectionModel<T> getNavigationSelectionModel(Context context)
        throws ModelException;
}
