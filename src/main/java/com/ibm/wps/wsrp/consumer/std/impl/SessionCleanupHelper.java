/*
 * Releases the producer-side WSRP session that one user holds for one portlet when this listener
 * is unbound from an HTTP session. valueUnbound looks the portlet up in the registry and points
 * the session handler at the session being unbound. It then walks from the user session to the
 * group session to the portlet session to find the session ID, and asks the portlet's driver to
 * release it. The user and portlet IDs are fixed at construction. A WSRPException at any step is
 * logged and swallowed, so the unbind itself does not fail.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.wsrp.consumer.ConsumerMessages;
import com.ibm.wps.wsrp.consumer.GroupSession;
import com.ibm.wps.wsrp.consumer.PortletDriver;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.UserSession;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.consumer.WSRPPortletSession;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.consumer.std.SessionHandler;
import com.ibm.wps.wsrp.exception.WSRPException;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import oasis.names.tc.wsrp.v1.types.PortletDescription;

/**
 * This is a helper class for cleaning up the WSRP sessions established between
 * the Producer and this Consumer.
 */
public class SessionCleanupHelper implements HttpSessionBindingListener
{
  public static final String COPYRIGHT="Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved.";
    
  private static Logger logger = LogManager.getLogManager().getLogger(SessionCleanupHelper.class);

  /**
   * User whose session is released; passed both to getUserSession and to releaseSessions.
   */
  private String userID;

  /**
   * Portlet to clean up; used for the registry lookup and, through toString, as the key of its
   * portlet session inside the group session.
   */
  private ObjectID portletID;

  public SessionCleanupHelper(String userID, ObjectID portletID)
  {
    this.userID = userID;
    this.portletID = portletID;
  }

  public void valueBound(HttpSessionBindingEvent event)
  {
    // do nothing
  }

  public void valueUnbound(HttpSessionBindingEvent event)
  {
    String MN = "valueUnbound(HttpSessionBindingEvent)";

    try
    {
      WSRPPortlet portlet = ConsumerEnvironmentManager.getConsumerEnvironment().getPortletRegistry().getPortlet(portletID);

      // A portlet no longer in the registry has nothing to release, so the method ends without
      // contacting any producer.
      if (portlet == null)
      {
        return;
      }

      String sessionID = null;
      SessionHandler sessionHandler = null;
      sessionHandler = (SessionHandler)ConsumerEnvironmentManager.getConsumerEnvironment().getSessionHandler();
      // The shown handler keeps the session per thread, so it must be set here before
      // getUserSession, which otherwise finds no session and returns null.
      sessionHandler.setSession(event.getSession());

      UserSession userSession = sessionHandler.getUserSession(portlet.getProducerObjectID(), userID);

      if (userSession != null)
      {
        // getPortletDescription throws when the producer has no description for the portlet, which
        // lands in the catch below.
        String groupID = getPortletDescription(portlet).getGroupID();
				// Portlets whose description names no group share the group "default".
				groupID = (groupID == null) ? "default" : groupID;

        GroupSession groupSession = userSession.getGroupSession(groupID);

        if (groupSession != null)
        {
          WSRPPortletSession portletSession = groupSession.getPortletSession(portletID.toString());

          if (portletSession != null)
          {
            sessionID = portletSession.getSessionContext().getSessionID();
          }
        }
      }

      // Release happens only when every link of the chain was found; a null at any level leaves
      // sessionID null and nothing is sent.
      if (sessionID != null)
      {
        PortletDriver driver = ConsumerEnvironmentManager.getConsumerEnvironment().getPortletDriverRegistry().getPortletDriver(portlet);
        driver.releaseSessions(new String[] {sessionID}, userID);
      }
    }
    catch (WSRPException e)
    {
      if (logger.isLogging(110))
      {
        logger.text(110, MN, "Error occured while trying to clean up session for portlet=" + portletID, e);
      }
    }
  }

  /**
   * Fetches the description for the portlet's producer-offered handle from its producer and turns
   * a null description into a WSRPException, so callers never receive null.
   */
  private PortletDescription getPortletDescription(WSRPPortlet portlet) throws WSRPException
  {
    ObjectID producerID = portlet.getProducerObjectID();
    Producer producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(producerID);
    PortletDescription portletDesc = producer.getPortletDescription(portlet.getProducerOfferedHandle());

    if (portletDesc == null)
    {
      throw new WSRPException(ConsumerMessages.PORTLET_DESC_NOT_FOUND, new Object[] {portlet.getProducerOfferedHandle()});
    }

    return portletDesc;
  }
}
