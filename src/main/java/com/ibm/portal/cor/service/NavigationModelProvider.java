package com.ibm.portal.cor.service;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;

/**
 * An interface for model provisioning.
 */
public interface NavigationModelProvider {

    /**
     * Create a new NavigationModel object or deliver an existing one.
     *
     * @param context Object for the specific construction of a special model object.
     * @return the NavigationModel object. 
     * @throws ModelException
     *             if the creation of a NavigationModel is not possible.
     */
    public <T extends NavigationNode> NavigationModel<T> getNavigationModel(Context context) throws ModelException;

}
