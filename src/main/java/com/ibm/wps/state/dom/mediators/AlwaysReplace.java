package com.ibm.wps.state.dom.mediators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;

import java.util.HashSet;

import org.xml.sax.Attributes;

/** policy to replace elements in this state tree
 */
public class AlwaysReplace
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
    LogManager.getLogManager().getLogger(AlwaysReplace.class);

// Public ----------------------------------------------------------

  /** constructor
   */
  public AlwaysReplace()
  {
    // Starts with an empty substitution set.
    super(new HashSet());
  }

  /** process node for merging
   *  @param context context node where we merge
   *  @param ctrl document controller
   *  @param selector well-formed path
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

    // Incoming attribute values must be loaded before the lookup so that attribute placeholders in
    // the selector resolve.
    setupSubstitutions(selector, attrs);
    // A matching child is removed together with its content, and a fresh element is appended.
    Node result = replaceNode(context, ctrl, selector, uri, qName);

    // Only the incoming attributes end up on the fresh node.
    return mergeAttributes(result, ctrl, attrs);

  }

  /**
   * Identifier under which this policy is known.
   */
  public String getIdentifier()
  {
    return "replace";
  }


}

// EOF
