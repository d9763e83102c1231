/*
 * Keeps the current request's HttpSession in a thread-local and builds per-producer user sessions
 * from it. A caller must call setSession on the same thread before getUserSession, or
 * getUserSession throws a WSRPException. When the producer ID is not in the consumer's producer
 * registry, getUserSession returns null. Otherwise it returns a new UserSessionImpl wrapped around
 * that session.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.consumer.ConsumerMessages;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.UserSessionMgr;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.consumer.std.SessionHandler;
import com.ibm.wps.wsrp.exception.WSRPException;

import javax.servlet.http.HttpSession;

public class SessionHandlerImpl implements SessionHandler{
    
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Each request thread sees only the session it stored itself, so one handler object can serve
     * many threads; the value stays until that thread calls setSession again.
     */
    private final ThreadLocal session = new ThreadLocal();
    private static SessionHandler instance = null;
        
    private SessionHandlerImpl(){
    }
    
    /**
     * Creates the handler on the first call and returns the stored one on later calls.
     */
    public static SessionHandler getInstance(){
        if(instance == null)
            instance = new SessionHandlerImpl();
        return instance;
    }
    
    public void setSession(HttpSession session){
        this.session.set(session);
    }
    
    public UserSessionMgr getUserSession(ObjectID producerID, String userID)throws WSRPException{
        HttpSession session = (HttpSession) this.session.get();
        if(session == null)
            throw new WSRPException(ConsumerMessages.PORTLET_SESSION_NULL);
        // The producer is looked up only to check that it is registered; a fresh UserSessionImpl
        // is built on every call, but the maps it reads live in the HttpSession, so repeated calls
        // see the same stored state.
        Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(producerID);
        if(producer != null)
            return new UserSessionImpl(producerID, userID, session);
        return null;
        
    }

}
