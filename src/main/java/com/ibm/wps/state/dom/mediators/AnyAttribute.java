/*
 * Supplies a filter that matches elements by name alone and accepts any attribute set. Its
 * selector holds only the element-name placeholder, which a merge policy fills with the element's
 * qualified name before looking up the node. It reports an empty attribute set, so when a policy
 * tree is written out this filter adds no attributes of its own. MergePoliciesBase uses one as the
 * filter of its default pair when none is given.
 */
package com.ibm.wps.state.dom.mediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.StringWriter;

import org.xml.sax.Attributes;

/** filter that checks a SAX attribute set for any attribute 
 */
public class AnyAttribute
  extends FilterBase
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
    LogManager.getLogManager().getLogger(AnyAttribute.class);

  /** null attrs
   */
  protected static final Attributes NULL_ATTRS = SAXGenerator.NULL_ATTRS;

  // Public ----------------------------------------------------------

  /** constructor
   *  @exception SelectorException thrown on syntax errors
   */
  public AnyAttribute(final PathSelectorFactory selectorFactory)
    throws SelectorException
  {
    super(createSelector(selectorFactory));
  }

  /** creates selector
   */
  static PathSelector createSelector(final PathSelectorFactory factory)
    throws SelectorException
  {
    // The selector text is just the brace-wrapped NAME token with no attribute predicates, so any
    // existing child with the substituted name can be found.
    StringWriter writer = new StringWriter();

    // element name placeholder, substituted at merge time
    writer.write("{");
    writer.write("NAME");
    writer.write("}");

    return factory.getPathSelector(writer.toString());
  }

  /** accept an attribute set
   */
  public boolean accept(Attributes a)
  {
    // Every attribute set passes, including an empty one, so a pair using this filter is chosen on
    // element name only.
    return true;
  }

  public Attributes getAttributes()
  {
    return NULL_ATTRS;
  }

}

// EOF
