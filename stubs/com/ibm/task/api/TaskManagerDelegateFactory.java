// Stand-in for the process server's factory of the TaskManager client: the delegate bound in
// JNDI under the given name, where a process server binds it. None is to be had here.
package com.ibm.task.api;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class TaskManagerDelegateFactory {

    public static TaskManagerDelegate getTaskManagerDelegate(String jndiName)
            throws CommunicationException, NamingException, CreateException {
        Object delegate = new InitialContext().lookup(jndiName);
        if (!(delegate instanceof TaskManagerDelegate)) {
            throw new CommunicationException("No task manager bound at " + jndiName);
        }
        return (TaskManagerDelegate) delegate;
    }
}
