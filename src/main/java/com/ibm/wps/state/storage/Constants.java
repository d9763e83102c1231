package com.ibm.wps.state.storage;

/**
 * collection point of constants shared among the implementations of the
 * <code>com.ibm.wps.state.storage</code> functionality.
 */
public interface Constants 
{
    /**
    * the key used to store (and retrieve) the state-persisting document instance
    * in (and from) a user session
    */
    public static final String SESSION_KEY = "com.ibm.wps.state.storage.SessionHandler";
}
