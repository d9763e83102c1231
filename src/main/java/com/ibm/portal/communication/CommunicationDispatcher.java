package com.ibm.portal.communication;

/**
 * Finds the targets of a communication that starts at a node and hands each of them to the
 * invoker.
 */
public interface CommunicationDispatcher {

    public void dispatch(CommunicationNode node, CommunicationTargetInvoker invoker) throws CommunicationException;
}
