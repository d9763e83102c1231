package com.ibm.wps.scripting.cmdifce.ac;

/**
 * Base class of all resource access control query commands.
 */
public interface AccessControlQueryCommand extends AccessControlCommand
{
    /**
     * Test, whether the resource exists
     * @return true, if resource exists
     */
    boolean exists();
}
