// Stand-in for the process server's task client model (com.ibm.task.clientmodel): the context of
// the command that submits a task's input message, handed in by the client.
package com.ibm.task.clientmodel.command;

import com.ibm.bpc.clientcore.CommandContext;
import com.ibm.bpc.clientcore.MessageWrapper;

public interface TaskMessageContext extends CommandContext {

    MessageWrapper getInputMessageWrapper();

    int getCallMode();
}
