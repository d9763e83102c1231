package com.ibm.wps.model.factory;

import com.ibm.portal.LocatorFilter;

/**
 * 
 *
 * With a ModelFilter, one can filter models by actively entering/leaving Objects
 * during a model iteration. Note that ModelFilter do not by default loop through
 * models, they simply declare themselves as filter. Consumers of ModelFilter
 * objects might use them for skipping model stuff or for making certain actions
 * when entering or leaving objects etc.
 *
 */
public interface ModelFilter extends LocatorFilter {

  /**
   * Adds no methods to LocatorFilter; this type marks the filters accepted by getFilteredTreeModel
   * and getFilteredListModel of ModelFactory.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

}
