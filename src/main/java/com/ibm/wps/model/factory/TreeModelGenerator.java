package com.ibm.wps.model.factory;

import com.ibm.portal.TreeModel;

/**
 * 
 *
 * This interface describes objects that are responsible for actually creating and filling
 * TreeModels by executing their data gathering logic and inserting the results into
 * new models.
 */

public interface TreeModelGenerator {

  /**
   * Implementations decide which type and mode combinations they support and report unsupported
   * ones, or any failed creation, by throwing ModelFactoryException.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
	   * Creates a TreeModel for the supplied ModelType, IsolationMode, and ModelContext.  The 
   * implementing class must determine its level of support for model types and modes.
   *
   * @param mt The ModelType of which a TreeModel is requested.
   * @param mm The IsolationMode of which a TreeModel is requested.
   * @param mc The ModelContext required to build the TreeModel.
   *
   * @return A TreeModel for the supplied ModelType, IsolationMode, and ModelContext.
   */
  public TreeModel createTreeModel (ModelType mt, IsolationMode mm, ModelContext mc) throws ModelFactoryException;

}
