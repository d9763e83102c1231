/*
 * Matches elements by name plus a fixed set of comparison attributes. The constructor builds a
 * path selector from those attributes and keeps its own copy of them. Later, accept checks each
 * incoming SAX attribute set against that copy. Both follow the same conventions: an empty value
 * means the attribute only has to be present, and "{*}" allows any value.
 */
package com.ibm.wps.state.dom.mediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.StringWriter;

import org.xml.sax.Attributes;

/** filter that checks a SAX attribute set for an exact match
 */
public class AttributeFilter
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
    LogManager.getLogManager().getLogger(AttributeFilter.class);

// Members ---------------------------------------------------------
  
  /** attributes to compare
   */
  protected final Attributes cmp;
  
// Public ----------------------------------------------------------

  /** constructor
   */
  public AttributeFilter(final Attributes cmp,
    final PathSelectorFactory selectorFactory)
    throws SelectorException
  {
    // The selector is built from the caller's attributes before the copy is made, so both describe
    // the same attribute set.
    super(createSelector(cmp, selectorFactory));
    this.cmp = new AttributesImpl(cmp);
  }

  /** returns an attribute selector
   */
  static PathSelector createSelector(final Attributes a,
    final PathSelectorFactory factory)
    throws SelectorException
  {
    StringWriter writer = new StringWriter();

    // element name placeholder, substituted at merge time
    writer.write("{");
    writer.write("NAME");
    writer.write("}");

    // loop over all attributes
    for(int i = 0; i<a.getLength(); i++) {
      
      // The variable holds the attribute's value, which decides the form of the predicate below.
      String name  = a.getValue(i);
      String qName = a.getQName(i);

      // Example: id="a" and type="{*}" give {NAME}[@id=a][@type={type}], so the type predicate is
      // later filled from the merging element's own attribute by setupSubstitutions.
      writer.write("[@");
      writer.write(qName);

      // append name value pairs
      if(name.length() > 0) {
        writer.write("=");
        if("{*}".equalsIgnoreCase(name)) {
          writer.write("{");
          writer.write(qName);
          writer.write("}");
        }
        else
          writer.write(name);
      }

      writer.write("]");

    }

    return factory.getPathSelector(writer.toString());
  }

  /** accept an attribute set
   */
  public boolean accept(Attributes a)
  {
    // loop over all attributes
    for(int i = 0, len = cmp.getLength(); i < len; i++) {

      // A missing attribute rejects the set at once; with an empty comparison set, the loop never
      // runs and everything is accepted.
      String name = a.getValue(cmp.getQName(i));
      if(null == name) {
        return false;
      }

      String value = cmp.getValue(i);
      // Values compare case-insensitively; an empty, "*" or "{*}" comparison value only requires
      // the attribute to exist.
      if(value.length() > 0 && !"*".equalsIgnoreCase(value) &&
        !"{*}".equalsIgnoreCase(value) && !name.equalsIgnoreCase(value)) {
        return false;
      }

    }

    return true;
  }

  public Attributes getAttributes()
  {
    return cmp;
  }

} 
 
// EOF
