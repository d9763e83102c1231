package com.ibm.wps.model.factory;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.um.User;

/**
 * The model context is used for delivering context information to the model factory.
 * With the model context, user, client, markup information can be delivered.
 * Additionally contextParameters can be used to provide further context information.
 * 
 */
public interface ModelContext {

    /**
     * Get user.
     * @return the user of the context.
     */
    User getUser();
    
    /**
     * Get client.
     * @return the client of the context.
     * @deprecated
     */
    @Deprecated
    Client getClient();

    /**
     * The markups are identified as described in JSR168.
     * @return the list of supported mime types as strings.
     */
    ListModel getMarkups();

    /**
     * Get the identification for the device class.
     * @return the ID of the device class.
     */
    ObjectID getDeviceClassID();

    /**
     * Get the context object ID.
     * @return the ID of the context object.
     * @deprecated
     */
    @Deprecated
    ObjectID getContextObjectID();

    /**
     * Get further context parameters.
     * @return the context parameters
     */
    MetaData getContextParameters();
    
}
