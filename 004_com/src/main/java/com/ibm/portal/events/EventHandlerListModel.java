package com.ibm.portal.events;

import com.ibm.portal.InvalidatableListModel;
import com.ibm.portal.SearchableListModel;

/**
 * This interface specifies the methods, which have to be implemented
 * by an EventhandlerListModel.
 * This model provides a list of all avaiable EventHandlers.
 * 
 */
public interface EventHandlerListModel extends InvalidatableListModel,
    SearchableListModel {
  
  /**
   * Declares nothing beyond its two parent interfaces, so every implementation must meet both
   * contracts.
   */
  String COPYRIGHT = 
    "Licensed Materials - Property of Acme Portal Works, 5724-E76 and " +
    "5724-E77, (C) Copyright Acme Portal Works 2001, 2003 - All Rights " +
    "reserved. US Government Users Restricted Rights - Use, " +
    "duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Acme Portal Works.";
}
