package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.portal.state.StateHolderController;
import com.ibm.portal.state.exceptions.PreProcessorException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * A classifier factory that always activates the callbacks assigned to
 * the classifier.
 */
public class AlwaysClassifierFactory
implements PortletClassifierFactory, AlwaysClassifier.Context
{
  /** Logger for this class and subclasses */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(AlwaysClassifierFactory.class);

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /** Classifier used to activate the callbacks */
  protected final PortletClassifier alwaysClassifier;

  /** The list of callbacks. */
  protected final List callbacks;

  /**
   * Initialize this factory.
   */
  public AlwaysClassifierFactory()
  {
    super();
    this.callbacks = new ArrayList();
    // callbacks is assigned before this object is handed out as the context. The classifier only
    // stores the reference while it is being built.
    this.alwaysClassifier = new AlwaysClassifier(this);
  }

  /**
   * Adds a callback to the factory.
   * 
   * @param callback The callback to add.
   */
  public void add(PortletCallback callback)
  {
    // There is no null or duplicate check. A callback added twice runs twice for each portlet.
    this.callbacks.add(callback);
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.PortletClassifierFactory#get(javax.servlet.http.HttpServletRequest, com.ibm.portal.state.StateHolderController)
   */
  public PortletClassifier get(HttpServletRequest request, StateHolderController stateHolderController) throws PreProcessorException
  {
    // The same instance is returned for every request, even when no callback was added. Its
    // dispose does nothing, so reuse after dispose is expected.
    return alwaysClassifier;
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.AlwaysClassifier.Context#getCollection()
   */
  public List getCollection()
  {
    // This is the live list, not a copy. Changes made through it are seen by the classifier on its
    // next call.
    return callbacks;
  }
}
