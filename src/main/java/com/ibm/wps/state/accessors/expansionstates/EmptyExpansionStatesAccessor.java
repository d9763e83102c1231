package com.ibm.wps.state.accessors.expansionstates;

import java.util.Collections;
import java.util.Set;

/**
 * Implementation for an expansions node that simply returns the default expansion state
 * for any expansion request.
 *
 * @see com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor
 */
public class EmptyExpansionStatesAccessor
    extends com.ibm.wps.state.accessors.AccessorBase
    implements com.ibm.portal.state.accessors.expansionstates.ExpansionStatesAccessor {

  private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Examplesoft 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
  private static final com.ibm.wps.logging.Logger LOGGER
      = com.ibm.wps.logging.LogManager.getLogManager().
        getLogger(EmptyExpansionStatesAccessor.class);
  /**
   * The configured default expansion state.
   */
  protected final boolean iDefaultState;
  /**
   * defaultState is fixed for the life of the instance, so a pooled instance keeps the value it
   * was created with.
   */
  public EmptyExpansionStatesAccessor(final com.ibm.portal.pool.ObjectPool pool,
                                      final boolean defaultState) {
    super(pool);
    iDefaultState = defaultState;
  }
  /**
   * Return the default expansion state.
   *
   * @param id The id of the nav node the state of which is being queried.
   * @return The default state as configured for the site.
   */
  public boolean isExpanded(final com.ibm.portal.ObjectID id) {
    return iDefaultState;
  }
  /**
   * Return the default expansion state.
   *
   * @param uniqueName The unique name of the nav node the state of which is being queried.
   * @return The default state as configured for the site.
   */
  public boolean isExpanded(final String uniqueName) throws com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException, com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException {
    // The unique name is never resolved, so neither declared exception is thrown here, even for an
    // unknown name.
    return iDefaultState;
  }
  /**
   * Returns false.
   */
  public boolean isToggled(final com.ibm.portal.ObjectID id) {
    // This accessor stands for a missing expansions node, so there are no toggled nodes and every
    // query answers false.
    if(LOGGER.isLogging(112)) {
      LOGGER.exit(112, "isToggled()", false);
      }
    return false;
  }
  /**
   * Returns false.
   */
  public boolean isToggled(final String id) throws com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException, com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException {
    if(LOGGER.isLogging(112)) {
      LOGGER.exit(112, "isToggled()", false);
      }
    return false;
  }
  /**
   * Returns an empty set.
   */
  public Set getToggled() {
    if(LOGGER.isLogging(112)) {
      LOGGER.exit(112, "getToggled()", Collections.EMPTY_SET);
      }
    // Collections.EMPTY_SET is immutable, so callers cannot record toggled nodes through it.
    return Collections.EMPTY_SET;
  }
}
