/*
 * Gives out user session objects built over the HTTP session that the calling thread last set and
 * a given producer. Callers call setSession first, then getUserSession. One shared instance serves
 * all threads because the session lives in a ThreadLocal.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.UserSessionMgr;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.consumer.std.SessionHandler;
import com.ibm.wps.wsrp.exception.WSRPException;

import javax.servlet.http.HttpSession;

/**
 * An implementation of SessionHandler
 */
public class SessionHandlerImpl implements SessionHandler
{
  public static final String COPYRIGHT="Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
  private final ThreadLocal session = new ThreadLocal();

  /**
   * Created lazily by getInstance on its first call and returned on every later call.
   */
  private static SessionHandler instance = null;

  private SessionHandlerImpl() {
  }

  public static SessionHandler getInstance()
  {
    if (instance == null)
    {
      instance = new SessionHandlerImpl();
    }

    return instance;
  }

  /**
   * The session is held per thread, so each getUserSession reads the session that its own thread
   * set last.
   */
  public void setSession(HttpSession session)
  {
    this.session.set(session);
  }

  public UserSessionMgr getUserSession(ObjectID producerID, String userID) throws WSRPException
  {
    HttpSession session = (HttpSession) this.session.get();
    // Without a prior setSession on this thread there is no session to wrap, so null is returned.
    if (session == null)
    {
      // error!
      return null;
    }

    Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(producerID);

    // A new UserSessionImpl is built on each call from the producer ID and the HTTP session only;
    // an unregistered producer yields null.
    if (producer != null)
    {
      return new UserSessionImpl(producerID, session);
    }
    return null;
  }
}
