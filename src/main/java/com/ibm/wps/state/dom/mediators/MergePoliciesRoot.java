/*
 * Forms the top of a policy tree: top-level nodes are appended, and any element without a matching
 * rule falls to a default pair whose policy node is the supplied document. The single-argument
 * form uses DefaultMergePolicies as that document.
 */
package com.ibm.wps.state.dom.mediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;

/** root of policy configuration tree
 */
public class MergePoliciesRoot
  extends MergePoliciesBase
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Labs, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright Northwind Labs 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(MergePoliciesRoot.class);

// Public ----------------------------------------------------------

  /** attribute constructor
   *  @param dm policy document
   */
  public MergePoliciesRoot(final PolicyNode dm, PathSelectorFactory selectorFactory)
    throws SelectorException
  {
    // The default pair has no filter; it only routes unmatched elements to the policies of dm.
    super(new AlwaysAppend(), newPair("default", null, dm), selectorFactory);
  }

  /** default constructor
   *  @exception SelectorException thrown on selector syntax error
   */
  public MergePoliciesRoot(PathSelectorFactory selectorFactory)
    throws SelectorException
  {
    // The built-in policies are created first, so the root's default leads into a node whose own
    // default pair points back at itself.
    this(new DefaultMergePolicies(selectorFactory), selectorFactory);
  }
}

// EOF
