package com.ibm.wps.wsrp.consumer;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ObjectID;
import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.PortletContext;

/**
 * This interface defines a Producer portlet.
 * For remote content, a content portlet is always proxy through a normal WPS IBMPortlet
 * WSRPPortlet provides all the methods necessary to interact with a WPS IBMPortlet base class:
 * 
 * The IBMPortlet object contains:
 * - a system object ID of the producer
 * - a group name of the portlet group
 * - the portletID as handle.
 *
 */
public interface WSRPPortlet extends Identifiable
{
  // Copyright
  public static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, " +
    "5724-E76 and 5724-E77, " +
    "(C) Copyright IBM Corp. 2001, 2003 - " +
    "All Rights reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule " +
    "Contract with IBM Corp.";

  /**
   * Gets the producerID containing the portlet.
   * @return the ProducerID
   */
  public ObjectID getProducerObjectID()
    throws WSRPException;

  /**
   * Gets the groupID.
   * @return  The group which the portlet is part of
   */
  public String getGroupID()
    throws WSRPException;

  /**
   * Gets the portletHandle.
   * @return  The portlet handle with the group containing the portlet
   */
  public String getPortletHandle()
      throws WSRPException;

  /**
   * Returns the Consumer Configuration state of the remote portlet.
   * @return the consumer config state
   */
  public boolean isConsumerConfigured()
    throws WSRPException;

  /**
   * Return the Portlet Context (traveling between the producer and the consumer)
   * @return the PortletContext
   */
  public PortletContext getPortletContext()
    throws WSRPException;

  /**
   * Return the Portlet Context ID (traveling between the producer and the consumer)
   * @return the Portlet Context id
   */
  public String getProducerOfferedHandle()
    throws WSRPException;

}
