package com.ibm.wps.model.factory;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.puma.User;

/**
 * Interface to be implemented by classes providing locator functionality for models.
 */
public interface ModelLocator extends Locator {
    /**
     * Extends Locator without a type argument, so its lookups use the raw type.
     */
    static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Augment the given list with the models available for the given user.
     *  
     * @param aModelList the list model to augment - if null, a new ListModel is created. 
     * @param aMode the isolation mode for the models. The isolation mode might be used 
     *              to generate modified IDs for older models in isolated mode 
     *              (e.g. isolation to be handled transparently by the locator)  
     * @param aUser the user for which the models shall be retrieved. This might be null, which has the same effect
     *              as using the guest user.
     * 
     * @return the list model with the models in the given list as well as the models from this locator added. Since
     *         Locator implementations are usually delegated from the layer above, this list will typically have been
     *         passed in, along with instructions in the form of the isolation mode and the user, what models to add to
     *         the model list. The user may be null - in this case guest access and unrestricted model access is
     *         assumed. Note that the models to add do not have to reflect the actual models in a model tree or list,
     *         but can be shortcuts to models. However, if shortcuts are returned, their findByUniqueName() and
     *         findByID() functions must be capable of resolving the correct models.
     */
    public ListModel findModels( ListModel aModelList, IsolationMode aMode, User aUser );
}
