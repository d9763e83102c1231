package com.ibm.wps.state.preprocessors.portlet;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for boolean classifier factories.
 */
public abstract class BooleanPortletClassifierFactory
implements PortletClassifierFactory, BooleanPortletClassifier.Context
{
  /** Logger for this class and subclasses */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(BooleanPortletClassifierFactory.class);

  /**
   * Copyright statement.
   */
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
  
  /** The list of callbacks called when a portlet is classified as false. */
  protected final List falseCollection;

  /** The list of callbacks called when a portlet is classified as true. */
  protected final List trueCollection;

  /**
   * Initializes this factory.
   */
  public BooleanPortletClassifierFactory()
  {
    super();
    this.falseCollection = new ArrayList();
    this.trueCollection = new ArrayList();
  }

  /**
   * Adds a callback based on the boolean condition.
   * 
   * @param condition The condition.
   * @param callback The callback to add.
   */
  public void add(boolean condition, PortletCallback callback)
  {
    // Routes the callback to the true or the false list. It is never added to both.
    if (condition)
    {
      addTrue(callback);
    }
    else
    {
      addFalse(callback);
    }
  }

  /**
   * Adds a callback if classification is false.
   * 
   * @param callback The callback to add.
   */
  public void addFalse(PortletCallback callback)
  {
    // There is no duplicate or null check. Insertion order is the call order.
    falseCollection.add(callback);
  }

  /**
   * Adds a callback if classification is true.
   * 
   * @param callback The callback to add.
   */
  public void addTrue(PortletCallback callback)
  {
    // There is no duplicate or null check. Insertion order is the call order.
    trueCollection.add(callback);
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.BooleanPortletClassifier.Context#getFalseCollection()
   */
  public List getFalseCollection()
  {
    // Returns the live list, which classifiers built with this context read on every call.
    return falseCollection;
  }

  /**
   * @see com.ibm.wps.state.preprocessors.portlet.BooleanPortletClassifier.Context#getTrueCollection()
   */
  public List getTrueCollection()
  {
    return trueCollection;
  }

  /**
   * Checks if this factory is empty (won't have any effect on execution).
   * 
   * @return True if the factory is empty, false otherwise.
   */
  protected boolean isEmpty()
  {
    // Goes through the getters, so a subclass that overrides them changes the result. Page
    // callbacks in subclasses are not counted here.
    return (getFalseCollection().isEmpty()
        && getTrueCollection().isEmpty());
  }

}
