package com.ibm.wps.state.dom.mediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** merge policies 
 */
public class MergePoliciesBase
  implements PolicyNodeController, Constants
{

  private static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Labs, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright Northwind Labs 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  /** logger
   */
  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(MergePoliciesBase.class);

// Members ---------------------------------------------------------

  /** how to merge nodes if no sibling was found.
   */
  protected final Policy policy;

  /** default policy pair
   */
  protected final PolicyNode.Pair defPolicies;

  /** policy map
   */
  protected final Map policyMap;

// Public ----------------------------------------------------------

  /** default constructor
   */
  public MergePoliciesBase(final Policy policy, 
    final PolicyNode.Pair defPolicies, PathSelectorFactory selectorFactory)
    throws SelectorException
  {
    this.policyMap  = new HashMap();
    this.policy = policy;
    // With no default pair, a catch-all pair is built that points back to this node. Unmatched
    // elements then keep this node's rules for their own children.
    this.defPolicies = defPolicies == null ? newPair("default", new AnyAttribute(selectorFactory), this) : defPolicies;
  }

  /** add tag policies to this map.
   *  @param qname element or tag name
   *  @param filter tag attribute filter
   *  @param policies policy map
   */
  public void put(final String qname, final Filter filter,
    final PolicyNode policies)
  {
    List l = (List)policyMap.get(qname);
    if(null == l) {
      l = new ArrayList();
      policyMap.put(qname, l);
    }
    // Several filters per name are kept in put order.
    l.add(newPair(qname, filter, policies)); 
  }

  /** get policy and name selector for that element
   *  @param uri element uri
   *  @param localName local name
   *  @param qName tag name 
   *  @param attrs attribute list
   *  @return policy pair
   */
  public PolicyNode.Pair getPolicies(final String uri, final String localName, final String qName, final Attributes attrs)
  {
    // Keyed by qName alone.
    List l = (List)policyMap.get(qName);
    if(null != l) {
      int s = l.size();
      for(int i=0; i<s; i++) {
        // The first accepting filter wins, so the order of put calls decides priority.
        PairImpl p = (PairImpl)l.get(i);
        if(p.getFilter().accept(attrs))
          return p;
      }
    }

    // Also used when a list exists but no filter accepts.
    return defPolicies;
  }

  /** get policy for the top node in that container.
   */
  public Policy getPolicy()
  {
    // Policy applied to elements whose matched pair points to this node.
    return this.policy;
  }

  /** clear all rules
   */
  public void clear()
  {
    // Removes the rules only; the default pair stays.
    policyMap.clear();
  }

  /** get a well formed parser
   *  @return XMLReader interface
   */
  public XMLReader getParser()
  {
    // Each call returns a new parser that replays the rule map as SAX events.
    return new InternalParser();
  }

  /** creates a policy pair
   */
  public static PolicyNode.Pair newPair(final String name,
    final Filter filter, final PolicyNode policies)
  {
    return new PairImpl(name, filter, policies);
  }

  public String toString()
  {
    StringWriter writer = new StringWriter();
    PrintWriter  out = new PrintWriter(writer);

    out.println("policy map: ");

    // HashMap order, so the entry order is not fixed.
    for(Iterator iter = policyMap.entrySet().iterator(); iter.hasNext();) {
      Map.Entry element = (Map.Entry)iter.next();
      out.println("key:   " + element.getKey());
      out.println("value: " + element.getValue());
    }

    out.close();

    return writer.toString();
  }

  public PolicyNode.Pair getDefaultPolicies()
  {
    return defPolicies;
  }

// Internal --------------------------------------------------------

  /** pair implementation
   */
  protected static class PairImpl
    implements PolicyNode.Pair
  {
    protected final Filter filter;
    protected final PolicyNode policies;
    protected final String name;

    /** constructor
     */
    public PairImpl(final String name, final Filter filter, final PolicyNode policies)
    {
      this.filter = filter;
      this.policies = policies;
      this.name = name;
    }

    /** get filter
     */
    public Filter getFilter()
    {
      return filter;
    }

    /** get policy map
     */
    public PolicyNode getPolicies()
    {
      return policies;
    }

    /** get name selector 
     */
    public PathSelector getSelector()
    {
      return filter.getSelector();
    }

    public String toString()
    {
      StringWriter writer = new StringWriter();
      PrintWriter  out = new PrintWriter(writer);

      out.print("(");
      out.print("name: ");
      out.print(name);
      out.print("filter: ");
      out.print(filter);
      out.print(")");

      out.close();
      return writer.toString();

    }
  }

  /** parser implementation
   */
  protected class InternalParser
    extends SAXGenerator
  {
    /** parser entry point
     */
    public void parse()
      throws SAXException, IOException
    {
      // Only map entries are emitted. Default pairs never appear in the dump.
      this.startDocument();
      this.parse(policyMap);
      this.endDocument();
    }

    /** parse a map
     */
    protected void parse(final MergePoliciesBase mp)
      throws SAXException
    {
      this.parse(mp.policyMap);
    }

    /** parse standard policy map
     */
    protected void parse(final Map map)
      throws SAXException
    {
      for(Iterator iter = map.entrySet().iterator(); iter.hasNext();) {

        Map.Entry ele = (Map.Entry)iter.next();
        String name   = (String)ele.getKey();
        List bucket   = (List)ele.getValue();

        this.parse(name, bucket);
      }
    }

    /** parse a policy bucket
     */
    protected void parse(final String name, final List bucket)
      throws SAXException
    {
      for(int i = 0; i < bucket.size(); i++) {
        PairImpl ele = (PairImpl)bucket.get(i);
        this.parse(name, ele);
      }
    }

    /** parse a pair
     */
    protected void parse(final String name, final PairImpl pair)
      throws SAXException
    {
      Attributes filterAttrs = pair.getFilter().getAttributes();
      // Every policy node in the map must be a MergePoliciesBase, otherwise this cast throws
      // ClassCastException.
      MergePoliciesBase mp = (MergePoliciesBase)pair.getPolicies();
      this.parse(name, filterAttrs, mp);
    }

    /** parse a policy node
     */
    protected void parse(final String name, final Attributes filterAttrs, 
      final MergePoliciesBase mp)
      throws SAXException
    {
      // The attribute buffer is shared, so it is cleared to keep the previous pair's attributes
      // out.
      this.attributes.clear();
      this.attributes.setAttributes(filterAttrs);
      // Added after the filter attributes. A filter attribute named "policy" would appear twice.
      this.attributes.addAttribute("policy", mp.getPolicy().toString());

      this.push(name, this.attributes);
      // Recurses into the nested map. A node placed in its own map would recurse without end.
      this.parse(mp);
      this.pop();
    }

  }
}

// EOF
