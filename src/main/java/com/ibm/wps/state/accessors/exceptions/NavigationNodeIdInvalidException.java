package com.ibm.wps.state.accessors.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.state.accessors.navigationshift.NavigationShiftAccessor;
import com.ibm.wps.state.utils.nls.Messages;

import java.util.Locale;

/**
 * Signals an invalid navigation node ID string.
 * <p>
 * This class provides the base for the state model specific subclass.
 * </p>
 */
public abstract class NavigationNodeIdInvalidException
    extends com.ibm.portal.state.accessors.exceptions.InvalidNavigationNodeIdException {
  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  private static final com.ibm.wps.logging.Logger LOGGER
      = com.ibm.wps.logging.LogManager.getLogManager().
        getLogger(NavigationNodeIdInvalidException.class);
  /**
   * Unlike the selection mapping exception, the offending ID is kept as a String rather than an
   * ObjectID.
   */
  public NavigationNodeIdInvalidException(final String parameter,
                                          final NavigationShiftAccessor source) {
    super(parameter,
          source);
  }
  public NavigationNodeIdInvalidException(final String parameter,
                                          final NavigationShiftAccessor source,
                                          final Exception inner) {
    super(parameter,
          source,
          inner);
  }
  /**
   * Returns no description; always <code>null</code>.
   *
   * @param locale The desired locale for the string.
   */
  public String getDescription(final Locale locale) {
    // No message text is looked up for any locale, so callers must cope with a null description.
    return null;
  }
  /**
   * Returns the locales available from the state handling messages.
   *
   * @see java.util.Locale
   */
  public ListModel getLocales() {
    // Locales come from the shared state handling messages, not from this exception.
    return Messages.getLocales();
  }
}
