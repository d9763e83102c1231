// Stand-in for the process server's description of a process instance.
package com.ibm.bpe.api;

public interface ProcessInstanceData {

    PIID getID();

    int getExecutionState();
}
