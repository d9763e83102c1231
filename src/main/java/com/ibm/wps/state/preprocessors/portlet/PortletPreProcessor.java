package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorController;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.exceptions.AccessorException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.exceptions.UnavailablePrereqException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsUnavailablePrereqException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Delegates to portlet classifiers to call the requested callbacks.
 */
public class PortletPreProcessor
implements PreProcessor
{
  /** Logger for this class and subclasses */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletPreProcessor.class);

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /**
   * Interface for the context needed to create the portlet preprocessor.
   */
  public static interface Context
  {

    /**
     * Returns the portlet accessor factory to use.
     * 
     * @return The portlet accessor factory to use.
     * @throws UnknownAccessorTypeException The portlet accessor type is unknown.
     * @throws CannotInstantiateAccessorException The portlet accessor cannot be instantiated.
     */
    public PortletAccessorFactory getPortletAccessorFactory()
    throws UnknownAccessorTypeException, CannotInstantiateAccessorException;

  }

  /** The list of classifier factories. */
  protected final List classifierFactories;

  /** The list of classifiers to call when content filtering. */
  protected final List classifiers;

  /** The accessor factory to use. */
  protected final PortletAccessorFactory accFactory;

  /**
   * Initializes the preprocessor using the specified context.
   * 
   * @param ctx The context to use.
   * @throws UnavailablePrereqException At least one prereq is missing.
   */  public PortletPreProcessor(Context ctx) throws UnavailablePrereqException
  {
    super();
    this.classifierFactories = new ArrayList();
    this.classifiers = new ArrayList();
    try
    {
      // Construction fails without a portlet accessor factory.
      this.accFactory = ctx.getPortletAccessorFactory();
    }
    // We need a portlet accesor.
    catch (AccessorException ae)
    {
      // The failure is reported against PreProcessor, carrying the accessor type from the cause.
      throw new NlsUnavailablePrereqException(PreProcessor.class, ae.getAccessorType(), ae);
    }
  }

  /**
   * Adds a portlet classifier factory to the preprocessor.
   * 
   * @param factory The portlet classifier factory to add.
   */
  public void add(PortletClassifierFactory factory)
  {
    // The order factories are added fixes the order their classifiers run for each portlet.
    this.classifierFactories.add(factory);
  }

  /**
   * Calls the classifiers using the created portlet accessor.
   * 
   * @param id The portlet's id.
   * @param request The servlet request.
   * @param stateHolderController A controller for the state holder.
   * @throws PreProcessorException On exception during classification/processing.
   */
  protected void onPortlet(ObjectID id, HttpServletRequest request, StateHolderController stateHolderController) throws PreProcessorException
  {
    // A fresh controller per portlet, disposed after all classifiers ran for it, even when one
    // throws.
    PortletAccessorController accController = accFactory.getPortletAccessorController(id, stateHolderController);
    try
    {
      onPortlet(id, accController, request, stateHolderController);
    }
    finally
    {
      accController.dispose();
    }
  }

  /**
   * Calls the classifiers using the specified portlet accessor controller.
   * 
   * @param id The portlet's id.
   * @param accessorController The controller to pass to the callbacks.
   * @param request The servlet request.
   * @param stateHolderController The controller for the state holder.
   * @throws PreProcessorException On exception during classification/processing.
   */
  protected void onPortlet(ObjectID id, PortletAccessorController accessorController, HttpServletRequest request, StateHolderController stateHolderController) throws PreProcessorException
  {
    // Classifiers run in factory order. All of them see the same controller, so changes made by
    // earlier callbacks are visible to later classifiers and callbacks.
    int size = classifiers.size();
    for (int i=0; i<size; i++)
    {
      PortletCallback callback = ((PortletClassifier)classifiers.get(i)).get(id, accessorController);
      // A null callback skips this classifier for this portlet only.
      if (callback != null)
      {
        callback.process(accessorController, request, stateHolderController);
      }
    }
  }

  /**
   * @see com.ibm.portal.state.PreProcessor#process(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse, com.ibm.portal.state.StateHolderController)
   */
  public void process(HttpServletRequest request, HttpServletResponse response, StateHolderController stateHolderController) throws PreProcessorException
  {
    // Drops the previous call's classifiers, which were already disposed at the end of that call.
    classifiers.clear();

    int size = classifierFactories.size();

    if (size > 0)
    {
      for (int i=0; i<size; i++)
      {
        PortletClassifierFactory factory = (PortletClassifierFactory)classifierFactories.get(i);
        // Null means the factory does not apply to this request. For example, an empty factory or
        // no selected page.
        PortletClassifier classifier = factory.get(request, stateHolderController);
        if (classifier != null)
        {
          classifiers.add(classifier);
        }
      }

      {
        int classifierSize = classifiers.size();

        // With no classifier, no portlet list accessor is obtained and no portlet is visited.
        if (classifierSize > 0)
        {
          PortletListAccessor accessor = accFactory.getPortletListAccessor(stateHolderController);

          try
          {
            // One onPortlet call per portlet. An exception ends the walk, but the finally block
            // still runs.
            for (Iterator it = accessor.getPortlets().iterator(); it.hasNext();)
            {
              ObjectID id = (ObjectID)it.next();
              onPortlet(id, request, stateHolderController);
            }
          }
          finally
          {
            // Classifiers are disposed once per request, after every portlet is done. Pooled
            // classifiers return to their pool here. The list itself is cleared at the start of
            // the next call.
            accessor.dispose();
            // Dispose
            for (int i=0; i<classifierSize; i++)
            {
              ((PortletClassifier)classifiers.get(i)).dispose();
            }
          }
        }
      }
    }
  }

}
