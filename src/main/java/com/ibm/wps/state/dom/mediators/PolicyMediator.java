package com.ibm.wps.state.dom.mediators;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.mediators.exceptions.MergeException;
import com.ibm.wps.state.dom.mediators.exceptions.UnknownPolicyException;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.state.nls.dom.mediators.exceptions.NlsSAXMergeException;
import com.ibm.wps.state.nls.dom.mediators.exceptions.NlsUnknownPolicyException;
import com.ibm.wps.state.utils.Stack;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
* Policy mediator.
*/
public class PolicyMediator
    extends DefaultHandler
    implements Constants {

  private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " //$NON-NLS-1$
      + "5724-E76, 5655-R17, and 5655-M44, " //$NON-NLS-1$
      + "(C) Copyright Sample Vendor 2001, 2008"//$NON-NLS-1$
      + " - All Rights reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
      + "Use, duplication or disclosure restricted by GSA ADP Schedule Contract" //$NON-NLS-1$
      + " with Sample Vendor."; //$NON-NLS-1$

  private static final Logger LOGGER = LogManager.getLogManager()
      .getLogger(PolicyMediator.class);

  
  // policy filter / object pairs
  
  protected static class Pair {
    
    /**
     * Pairs the filter built from an element's attributes with the merge policy chosen for that
     * element; both are fixed at construction.
     */
    protected final Filter filter;
    protected final Policy policy;
    
    public Pair(Filter filter, Policy policy) {
      this.filter = filter;
      this.policy = policy;
    }
    
    public Filter getFilter() {
      return filter;
    }
    
    public Policy getPolicy() {
      return policy;
    }
    
  }

  
  // class attributes
  
  /**
  * Reallocatable attributes implementation used to reduce the number
  * of object instances during selection and filtering.
  */
  protected final AttributesImpl attrImpl = new AttributesImpl();
  
  /**
  * Top level policy controller.
  */
  protected PolicyNodeController ctrl;
  
  /**
  * Factory creating the path selectors used by the filters and policies.
  */
  protected final PathSelectorFactory selectorFactory;
  
  /**
  * Default policies filter, used to compute inheritance.
  */
  protected PolicyNode.Pair defPolicies;

  /**
  * Controller stack. The top element is the current
  * controller collecting events.
  */
  protected final Stack policyStack = new Stack();
  
  
  // utilities
  
  public PolicyMediator(PathSelectorFactory selectorFactory) {
    this.selectorFactory = selectorFactory;
  }


  /**
  * Get the current node controller.
  * @return node controller
  */
  protected PolicyNodeController currentPolicies() {
    // Every pushed object must be a PolicyNodeController: startDocument pushes ctrl and
    // startElement pushes each element's MergePoliciesBase.
    return (PolicyNodeController) policyStack.peek();
  }

  /**
   * @see org.xml.sax.ContentHandler#endElement(String, String, String)
   */
  public void endElement(String namespaceURI, String localName, String qName)
      throws SAXException {
    // Removes the controller pushed by the matching startElement, so after the root element ends
    // only ctrl remains on the stack.
    policyStack.pop();
  }

  /**
  * Get the default policy. This method is called to get the default policy
  * when it's not explictly set by parameters.
  * @return policy filter specifying the default, not <code>null</code>
  */
  protected Policy getDefaultPolicy() {
    // Called whenever no policy attribute is present; returns a new instance each time and may be
    // overridden to change the default.
    return new AlwaysAppend();
  }
  
  /**
  * Get the filter and policy of an element, throws an <code>UnknownPolicyException</code> if the policy
  * attribute is not one of the defined policies.
  * @param namespaceURI namespace URI
  * @param localName namespace local name
  * @param qName element qualified name
  * @param attributes attributes
  * @return filter and policy pair, not <code>null</code>
  * @throws com.ibm.wps.state.dom.selectors.exceptions.SelectorException selector failure
  * @throws com.ibm.wps.state.dom.mediators.exceptions.UnknownPolicyException policy not supported
  */
  protected Pair getPolicy(String namespaceURI, String localName, String qName,
      Attributes attributes)
    throws
      SelectorException,
      UnknownPolicyException {

    // get specific policy
    
    attrImpl.clear();
    // Fill the reusable attrImpl, emptied first so no attribute of the previous element is left in
    // the filter.
    attrImpl.setAttributes(attributes);

    int pos = attrImpl.getIndex("policy"); //$NON-NLS-1$
    
    if (pos >= 0) {
      // The policy attribute selects the merge policy and is not matched by the filter.
      attrImpl.removeAttribute(pos);
    }
    
    final FilterBase filter;
    
    // Example: <a policy="merge"/> gets AnyAttribute with AlwaysMerge; <a id="x"/> gets an
    // AttributeFilter on id with the default policy.
    if (attrImpl.getLength() == 0) {
      filter = new AnyAttribute(selectorFactory);
    } else {
      filter = new AttributeFilter(attrImpl, selectorFactory);
    }
    
    if (pos < 0) {
      // no policy attribute => neutral
      return new Pair(filter, getDefaultPolicy());
    } else {
      // extract policy attribute
      String policy = attributes.getValue(pos);
      
      // The value is read from the original attributes, since attrImpl no longer holds it.
      // Matching ignores case, so "Merge" selects AlwaysMerge; any other value throws
      // NlsUnknownPolicyException.
      if ("append".equalsIgnoreCase(policy)) { //$NON-NLS-1$
        return new Pair(filter, new AlwaysAppend());
      }
      
      if ("merge".equalsIgnoreCase(policy)) { //$NON-NLS-1$
        return new Pair(filter, new AlwaysMerge());
      }

      if ("replace".equalsIgnoreCase(policy)) { //$NON-NLS-1$
        return new Pair(filter, new AlwaysReplace());
      }

      // invalid policy
      throw new NlsUnknownPolicyException(policy);
    }
  }

  /**
   * Set the policy controller.
   * @param ctrl controller getting notified
   * @throws com.ibm.wps.state.dom.selectors.exceptions.SelectorException can't parse default selector
   */
  public void setPolicies(PolicyNodeController ctrl)
    throws SelectorException {
    
    // save controller
    
    this.ctrl = ctrl;
    
    // stores default policy
    
    defPolicies = MergePoliciesBase.newPair("default", //$NON-NLS-1$
        new AnyAttribute(selectorFactory), ctrl.getDefaultPolicies().getPolicies());
  
  }

  /**
   * @see org.xml.sax.ContentHandler#startDocument()
   */
  public void startDocument() throws SAXException {
    policyStack.clear();
    // setPolicies must have run before parsing; ctrl becomes the bottom of the stack, so top-level
    // elements register with it.
    policyStack.push(ctrl);
    // Drops registrations from a previous document so the same controller can serve each parse.
    ctrl.clear();
  }

  /**
   * @see org.xml.sax.ContentHandler#startElement(String, String, String, Attributes)
   */
  public void startElement(String namespaceURI, String localName, String qName,
      Attributes attributes)
    throws SAXException {
    // The filter goes to the parent controller before the new controller is pushed, so child
    // elements register with this element's controller.
    try {
      // get local policy
      Pair pair = getPolicy(namespaceURI, localName, qName, attributes);
      
      // create catching controller
      MergePoliciesBase policies = new MergePoliciesBase(pair.getPolicy(), defPolicies,
          selectorFactory);
      
      // register filter
      currentPolicies().put(qName, pair.getFilter(), policies);
      
      // push controller
      policyStack.push(policies);
      
    } catch (SelectorException e) {
      throw new SAXException(e);
    } catch (MergeException e) {
      // Also covers UnknownPolicyException from getPolicy, which is a MergeException.
      throw new NlsSAXMergeException(e);
    }
  }

}
