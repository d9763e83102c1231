// Stand-in for the process server's task client model (com.ibm.task.clientmodel): the connection
// to the human task manager, the service bound in JNDI under the given name where a process server
// binds it. None is to be had here.
package com.ibm.task.clientmodel;

import com.ibm.task.api.HumanTaskManagerService;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class HTMConnection {

    private final String jndiName;

    public HTMConnection(String jndiName) {
        this.jndiName = jndiName;
    }

    public HumanTaskManagerService getHumanTaskManagerService()
            throws NamingException, CreateException, RemoteException {
        Object service = new InitialContext().lookup(jndiName);
        if (!(service instanceof HumanTaskManagerService)) {
            throw new NamingException("No human task manager bound at " + jndiName);
        }
        return (HumanTaskManagerService) service;
    }
}
