package com.ibm.wps.scripting.cmdifce.vp;

import com.ibm.portal.ObjectID;
import com.ibm.wps.scripting.cmdifce.Command;

/**
 * This command enables to delete a project.
 */
public interface DeleteVPCommand extends Command {
    
    ////////////////////////////////////////////////////////////////////////
    //
    //  Setters
    //
    ////////////////////////////////////////////////////////////////////////
    /**
     * @param objectID object id is the one of the VP to be deleted (subproject of the root!)
     */
    public void setObjectID(ObjectID objectID);
}
