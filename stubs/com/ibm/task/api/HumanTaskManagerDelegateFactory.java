// Stand-in for the process server's factory of the HumanTaskManager client: the delegate bound in
// JNDI under the given name, where a process server binds it. None is to be had here.
package com.ibm.task.api;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class HumanTaskManagerDelegateFactory {

    public static HumanTaskManagerDelegate getHumanTaskManagerDelegate(String jndiName)
            throws CommunicationException, NamingException, CreateException {
        Object delegate = new InitialContext().lookup(jndiName);
        if (!(delegate instanceof HumanTaskManagerDelegate)) {
            throw new CommunicationException("No task manager bound at " + jndiName);
        }
        return (HumanTaskManagerDelegate) delegate;
    }
}
