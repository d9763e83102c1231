package com.ibm.wps.state.dom.mediators;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.InputMediatorImpl;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/** mediator for merging deltas
 */
public class MergeInputMediatorImpl
  extends InputMediatorImpl
  implements com.ibm.wps.state.dom.delta.Constants
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Labs, 5724-E76, 5655-R17, and " +
    "5655-M44, (C) Copyright Northwind Labs 2001, 2008 - All Rights reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

  /** logger
   */
  private static final Logger LOGGER =
    LogManager.getLogManager().getLogger(MergeInputMediatorImpl.class);

  /** policy stack
   */
  protected final Stack policyStack;
  
  /** used for remove flag
   */
  protected final Stack deleteStack;

  /** policy information
   */
  protected final PolicyNode policies;

// Public ----------------------------------------------------------

  /** constructor
   */
  public MergeInputMediatorImpl(PolicyNode policies, ObjectPool caches)
  {
    super(caches);
    this.policyStack = new Stack();
    this.deleteStack = new Stack();
    this.policies    = policies;
  }

  /** start of document
   */
  public void startDocument()
    throws SAXException
  {
    super.startDocument();
    policyStack.clear();
    // The root policy node must be on the stack before the first startElement calls currentPolicy.
    policyStack.push(policies);
    deleteStack.clear();
  }

  /** get current policy map
   */
  protected PolicyNode currentPolicy()
  {
    return ((PolicyNode)policyStack.peek());
  }

  /** handle parser event and create concrete nodes to be inserted 
   *  into the merge tree.
   *  @param namespaceURI the namespace URI
   *  @param localName the localname
   *  @param name qualified name
   *  @param attrs XML attributes
   *  @exception SAXException thrown on errors 
   */
  public void startElement(String namespaceURI, String localName,
                           String name, Attributes attrs)
    throws SAXException
  {
    if(LOGGER.isLogging(111)) {
      LOGGER.entry(111, "startElement()", new Object[] {name, attrs});
    }

    // The rule is chosen by the parent's policy node. The pair supplies both the selector and the
    // policy node for this element's children.
    PolicyNode.Pair policies = currentPolicy().getPolicies(namespaceURI, localName, name, attrs);
    // The matched node's own policy decides how this element is merged under the current node.
    Node node = policies.getPolicies().getPolicy().onNode(currentNode(), ctrl, policies.getSelector(),
          namespaceURI, localName, name, attrs);

    if(LOGGER.isLogging(112)) {
      LOGGER.text(112, "startElement()", "Node after merge: {0}", new Object[] {node});
    }

    elementStack.push(node);
    // Null means no remove command yet. This stack is pushed and popped in step with the element
    // stack, so endElement sees this element's flag.
    deleteStack.push(null);

    CharWriter buffer = getBuffer();
    buffer.reset();
    bufferStack.push(buffer);
    // Children of this element are resolved against the matched pair's policy node.
    policyStack.push(policies.getPolicies());
    if(LOGGER.isLogging(111)) {
      LOGGER.exit(111, "startElement()");
    }

  }

  /** character data
   *  @param characters character data
   *  @param start start position
   *  @param len length to write
   *  @exception SAXException thrown on errors
   */
  public void characters(char[] characters, int start, int len)
    throws SAXException
  {
    if(LOGGER.isLogging(111)) {
      LOGGER.entry(111, "characters()", String.valueOf(characters, start, len));
    }
    
    super.characters(characters, start, len);
    String cmd = String.valueOf(characters, start, len);

    // Only the exact text "wps:remove" within a single characters call sets the flag. Text split
    // across calls does not match. The null check means only the first match counts.
    if(null == deleteStack.peek() && "wps:remove".equals(cmd)) {
      deleteStack.replace(Boolean.TRUE);
    }

    if(LOGGER.isLogging(111)) {
      LOGGER.exit(111, "characters()");
    }

  }

  /** handle endElement parser events. 
   *  @param namespaceURI the namespace URI
   *  @param localName the localname
   *  @param name qualified name
   *  @exception SAXException thrown on errors 
   */
  public void endElement(String namespaceURI, String localName,
                         String name)
    throws SAXException
  {

    if(LOGGER.isLogging(111)) {
      LOGGER.entry(111, "endElement()", new Object[] {name});
    }

    // Read before super.endElement runs.
    Node node = (Node)elementStack.peek();
    Boolean  doIt = (Boolean)deleteStack.pop();

    if(null != doIt && doIt.booleanValue()) {
      if(LOGGER.isLogging(111)) {
        LOGGER.text(111, "endElement()", "Deleting node {0}", new Object[] { node });
      }
      // The node is removed only after its whole subtree has been merged.
      ctrl.remove(node);
    }

    super.endElement(namespaceURI, localName, name);
    // Popped after the element ends, so the next sibling is resolved with the parent's rules
    // again.
    policyStack.pop();

    if(LOGGER.isLogging(111)) {
      LOGGER.exit(111, "endElement()");
    }

  }

}

// EOF
