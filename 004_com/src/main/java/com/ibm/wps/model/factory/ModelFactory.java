package com.ibm.wps.model.factory;

import com.ibm.portal.ListModel;
import com.ibm.portal.TreeModel;

/**
 * 
	 *
 * This interface describes methods for requesting standard tree and list models 
 * from service providers.
 *
 */
public interface ModelFactory {

  /**
   * The factory caches the models it returns, so repeated requests with the same type, mode and
   * context can share one instance. Filtered models are derived from an existing model rather than
   * generated anew, and every method reports failure by throwing ModelFactoryException.
   */
  static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
	   * Returns a TreeModel for the supplied ModelType, IsolationMode, and ModelContext.
   * If the required TreeModel has not yet been cached, the new TreeModel will be cached.
   *
   * @param lmt The ModelType of the required TreeModel.
   * @param lmm The IsolationMode of the required TreeModel.
   * @param lmc The ModelContext required to build the model for some users.
   *
   * @return A TreeModel for the supplied ModelType, IsolationMode, and ModelContext.
   */
  public TreeModel getTreeModel(ModelType lmt, IsolationMode lmm, ModelContext lmc) throws ModelFactoryException;

  /**
	   * Returns a ListModel for the supplied ModelType, IsolationMode, and ModelContext.
   * If the required ListModel has not yet been cached, the new ListModel will be cached.
   *
   * @param lmt The ModelType of the required ListModel.
   * @param lmm The IsolationMode of the required ListModel.
   * @param lmc The ModelContext required to build the model for some users.
   *
   * @return A ListModel for the supplied ModelType, IsolationMode, and ModelContext.
   */
  public ListModel getListModel( ModelType lmt, IsolationMode lmm, ModelContext lmc ) throws ModelFactoryException;

  /**
   * Returns a filtered TreeModel built off the supplied TreeModel.
   * If the required TreeModel has not yet been cached, the new TreeModel will be cached.
   *
   * @param atm The TreeModel used as the basis for the newly built TreeModel.
   * @param mf The ModelFilter required to filter the original TreeModel.
   *
   * @return A filtered TreeModel built off the supplied TreeModel.
   */
  public TreeModel getFilteredTreeModel(TreeModel atm, ModelFilter mf) throws ModelFactoryException;

  /**
   * Returns a filtered ListModel built off the supplied ListModel.
   * If the required ListModel has not yet been cached, the new ListModel will be cached.
   *
   * @param alm The ListModel used as the basis for the newly built ListModel.
   * @param mf The ModelFilter required to filter the original ListModel.
   *
   * @return A filtered ListModel built off the supplied ListModel.
   */
  public ListModel getFilteredListModel(ListModel alm, ModelFilter mf) throws ModelFactoryException;

}
