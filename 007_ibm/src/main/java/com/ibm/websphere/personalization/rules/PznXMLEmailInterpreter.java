/*
 * Builds and sends one email from an XML rule. evaluateXML reads the contextId attribute of
 * ruleElement and the current user name, and uses them to obtain an EmailRequest. It then walks
 * the element children of the emailParams child and hands each recognised one (recipient, from,
 * subject, bodyURI) to a setter. Each setter resolves its own value child through handleValue
 * against attrValues, then applies the result to the request, which is sent last. The static
 * pznXMLEmailInterpreterClass is filled on first use by loadClass and feeds the log and the trace
 * calls. It has no initializer, so the value set while log is created is kept.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.rules.email.EmailRequest;

import java.util.ArrayList;
import java.util.Map;

import javax.mail.internet.AddressException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PznXMLEmailInterpreter extends PznXMLInterpreter{
	
	private static final String COPYRIGHT  = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, "+
       "(C) Copyright Examplesoft Inc. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - "+
       "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";
    private static final String copyright = "Licensed Materials - Property of Examplesoft\n\n" +
    "5724-B88\n\n" +
            "© Copyright Examplesoft Inc.  2001, 2002";
    
	/** Used for tracing.*/
	private static final Logger log = LogFactory.getLog(PznXMLEmailInterpreter.pznXMLEmailInterpreterClass == null ? (PznXMLEmailInterpreter.pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")) : PznXMLEmailInterpreter.pznXMLEmailInterpreterClass);

	/**
	 * Builds the email request described by the rule and sends it.
	 * @param persContext
	 * @param params
	 * @param attrValues
	 * @return array whose only element is the EmailRequest that was sent
	 * @throws PersonalizationException
	 */
	public Object[] evaluateXML(RequestContext persContext, Map params, Map attrValues)
		throws PersonalizationException {
			
		// Trace method entry
		final String methodName = "evaluateXML";
		// Tracing only. On first use the ternary loads this class and caches it in
		// pznXMLEmailInterpreterClass, so later traces reuse the cached class.
		if (log.isEntryExitEnabled())
			log.entering(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "evaluateXML");
		Object[] results = null;
		String requestName = null;
		String userId = null;
		//parse the xml rule and build up the results
		requestName = ruleElement.getAttribute("contextId");
		// The user is identified by the request user name from the context.
		userId = getCurrentUserId(persContext);
		EmailRequest emailRequest = EmailRequest.getEmailRequest(requestName, userId, persContext);
		// The array holds the same EmailRequest object that is configured and sent below, so the
		// caller receives the request in its final state.
		results = new EmailRequest[] {emailRequest};
		// The rule needs an emailParams child. Without one, element is null and
		// getDOMChildElements fails with a NullPointerException when it reads the children.
		Element element = getDOMChildElement(ruleElement, "emailParams");
		setEmailRequestAttributes(getDOMChildElements(element), emailRequest, attrValues, persContext);
		// Sending comes only after every parameter has been applied. Exceptions from send are not
		// caught here, so a failed send never reaches the debug trace or the return.
		emailRequest.send();
		
		// Trace send success
		if (log.isDebugEnabled())
			log.debug("evaluateXML", "sent email successfully", new Object[] {requestName, userId});
	
		// Trace method exit
		if (log.isEntryExitEnabled())
			log.exiting(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "evaluateXML");
		return results;
	}
	
	/**
	 * Retrieve the current user's ID
	 * @param persContext
	 * @return String userId
	 * @throws PersonalizationException
	 */
	private String getCurrentUserId(RequestContext persContext) 
		throws PersonalizationException {
			// The user id is taken directly from the request context; nothing is looked up in the
			// rule.
			return persContext.getRequestUsername();
	}
	
	/**
	 * Retrieves the DOM child element of <CODE>parent</CODE> with node type
	 * <CODE>elementType</CODE> and name <CODE>childTagName</CODE>.
	 */
	public Element getDOMChild(Node parent, short elementType, String childTagName) {
		// Only direct children are searched, not deeper descendants, and the first matching tag
		// name wins. If there is no match, the result is null.
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = (Node) nl.item(i);
			if (n.getNodeType() == elementType) {
				// The cast assumes elementType is Node.ELEMENT_NODE; any other node type would
				// fail here with a ClassCastException.
				if (((Element) n).getTagName().equals(childTagName))
					return ((Element) n);
			}
		}
		return null;
	}
	
	public Element getDOMChildElement(Node parent, String childTagName) {
		return getDOMChild(parent, Node.ELEMENT_NODE, childTagName);
	}
	
	/**
	 * Retrieves the DOM element children of a parent node.
	 */
	public ArrayList getDOMChildElements(Node parent) {
		return getDOMChildren(parent, Node.ELEMENT_NODE);
	}
	
	public ArrayList getDOMChildren(Node parent, short elementType) {
		// Direct children of the given node type are collected in document order. The list is
		// empty when there are none.
		ArrayList v = new ArrayList();
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = (Node) nl.item(i);
			if (n.getNodeType() == elementType) {
				v.add(n);
			}
		}
		return v;
	}
	/**
	 * Applies the email parameter elements of the rule to the email request.
	 */
	private void setEmailRequestAttributes(ArrayList emailParams, EmailRequest emailRequest, Map attrValues, RequestContext persContext)
		throws PersonalizationException {
			
		// Trace method entry 
		final String methodName = "setEmailRequestAttributes";
		if (log.isEntryExitEnabled())
			log.entering(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "setEmailRequestAttributes");
			
		// Parameters are applied in document order. Tags other than the four below are skipped
		// silently. A second recipient element adds another recipient, while a repeated from,
		// subject or bodyURI calls its setter again.
		for (int i = 0; i < emailParams.size(); i++) {
			// The cast holds because evaluateXML builds this list from element nodes only.
			Element element = (Element) emailParams.get(i);
			String elementName = element.getTagName();
			if (elementName.equals("recipient")) {
				addEmailRecipient(element, emailRequest, attrValues, persContext);
			} else if (elementName.equals("from")) {
				setFrom(element, emailRequest, attrValues, persContext);
			} else if (elementName.equals("subject")) {
				setSubject(element, emailRequest, attrValues, persContext);
			} else if (elementName.equals("bodyURI")) {
				setBodyURI(element, emailRequest, attrValues, persContext);
			} 
		}
		
		// Trace method exit
		if (log.isEntryExitEnabled()) 
			log.exiting(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "setEmailRequestAttributes");
	}
	
	private void addEmailRecipient(Element recipient, EmailRequest emailRequest, Map attrValues, RequestContext persContext)
		throws PersonalizationException {

		// Trace method entry
		final String methodName = "addEmailRecipient";
  		if (log.isEntryExitEnabled()) 
  			log.entering(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "addEmailRecipient");
  					
		// First extract the type of recipient
		String recipientType = recipient.getAttribute("recipient");
		// The code defaults to 0, the "to" code. An unrecognised or empty recipient attribute
		// therefore adds the address as a plain "to" recipient.
		int emailRequestRecipientType = 0;
		String recipientEmailAddress;
	
		// Retrieve the recipient
		Element value = getDOMChildElement(recipient, "value");
		// The address is whatever handleValue produces for the value child, cast to String, so it
		// may come from attrValues or persContext.
		recipientEmailAddress = (String)handleValue(value, attrValues, persContext);
	
		// Parse the type
		if (recipientType.equals("to")) {
			emailRequestRecipientType = 0;
		} else if (recipientType.equals("cc")) {
			emailRequestRecipientType = 1; 
		} else if (recipientType.equals("bcc")) {
			emailRequestRecipientType = 2; 
		}
		// Call email request method to add the recipient
		try {
			emailRequest.addRecipient(recipientEmailAddress, emailRequestRecipientType);
		} catch (AddressException e) {
			// A malformed address goes to handleException with a message naming the cause. Other
			// exceptions from addRecipient are not caught here.
			handleException(e, "Invalid recipient email address", persContext);
		} 
	
		// Trace method exit
		if (log.isEntryExitEnabled()) 
			log.exiting(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "addEmailRecipient");
	}

	private void setFrom(Element element, EmailRequest emailRequest, Map attrValues, RequestContext persContext)
		throws PersonalizationException {
					
		// Trace method entry
		final String methodName = "setFrom";
		if (log.isEntryExitEnabled()) 
			log.entering(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "setFrom");
	
		Element value;
		String fromEmailAddress;
	
		value = getDOMChildElement(element, "value");
		// The sender address is resolved the same way as recipients, from the value child through
		// handleValue.
		fromEmailAddress = (String)handleValue(value, attrValues, persContext);
	
		// Every Throwable from setFrom is caught, not only address errors, and routed to
		// handleException.
		try{
			emailRequest.setFrom(fromEmailAddress);
		} catch (java.lang.Throwable e) {
			handleException(e, "Invalid from e-mail address", persContext);
		}
	
		// Trace method exit
		if (log.isEntryExitEnabled())
			log.exiting(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "setFrom");
	}
	

	private void setSubject(Element element, EmailRequest emailRequest, Map attrValues, RequestContext persContext)
		throws PersonalizationException {
		
		// Trace method entry
		final String methodName = "setSubject";
		if (log.isEntryExitEnabled()) 
			log.entering(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "setSubject");
	
		Element value;
		String subject;
	 
		value = getDOMChildElement(element, "value");	 
		// The subject may be computed from attrValues or persContext through handleValue.
		subject = (String)handleValue(value, attrValues, persContext);	 
		// Unlike the address setters, this call has no try block, so its exceptions propagate
		// directly.
		emailRequest.setSubject(subject);
	 
		// Trace method exit
		if (log.isEntryExitEnabled()) 
			log.exiting(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "setSubject");  
	}
	
	private void setBodyURI(Element element, EmailRequest emailRequest, Map attrValues, RequestContext persContext)
		throws PersonalizationException {
		
		// Trace method entry
		final String methodName = "setBodyURI";
		if (log.isEntryExitEnabled()) 
			log.entering(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "setBodyURI");
	
		Element value;
		String bodyURI;
	 
		value = getDOMChildElement(element, "value");	 
		// The body location is resolved from the value child, the same way as the other
		// parameters.
		bodyURI = (String)handleValue(value, attrValues, persContext);	 

		try {
			// Every Throwable here is passed to handleException with an empty message, so errors
			// from this step carry no descriptive text.
			emailRequest.setBodyURL(bodyURI);
		} catch (java.lang.Throwable e) {
			handleException(e, "", persContext);
			}
	 
		// Trace method exit
		if (log.isEntryExitEnabled())
			log.exiting(pznXMLEmailInterpreterClass == null ? (pznXMLEmailInterpreterClass = loadClass("com.ibm.websphere.personalization.rules.PznXMLEmailInterpreter")).getName() : pznXMLEmailInterpreterClass.getName(), "setBodyURI"); 
	}
	
    /**
     * Utility method for static classes.
     *
     * @param   className   java.lang.String containing the classname.
     */
    static Class loadClass(String className) {
        try {
            // ClassNotFoundException is rethrown as NoClassDefFoundError, an unchecked Error. That
            // lets the lazy class lookups in field initializers and trace expressions run without
            // a try block.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    } 
	
	/** Cached class object of this class, used for tracing. */
	static Class pznXMLEmailInterpreterClass;
}
