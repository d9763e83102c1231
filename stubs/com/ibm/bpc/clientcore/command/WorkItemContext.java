// Stand-in for the process server's client library (com.ibm.bpc.clientcore): the context of a
// command on work items, handed in by the client.
package com.ibm.bpc.clientcore.command;

import com.ibm.bpc.clientcore.CommandContext;

import java.util.List;

public interface WorkItemContext extends CommandContext {

    String getRecipient();

    String getLabelRecipient();

    void setMessages(List messages);
}
