package com.ibm.wps.scripting.cmdifce.vp;

import com.ibm.portal.ObjectID;
import com.ibm.wps.scripting.cmdifce.Command;

/**
 * This command enables to update a VP.
 */
public interface UpdateVPCommand extends Command {
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    
    /**
     * Sets the realm for the Virtual portal.
     * 
     * @param realm the realm
     */
    public void setRealm(String realm);
    
    /**
     * Sets the unique name for the Virtual portal.
     * 
     * @param uniqueName the unique name
     */
    public void setUniqueName(String uniqueName);
    
    /**
     * @param objectID object id is the one of the VP to be updated (subproject of the root!)
     */
    public void setObjectID(ObjectID objectID);
}
