/*
 * Holds one consumer user's ID, which can never be set to null, together with an optional WSRP
 * user context that can be replaced or cleared at any time.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.wsrp.consumer.User;

import oasis.names.tc.wsrp.v1.types.UserContext;

public class UserImpl implements User {

    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    private String _userID = null;
    
    private UserContext _userContext = null;
    
    public UserImpl(String userID){
        // The constructor and setUserID apply the same non-null check, so the ID stays non-null
        // for the object's whole life. UserRegistryImpl builds its cache key from this ID.
        if(userID == null){
            throw new IllegalArgumentException("UserID must not be null.");
        }
        this._userID = userID;
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.User#getUserID()
     */
    public String getUserID() {
        return this._userID;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.User#setUserID(java.lang.String)
     */
    public void setUserID(String userID) {
        if(userID == null){
            throw new IllegalArgumentException("UserID must not be null.");
        }
        this._userID = userID;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.User#getUserContext()
     */
    public UserContext getUserContext() {
        return this._userContext;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.wsrp.consumer.User#setUserContext(oasis.names.tc.wsrp.v1.types.UserContext)
     */
    public void setUserContext(UserContext userContext) {
        // Null is accepted here and simply clears the context.
        this._userContext = userContext;
    }

}
