package com.ibm.wps.scripting.model;

import com.ibm.portal.ObjectID;

/**
 * Implemented by model objects tied to a portlet. The entity ID and definition ID are returned as
 * separate ObjectIDs.
 */
public interface PortletHolder
{
  /**
   * Return the ObjectID for the PortletEntity
   *
   */
   ObjectID getPortletEntityID();

  /**
   * Return the ObjectID for the PortletDefinition
   *
   */
   ObjectID getPortletDefinitionID();
}
