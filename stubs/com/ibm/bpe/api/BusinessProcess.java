// Stand-in for the process server's business process session bean (com.ibm.bpe.api): the calls
// the portal's process samples make. The process server is not to be had; nothing here runs one.
package com.ibm.bpe.api;

import java.rmi.RemoteException;
import java.util.TimeZone;

/**
 * Declares the bean calls this program makes, each able to fail only with
 * UnexpectedFailureException or RemoteException; LocalProcessServer implements them in memory, and
 * both String and id-object overloads of a call reach the same instance.
 */
public interface BusinessProcess {

    ProcessTemplateData getProcessTemplate(String name) throws UnexpectedFailureException, RemoteException;

    ProcessTemplateData[] queryProcessTemplates(String where, String orderBy, Integer threshold,
            TimeZone timeZone) throws UnexpectedFailureException, RemoteException;

    ClientObjectWrapper createMessage(Object templateId, String messageTypeName)
            throws UnexpectedFailureException, RemoteException;

    PIID initiate(String templateName, ClientObjectWrapper input) throws UnexpectedFailureException, RemoteException;

    QueryResultSet query(String select, String where, String orderBy, Integer threshold,
            TimeZone timeZone) throws UnexpectedFailureException, RemoteException;

    ProcessInstanceData getProcessInstance(PIID piid) throws UnexpectedFailureException, RemoteException;

    ProcessInstanceData getProcessInstance(String piid) throws UnexpectedFailureException, RemoteException;

    ActivityInstanceData getActivityInstance(AIID aiid) throws UnexpectedFailureException, RemoteException;

    ActivityInstanceData getActivityInstance(String aiid) throws UnexpectedFailureException, RemoteException;

    ClientObjectWrapper getInputMessage(PIID piid) throws UnexpectedFailureException, RemoteException;

    ClientObjectWrapper getInputMessage(AIID aiid) throws UnexpectedFailureException, RemoteException;

    ClientObjectWrapper getInputMessage(String aiid) throws UnexpectedFailureException, RemoteException;

    ClientObjectWrapper getOutputMessage(PIID piid) throws UnexpectedFailureException, RemoteException;

    ClientObjectWrapper getOutputMessage(AIID aiid) throws UnexpectedFailureException, RemoteException;

    ClientObjectWrapper getOutputMessage(String id) throws UnexpectedFailureException, RemoteException;

    ClientObjectWrapper getVariable(String piid, String variableName) throws UnexpectedFailureException, RemoteException;

    String getCustomAttribute(String id, String attributeName) throws UnexpectedFailureException, RemoteException;

    void delete(PIID piid) throws UnexpectedFailureException, RemoteException;

    void delete(String piid) throws UnexpectedFailureException, RemoteException;

    void forceTerminate(PIID piid) throws UnexpectedFailureException, RemoteException;

    void forceTerminate(String piid) throws UnexpectedFailureException, RemoteException;
}
