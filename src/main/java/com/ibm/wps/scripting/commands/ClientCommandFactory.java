/*
 * Builds client-side command objects as dynamic proxies. Each requested interface gets a proxy
 * whose calls go to a new CommandMethodInvoker for that interface, which records the calls and
 * answers getters after execution.
 */
package com.ibm.wps.scripting.commands;

import com.ibm.wps.scripting.cmdifce.AbstractCommandFactory;
import com.ibm.wps.scripting.cmdifce.Command;
import com.ibm.wps.scripting.cmdifce.CommandFactory;

import java.lang.reflect.Proxy;

/**
 * Client-side Command Factory
 */
public final class ClientCommandFactory extends AbstractCommandFactory {

    public static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * The proxy implements only ifce, so the cast to Command fails unless ifce extends Command.
     */
    protected final Command instantiateCommand(Class ifce) throws Exception {
        if (ifce == null)
            throw new NullPointerException("An interface has to be defined.");
        
        // A fresh invoker per proxy keeps each command's recorded calls and state separate.
        return
            (Command) Proxy.newProxyInstance(
                ifce.getClassLoader(),
                new Class[] { ifce },
                new CommandMethodInvoker(ifce));
    }

    /** 
     * Installs this factory with AbstractCommandFactory.setDefaultFactory() and 
     * returns the installed factory
     * 
     */
    public static final CommandFactory install() throws IllegalStateException {
        return AbstractCommandFactory.setDefaultFactory(new ClientCommandFactory());
    }
}
