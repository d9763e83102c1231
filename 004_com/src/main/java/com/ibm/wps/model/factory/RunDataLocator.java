package com.ibm.wps.model.factory;

import com.ibm.portal.Locator;
import com.ibm.wps.engine.RunData;

/**
 * 
 *
 * This interface describes the method required for querying {@link com.ibm.wps.engine.RunData}
 * objects
 *
 */
public interface RunDataLocator extends Locator {

  /**
   * Locator whose only added method returns the RunData found by searching this locator.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
       * This method searches the current Locator and returns the {@link RunData}.
   *
   * @return Found RunData object.
   */
  public RunData findRunData();

}
