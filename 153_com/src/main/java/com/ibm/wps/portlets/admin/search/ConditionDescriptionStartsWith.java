/*
 * A description search condition that reuses all input, rendering and validation from its base
 * class and only supplies the key used for its localized name.
 */
package com.ibm.wps.portlets.admin.search;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

final public class ConditionDescriptionStartsWith extends ConditionDescription implements Serializable {
  
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = LogManager.getLogManager().getLogger(ConditionDescriptionStartsWith.class);

  private final static String iDisplayKey = "search.conditionDescriptionStartsWith.displayKey";

  public ConditionDescriptionStartsWith() {
  }

  /**
   * Returns a static constant, so it is ready even when the base constructor or getDisplayName
   * calls it.
   */
  public String getDisplayKey() {
    return iDisplayKey;
  }

}
