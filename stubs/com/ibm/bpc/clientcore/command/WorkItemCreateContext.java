// Stand-in for the process server's client library (com.ibm.bpc.clientcore): the context of the
// command that creates work items, with the selected reasons.
package com.ibm.bpc.clientcore.command;

import java.util.List;

public interface WorkItemCreateContext extends WorkItemContext {

    List getReasons();

    String getLabelReasons();
}
