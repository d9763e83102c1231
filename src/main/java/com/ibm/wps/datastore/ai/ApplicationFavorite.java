package com.ibm.wps.datastore.ai;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.Resource;

/**
 * This interface represents an entry in the list of favorite
 * AI Applications of a specific user. 
 */
public interface ApplicationFavorite extends Resource {


    /**
     * @return ObjectID of the user owning this application favorite.
     */
    public abstract ObjectID getUserID();


    /**
     * @return ObjectID of the application in this favorite.
     */
    public abstract ObjectID getApplicationObjectID();
 
    /**
     * Public clone, so favorites can be copied through the interface. Callers cast the Object
     * result.
     */
    public abstract Object clone();

}
