package com.ibm.wps.model.factory;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.puma.User;

/**
 *
 * This interface describes methods that are required for traversing a ListModel and asking
 * the super user for allowing one to access objects listed in a model
 *
 */
public interface ModelLocator extends Locator {

  /**
   * The returned ListModel holds the models from lm located for the given user in the given
   * isolation mode.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
	   * This method searches a ListModel and returns all models that are in the given ListModel.
   *
   * @param lm ListModel to Locate.
   * @param lmm IsolationMode of the required ListModel.
   * @param user User object, for which all models in the given ListModel will be located.
   *
   * @return ListModel with all the models for the given User.
   */
  public ListModel findModels( ListModel lm, IsolationMode lmm, User user );

}
