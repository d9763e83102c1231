/*
 * Holds the path selector that a concrete filter builds in its constructor and hands it to policy
 * pairs, which use it to locate the target node during a merge. Attribute matching is left to
 * subclasses.
 */
package com.ibm.wps.state.dom.mediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;

/** merge filter
 */
public abstract class FilterBase
  implements Filter
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Labs, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright Northwind Labs 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  /** logger
   */
  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(FilterBase.class);

// Members ---------------------------------------------------------

  /** path selector
   */
  protected final PathSelector selector;

// Public ----------------------------------------------------------

  /** constructor
   */
  public FilterBase(final PathSelector sel)
  {
    // The instance is shared, and merge policies call setSubstitute on it, so it keeps the
    // substitutions from the last merge.
    selector = sel;
  }

  /** get path selector
   */
  public PathSelector getSelector()
  {
    return selector;
  }
    
}

// EOF
