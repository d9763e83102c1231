// Stand-in for the process server's human task manager (com.ibm.task.api): the calls the portal's
// task pages make. The process server is not to be had; nothing here runs one.
package com.ibm.task.api;

import java.util.TimeZone;

public interface TaskManagerDelegate {

    Task getTask(TKIID tkiid) throws TaskException;

    Task getTask(String tkiid) throws TaskException;

    ClientObjectWrapper getInputMessage(TKIID tkiid) throws TaskException;

    ClientObjectWrapper getInputMessage(String tkiid) throws TaskException;

    ClientObjectWrapper createMessage(TKIID tkiid, String messageTypeName) throws TaskException;

    ClientObjectWrapper createMessage(String tkiid, String messageTypeName) throws TaskException;

    void setOutputMessage(TKIID tkiid, ClientObjectWrapper output) throws TaskException;

    void setOutputMessage(String tkiid, ClientObjectWrapper output) throws TaskException;

    void complete(TKIID tkiid) throws TaskException;

    void complete(String tkiid) throws TaskException;

    QueryResultSet query(String select, String where, String orderBy, Integer threshold,
            TimeZone timeZone) throws TaskException;
}
