package com.ibm.wps.scripting.cmdifce.ac;

import com.ibm.portal.ObjectID;
import com.ibm.wps.scripting.cmdifce.Command;

/**
 * Base class of all resource access control commands.
 */
public interface AccessControlCommand extends Command
{
    /**
     * Sets the resource, for which the command should be performed
     * @param aResource ObjectID of the protected resource
     */
    void setResource(ObjectID aResource);
}
