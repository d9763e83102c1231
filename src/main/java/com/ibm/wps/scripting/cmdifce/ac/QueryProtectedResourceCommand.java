/*
 * Read-only query contract for a protected resource's access control settings. It exposes action
 * sets grouped by inheriting and propagating behaviour, the owner and parent IDs, and the private
 * and externalized flags.
 */
package com.ibm.wps.scripting.cmdifce.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.ac.ActionSet;

/**
 * Queries the access control settings of a protected resource.
 */
public interface QueryProtectedResourceCommand extends AccessControlQueryCommand
{
    ActionSet[] getNonInheritingActionSets();
    
    ActionSet[] getNonPropagatingActionSets();

    ActionSet[] getInheritingActionSets();
    
    ActionSet[] getPropagatingActionSets();
    
    ObjectID getOwnerID();

    ObjectID getParentID();
    
    boolean isPrivate();
    
    boolean isExternalized();
}
