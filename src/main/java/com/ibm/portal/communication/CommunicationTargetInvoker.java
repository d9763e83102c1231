package com.ibm.portal.communication;

/**
 * Delivers a communication to its target node, for example by running the target portlet's
 * event or action phase.
 */
public interface CommunicationTargetInvoker {

    public void invokeCommunicationTarget(CommunicationNode node) throws CommunicationException;
}
