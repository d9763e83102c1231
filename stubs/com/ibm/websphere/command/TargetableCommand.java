/*
 * Stand-in for the application server's command framework (com.ibm.websphere.command), a host's
 * API that is not to be had: only the members the project calls. A command runs its work once it
 * is ready and hands its results on to another command of its kind.
 */
package com.ibm.websphere.command;

public interface TargetableCommand extends java.io.Serializable {
    boolean isReadyToCallExecute();
    void performExecute() throws Exception;
    void setOutputProperties(TargetableCommand fromCommand);
}
