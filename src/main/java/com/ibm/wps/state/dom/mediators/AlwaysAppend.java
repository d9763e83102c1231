package com.ibm.wps.state.dom.mediators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;

import java.util.HashSet;

import org.xml.sax.Attributes;

/** policy to always append nodes to the tree.
 */
class AlwaysAppend
  extends MergePolicyBase
  implements Constants
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Labs, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright Northwind Labs 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  /** logger
   */
  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(AlwaysAppend.class);

// Public ----------------------------------------------------------

  /** constructor
   */
  public AlwaysAppend()
  {
    // Starts with an empty substitution set; this policy never fills in selector placeholders.
    super(new HashSet());
  }

  /** process node for merging
   *  @param context context node where we merge
   *  @param ctrl document controller
   *  @param selector path selector
   *  @param uri uri of the merge node
   *  @param localName local name of the merge node
   *  @param qName name of the merge  node
   *  @param attrs attribute set of merge node
   *  @return updated node
   */
  public Node onNode(final Node context, 
    final DocumentController ctrl,
    final PathSelector selector, 
    final String uri, final String localName,
    final String qName, final Attributes attrs)
  {
    // Always creates a new child, even when a matching child already exists, so repeated deltas
    // add duplicates. The selector is ignored. Attributes are added only after the node is
    // inserted.
    return mergeAttributes(appendNode(context, ctrl, uri, qName), ctrl, attrs);
  }

  /** get policy identifier
   */
  public String getIdentifier()
  {
    // Identifier under which this policy is known.
    return "append";
  }

}

// EOF
