// Stand-in for the process server's human task manager service (com.ibm.task.api): the calls the
// task client model makes. The process server is not to be had; nothing here runs one.
package com.ibm.task.api;

import java.rmi.RemoteException;
import java.util.List;

public interface HumanTaskManagerService {

    boolean isSystemAdministrator() throws TaskException, RemoteException;

    boolean isSystemMonitor() throws TaskException, RemoteException;

    boolean isUserInRole(TKIID tkiid, String role, int userType) throws TaskException, RemoteException;

    void createWorkItem(TKIID tkiid, int reason, String recipient) throws TaskException, RemoteException;

    void deleteWorkItem(String tkiid, int reason, String recipient) throws TaskException, RemoteException;

    List bulkTransferWorkItem(TKIID[] tkiids, int reason, String owner, String recipient)
            throws TaskException, RemoteException;

    void startTask(TKIID tkiid, ClientObjectWrapper input, Object replyHandler) throws TaskException, RemoteException;

    void createTask(String name, String namespace, ClientObjectWrapper input) throws TaskException, RemoteException;

    void createAndStartTask(String name, String namespace, ClientObjectWrapper input, Object replyHandler)
            throws TaskException, RemoteException;
}
