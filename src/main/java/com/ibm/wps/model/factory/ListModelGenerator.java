package com.ibm.wps.model.factory;

import com.ibm.portal.ListModel;

/**
 *
 * This interface describes objects that are responsible for actually creating and filling
 * ListModels by executing their data gathering logic and inserting the results into
 * new models.
 */
public interface ListModelGenerator {

  /**
   * Implementations decide which type and mode combinations they support and report unsupported
   * ones, or any failed creation, by throwing ModelFactoryException.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Creates a ListModel for the supplied ModelType and IsolationMode.  The 
   * implementing class must determine its level of support for model types and modes.
   * 
   * @param aType     The ModelType for which a ListModel should be constructed.
   * @param aMode     The IsolationMode of the required model (ISOLATED or LIVE).
   * @param aContext     ModelContext context
   * @return          ListModel for the supplied ModelType and IsolationMode.
   * @exception       ModelFactoryException is thrown when the model can't be created for any reason
   */
  public ListModel createListModel(ModelType aType, IsolationMode aMode, ModelContext aContext) throws ModelFactoryException;

}
