package com.ibm.wps.state.dom.mediators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;

import java.util.Set;

import org.xml.sax.Attributes;

/** base class of all merge policies
 */
abstract class MergePolicyBase
  implements Policy, Constants
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Labs, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright Northwind Labs 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  /** logger
   */
  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(MergePolicyBase.class);

// Members ---------------------------------------------------------

  /** attributes to substitute
   */
  protected final Set attrSet;

// Constructors ----------------------------------------------------

  /** constructor
   *  @param attrSet set of attributes to substitute.
   */
  public MergePolicyBase(final Set attrSet)
  {
    this.attrSet = attrSet;
  }

// Package Private -------------------------------------------------

  /** append node to the context
   *  @param context context node
   *  @param ctrl document controller
   *  @param uri element uri
   *  @param qName element name
   *  @return new node
   */
  Node appendNode(final Node context, final DocumentController ctrl,
    final String uri, final String qName)
  {
    Node element = ctrl.create(uri, qName);

    // The new element is inserted under context before any attributes are set.
    ctrl.insert(element, null, context);

    return element;
  }

  /** merge attributes
   */
  Node mergeAttributes(final Node context, final DocumentController ctrl,
    final Attributes attrs)
  {
    Node nn = context;
    int len = attrs.getLength();
    for(int i=0; i<len; i++)
      nn = ctrl.addAttribute(nn, attrs.getQName(i), attrs.getValue(i));
    return nn;
  }

  /** merge two nodes
   *  @param context context node
   *  @param ctrl document controller
   *  @param nameSelector name filter
   *  @param uri element uri
   *  @param qName element name
   *  @return new node
   */
  Node mergeNode(final Node context, 
    final DocumentController ctrl, 
    final PathSelector nameSelector,
    final String uri, final String qName)
  {
    // Fills the {NAME} placeholder written by the filters. With qName "portlet", "{NAME}[@id=x]"
    // becomes "portlet[@id=x]".
    nameSelector.setSubstitute("NAME", qName);

    Node element = nameSelector.getNode(context, ctrl); 
    // No match appends a new child, so merge never fails for a missing node.
    if(null == element) {
      return appendNode(context, ctrl, uri, qName);
    }

    return element;
  }

  /** replace attributes
   */
  Node replaceAttributes(final Node context, final DocumentController ctrl, 
    final Attributes attrs)
  {
    return ctrl.setAttributes(context, attrs);
  }

  /** replace node
   */
  Node replaceNode(final Node context, 
    final DocumentController ctrl, 
    final PathSelector nameSelector,
    final String uri, final String qName)
  {
    nameSelector.setSubstitute("NAME", qName);

    Node element = nameSelector.getNode(context, ctrl);

    // The match is removed first, and the new element is appended to the node that remove returns.
    if(null != element)
      return appendNode(ctrl.remove(element), ctrl, uri, qName);

    return appendNode(context, ctrl, uri, qName); 
  }

  /** load substitution from tag attribute values
   */ 
  void setupSubstitutions(final PathSelector nameSelector, final Attributes attrs)
  {
    // Runs before mergeNode or replaceNode, so an attribute named NAME is overwritten by the
    // element name. With duplicate qNames, the first value is set last and wins.
    for(int i=attrs.getLength() - 1; i >= 0 ; --i) {
      nameSelector.setSubstitute(attrs.getQName(i), attrs.getValue(i));
    }
  }

}

// EOF
