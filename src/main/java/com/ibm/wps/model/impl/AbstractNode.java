/*
 * Holds the AdministrableModel it was built with and forwards each getListModel request for a
 * ModelType to it, giving subclasses access to related list models.
 */
package com.ibm.wps.model.impl;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.wps.model.factory.ModelType;

public abstract class AbstractNode {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, " //$NON-NLS-1$
            + "5655-R17, and 5655-M44, " //$NON-NLS-1$
            + "(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - " //$NON-NLS-1$
            + "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Example Vendor."; //$NON-NLS-1$

    /** list model collection */
    protected AdministrableModel iListModel;

    /**
     * Contructor AbstractNode.
     */
    public AbstractNode(AdministrableModel listModel) {
        super();
        this.iListModel = listModel;
    }

    /**
     * @param modelType
     * @return ListModel
     * @throws ModelException
     */
    protected ListModel getListModel(ModelType modelType) throws ModelException {
        return this.iListModel.getListModel(modelType);
    }
}
