/*
 * Client-side connection contract: it returns the session wrapper, lets callers flag an error on
 * the connection, and closes it.
 */
package com.ibm.wps.wpai.jca.psft.adapter.client;

import com.ibm.wps.wpai.jca.psft.proxy.ISession;

import javax.resource.ResourceException;

public interface PSConnection {
    public abstract ISession getSession() throws ResourceException;
    
    public abstract void errorOccurred();

    public abstract void close() throws ResourceException;
}
