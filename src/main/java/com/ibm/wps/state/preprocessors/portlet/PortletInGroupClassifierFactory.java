package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.exceptions.InvalidSelectionNodeIdException;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.AccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.keymanager.Group;
import com.ibm.wps.state.nls.accessors.exceptions.NlsUnavailablePrereqException;
import com.ibm.wps.util.pool.InstantiatorAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A factory for "portlet in (key) group" classifiers.
 */
public abstract class PortletInGroupClassifierFactory
extends BooleanPortletClassifierFactory
implements PortletInGroupClassifier.Context
{
  /**
   * Needed context to create the factory.
   */
  public static interface Context
  {
    /**
     * Returns the pool factory to use.
     * 
     * @return The pool factory to use.
     */
    public ObjectPoolFactory getPoolFactory();

    /**
     * Returns the selection accessor factory to use.
     * 
     * @return The selection accessor factory to use.
     * @throws UnknownAccessorTypeException The selection accessor type is unknown.
     * @throws CannotInstantiateAccessorException Cannot instantiate a selection accessor.
     */
    public SelectionAccessorFactory getSelectionAccessorFactory()
    throws UnknownAccessorTypeException, CannotInstantiateAccessorException;

  }

  /** Logger for this class and subclasses */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletInGroupClassifierFactory.class);

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  /** The pool of classifiers. */
  protected final ObjectPool pool;

  /** The selection accessor factory. */
  protected final SelectionAccessorFactory selAccFactory;

  /** The list of page callback to call when classifier is initialized. */
  protected final List pageCallbacks;

  /** The context. */
  protected final Context ctx;

  /**
   * Initializes the classifier factory using the specified context.
   * 
   * @param ctx The context to use.
   * @throws UnavailablePrereqException Some prereqs are missing.
   */
  public PortletInGroupClassifierFactory(Context ctx) throws UnavailablePrereqException
  {
    super();
    this.ctx = ctx;
    this.pageCallbacks = new ArrayList();
    // Every classifier this pool creates uses this factory as its context. They all share the
    // true, false and page callback lists.
    this.pool = this.ctx.getPoolFactory().newPool(new PortletInGroupClassifierFactory.ClassifierInstantiator());

    try
    {
      // Construction fails without a selection accessor factory.
      this.selAccFactory = ctx.getSelectionAccessorFactory();
    }
    // Absolutely need a selection accesor.
    catch (AccessorException ae)
    {
      // The failure is reported against PortletClassifierFactory, carrying the accessor type from
      // the cause.
      throw new NlsUnavailablePrereqException(PortletClassifierFactory.class, ae.getAccessorType(), ae);
    }
  }

  /**
   * Adds a page callback to the factory.
   * 
   * @param callback The page callback to add.
   */
  public void add(PageCallback callback)
  {
    // Page callbacks are not counted by isEmpty. With only page callbacks, get returns null and
    // they never run.
    this.pageCallbacks.add(callback);
  }

  /**
   * Returns the group to be used as the reference for a portlet.
   * 
   * @param request The servlet request.
   * @param pageID The current portal page id (selection).
   * @return The group to use, null if none.
   * @throws PreProcessorException On error when retrieving a group.
   */
  protected abstract Group getGroup(HttpServletRequest request, ObjectID pageID) throws PreProcessorException;

  /**
   * Returns the portlet classifier using the specified request and selection accessor.
   * 
   * @param request The servlet request.
   * @param selAcc The selection accessor to use.
   * @param stateHolderController A controller for the state holder.
   * @return The classifier to use, or null if none.
   * @throws PreProcessorException On exception during classification.
   */
  protected PortletClassifier get(HttpServletRequest request, SelectionAccessor selAcc, StateHolderController stateHolderController) throws PreProcessorException
  {
    try
    {
      // The selected page is only passed to getGroup. The classifier checks portlets against the
      // group, not this page.
      ObjectID pageID = selAcc.getSelection();
      // With no selected page, this factory contributes no classifier for the request.
      if (pageID == null)
      {
        return null;
      }
      // A null group also means no classifier, so neither callback list runs for this request.
      Group group = getGroup(request, pageID);
      if (group == null)
      {
        return null;
      }
      else
      {
        // The pool may return an instance used before. reset replaces its group and page id. The
        // cast holds because ClassifierInstantiator only creates PortletInGroupClassifier.
        PortletInGroupClassifier result = (PortletInGroupClassifier)pool.get();
        // Page callbacks run here, inside reset, before the preprocessor walks the portlets.
        result.reset(group, request, stateHolderController);
        return result;
      }
    }
    catch (InvalidSelectionNodeIdException isnie)
    {
      // An invalid selection is treated like no selection. No classifier is made.
      return null;
    }
    catch (ObjectInstantiationException oie)
    {
      // If the pool cannot create an instance, this factory is skipped for the request and no
      // exception is thrown.
      return null;
    }
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletClassifierFactory#get(javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
   */
  public PortletClassifier get(HttpServletRequest request, StateHolderController stateHolderController) throws PreProcessorException
  {
    // With both lists empty, neither a selection accessor nor a pooled classifier is obtained.
    if (isEmpty())
    {
      return null;
    }
    else
    {
      // The accessor is disposed in every outcome: a classifier, null, or an exception. The
      // returned classifier does not keep it.
      SelectionAccessor selAcc = selAccFactory.getSelectionAccessor(stateHolderController);
      try
      {
        return get(request, selAcc, stateHolderController);
      }
      finally
      {
        selAcc.dispose();
      }
    }
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletInGroupClassifier.Context#getPageCallbacks()
   */
  public List getPageCallbacks()
  {
    return this.pageCallbacks;
  }

  /**
   * Instantiator class for the portlet in group classifier.
   */
  protected class ClassifierInstantiator
  extends InstantiatorAdapter
  {
    /**
     * @see com.ibm.portal.pool.Instantiator#newObject()
     */
    public Object newObject()
    throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException
    {
      // Each new classifier uses this factory as its context and returns itself to this pool on
      // dispose.
      return new PortletInGroupClassifier(PortletInGroupClassifierFactory.this, pool);
    }
  }
}
