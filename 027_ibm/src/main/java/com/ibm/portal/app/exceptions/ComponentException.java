package com.ibm.portal.app.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.util.Locale;

/**
 * Exception for component failures. All localized text comes from the optional delegate, so each
 * Localized getter returns null when none was supplied.
 */
public class ComponentException extends Exception implements Localized {
  private static final String COPYRIGHT =
"Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  static final long serialVersionUID = 911356L;
  
  /****************************************************************************
   * Localized texts describing this exception; may be null.
   */
  private Localized localized = null;

  /**
   * Protected, so only subclasses can create an instance with neither cause nor localized texts.
   */
  protected ComponentException()
  {
    super();
  }

  public ComponentException(Throwable thrw)
  {
    super(thrw);
  }
  
  /**
   * The delegate is stored as given. Passing null here behaves like the cause-only constructor.
   */
  public ComponentException(Throwable thrw, Localized localized)
  {
    super(thrw);

    this.localized = localized;
  }

  /**
   * Return a description for the Exception to be shown to the user
   * @param target defines which language to get
   * @return returns the description, null if not available
   */
  public String getDescription(Locale target)
  {
    String result = null;
    if (this.localized != null) {
      result = this.localized.getDescription(target);
    }
    return result;
  }
  
  /**
   * @return available languages, null if not available
   */
  public ListModel getLocales()
  {
    ListModel result = null;
    if (this.localized != null) {
      result = this.localized.getLocales();
    }
    return result;
  }
  
  /**
   * Return a short name of the Exception type
   * @param target defines which language to get
   * @return returns the title, null if not available
   */
  public String getTitle(Locale target) {
    String result = null;
    if (this.localized != null) {
      result = this.localized.getTitle(target);
    }
    return result;
  }  
}
