package com.ibm.wps.model.factory;

import com.ibm.portal.ListModel;
import com.ibm.portal.TreeModel;

/**
 * The ModelFactory interface comprises an abstraction that is supposed to provide control over the isolation modes, 
 * caching, etc. used when accessing the various models that may be in use with WebSphere Portal.  
 * 
 */
public interface ModelFactory {

    /**
     * getTreeModel and getListModel may hand back a stored model for the same parameters, so
     * callers can share one instance. The filtered variants take an existing model instead of a
     * type and mode.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * returns a TreeModel based on the given parameters. If a tree model has already been created and stored, it is
     * retrieved.<br>
     * 
     * @param aModelType
     *            the identifier of the model as a WPS enumeration type
     * 
     * @param aModelMode
     *            the isolation mode of the model as a WPS enumeration type (isolated, live, etc.)
     * 
     * @param aModelContext a ModelContext object
     * 
     * @return a TreeModel that has been implemented based on the given parameters, or an exception if no model
     *         implementation could be found for the parameter set.
     * 
     * 
     * @throws ModelFactoryException
     */

    public abstract TreeModel getTreeModel( ModelType aModelType, IsolationMode aModelMode, ModelContext aModelContext )
                    throws ModelFactoryException;

    /**
     * returns a ListModel based on the given parameters. If a list model has already been created and stored, it is
     * retrieved.<br>
     * 
     * @param aModelType
     *            the identifier of the model as a WPS enumeration type
     * 
     * @param aModelMode
     *            the isolation mode of the model as a WPS enumeration type (isolated, live, etc.)
     * 
     * @param aModelContext a ModelContext object
     * 
     * @return a ListModel that has been implemented based on the given parameters, or an exception if no model
     *         implementation could be found for the parameter set.
     * 
     * @throws ModelFactoryException
     */

    public abstract ListModel getListModel( ModelType aModelType, IsolationMode aModelMode, 
                                            ModelContext aModelContext )
                    throws ModelFactoryException;

    /**
     * Creates a filtered tree model
     * 
     * @param aTreeModel
     *            a tree model to constrain
     * 
     * @param aModelFilter
     *            an object implementing the ModelFilter interface
     * 
     * @return A tree model filtered for the given parameters
     * 
     * @throws ModelFactoryException
     */

    public abstract TreeModel getFilteredTreeModel( TreeModel aTreeModel, ModelFilter aModelFilter )
            throws ModelFactoryException;

    /**
     * Creates a filtered list model
     * 
     * @param aListModel
     *            a list model to constrain
     * 
     * @param aModelFilter
     *            an object implementing the ModelFilter interface
     * 
     * @return A list model filtered for the given parameters
     * 
     * @throws ModelFactoryException
     */

    public abstract ListModel getFilteredListModel( ListModel aListModel, ModelFilter aModelFilter )
                    throws ModelFactoryException;

}
