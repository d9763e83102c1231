/*
 * Provides the built-in policy set: top nodes are appended and no element-specific rules are
 * registered. Passing null for the default pair makes the base class create one whose filter
 * accepts any attribute set and whose policy node is this object itself.
 */
package com.ibm.wps.state.dom.mediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

/** default merge policies
 */
public class DefaultMergePolicies
  extends MergePoliciesBase
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Labs, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright Northwind Labs 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(DefaultMergePolicies.class);

// Public ----------------------------------------------------------

  /** constructor
   *  @param selectorFactory path selector factory
   *  @exception SelectorException thrown on syntax errors
   */
  public DefaultMergePolicies(PathSelectorFactory selectorFactory)
    throws SelectorException
  {
    // Because the default pair refers back to this same object, unmatched elements at every depth
    // keep resolving to these defaults.
    super(new AlwaysAppend(), null, selectorFactory);
  }

}

// EOF
