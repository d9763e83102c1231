package com.ibm.wps.model.factory;

import com.ibm.portal.ListModel;
import com.ibm.portal.MetaData;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Client;
import com.ibm.portal.puma.User;

/**
 * 
 *
 * Provides additional contextual information required to generate model data.
 *
 */
public interface ModelContext {

  /**
   * Generators read per-request input from here; getContextParameters carries the MetaData keys
   * defined in Constants, such as subtype or principal.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Get the user detected by the login filter.
   @return User object for the user detected by the login filter
   */
  public User getUser();

  /**
   * get the client for the current wp session.
   @return client object for the current session
   */
  public Client getClient();

  /**
   * Get known markups from a client device
   * @return ListModel with Client objects
   */
  public ListModel getMarkups();

  /**
   * get a context for this ModelFactory.
   @return ObjectID the object used as a context
   */
  public ObjectID getContextObjectID();

  /**
   * get the context parameters for this ModelFactory.
   @return MetaData the parameters used as a context
   */
  public MetaData getContextParameters();

}
