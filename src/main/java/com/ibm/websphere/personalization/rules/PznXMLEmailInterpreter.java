package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.rules.email.EmailRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Email rule interpreter. It builds an EmailRequest for the current user and fills it from the
 * children of the rule's "emailParams" element. It then sends it and returns that request as the
 * only result.
 */
public class PznXMLEmailInterpreter extends PznXMLInterpreter {



	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	
private final static String copyright =
      "Licensed Materials - Property of IBM\n" +
      "\n" +
      "5724-B88\n" +
      "\n" +
      "\u00ef\u00bf\u00bd Copyright IBM Corp.  2001, 2002";
	
	//============================================================================
	// Constructors and initializers
	//============================================================================

	/**
	* Public no-argument constructor.
	*/
    public PznXMLEmailInterpreter()
	{
	}
	//============================================================================
	// Implemented/overridden methods
	//============================================================================
	
	// Interpreter implementation
	
	public Object[] evaluateXML(RequestContext ctx,
								   Map parameters,
								   Map ruleParams)
	   throws PersonalizationException
	{
		if (log.isEntryExitEnabled())
			log.entering(PznXMLEmailInterpreter.class.getName(), "evaluateXML");
	
		Object params = null;
		
		EmailRequest[] results = null;
		
		Element var = null;
				
		EmailRequest email = null;
		
		//
		// The rule name
		//
		String ruleName = getRuleName();
		
		// The current user
		//
		String userId = getCurrentUserId(ctx);
		
		//
		// Build the email and set the initial attributes from
		// the email request	
		//
		email = EmailRequest.getEmailRequest(ruleName,userId,ctx);
		// The array holds the same request object that is filled in and sent below.
		results = new EmailRequest[] {email};
		
		
		
		//
		// Get the child elements of the emailParams
		// element and set all of the attributes of the
		// email request
		//
		ArrayList emailParams = getDOMChildElements(getDOMChildElement(getRuleElement(),
									"emailParams"));
		
		// Every attribute must be applied before send().
		setEmailRequestAttributes(emailParams, email, ruleParams,ctx);		
		
		
		//
		// Send the e-mail
		// 
		email.send();
		
		if (log.isDebugEnabled())
			log.debug("evaluateXML", "sent email successfully", new Object[] {ruleName, userId} );
		
		
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLEmailInterpreter.class.getName(), "evaluateXML");

		return results;
	}


	private String getCurrentUserId(RequestContext ctx) throws PersonalizationException
	{
		return ctx.getRequestUsername();
		
	}


	/**
	 * Returns the first direct child with the given node type and tag name, or null. A matching
	 * child is cast to Element, so nodeType should be ELEMENT_NODE.
	 */
	public Element getDOMChild(Node parent, short nodeType,String name) 
	{
		// Search the children of parent for the node of name and  nodeType
		NodeList children = parent.getChildNodes();
		for (int i=0; i < children.getLength(); i++) 
		{
			Node node = children.item(i);
			// The type test runs first, so the cast only happens on nodes of the requested type.
			if (node.getNodeType() == nodeType
				&& ((Element)node).getTagName().equals(name)) 
			{
				return (Element)node;
			}
		}
		return null;
	}


	    
	/**
	 * Retrieves a child DOM Element based upon the element name.
	 */
    public Element getDOMChildElement(Node parent, String name) 
	{
		return getDOMChild(parent, Node.ELEMENT_NODE, name);
    }
    /**
     * This method returns all Dom Children of type ELEMENT_NODE 
     *
     */
	public ArrayList getDOMChildElements(Node parent) 
	{
		return getDOMChildren(parent, Node.ELEMENT_NODE);
	}


/**
 * This method returns all Dom Children of the specified type
 */
	public ArrayList getDOMChildren(Node parent,short nodeType) 
	{
		// Only direct children, in document order. The list is empty when none match.
		ArrayList list = new ArrayList();
		NodeList children = parent.getChildNodes();
		for (int i=0; i < children.getLength(); i++) 
		{
			Node node = children.item(i);
			if (node.getNodeType() == nodeType ) 
			{ list.add(node); }
		}
		return list;
	}	
	
	
   /**
    * Pulls the attributes out of the XML elements and sets the correct ones in the email request
    */
   private void setEmailRequestAttributes(ArrayList emailParams, EmailRequest email, Map ruleParams,RequestContext ctx)
				   throws PersonalizationException
   {
   	if (log.isEntryExitEnabled())
   		log.entering(PznXMLEmailInterpreter.class.getName(), "setEmailRequestAttributes");
   	
   	Element child;
   	
   	// Parameters are applied in document order. Unknown tags are ignored, and each repeated tag is
   	// applied again.
   	for(int i =0; i < emailParams.size();i++)
   	{
   		child = (Element)emailParams.get(i);
   		
   		String tag = child.getTagName();
   		
   		// Tag names are matched case-sensitively.
   		if (tag.equals("recipient"))
   		{
   			addEmailRecipient(child, email,ruleParams,ctx);
   		}
   		else if (tag.equals("from"))
   		{
   			setFrom(child, email,ruleParams,ctx);
   		}
   		else if (tag.equals("subject"))
   		{
   			setSubject(child, email,ruleParams,ctx);
   		}
   		else if (tag.equals("bodyURI"))
   		{
   			setBodyURI(child, email,ruleParams,ctx);
   		}
   		
   	}
	
	
	if (log.isEntryExitEnabled())
		log.exiting(PznXMLEmailInterpreter.class.getName(), "setEmailRequestAttributes");

   }
   /**
    * 
    * Parses the email attribute and calls the appropriate
    * email request API to add the recipient
    */
   private void addEmailRecipient(Element recipient, 
   							  	  EmailRequest email, 
								  Map ruleParams, RequestContext ctx)
								  	throws PersonalizationException
   {

	if (log.isEntryExitEnabled())
	   log.entering(PznXMLEmailInterpreter.class.getName(), "addEmailRecipient",
	   			new Object[] {recipient,email, ruleParams,ctx});   	
   	
   	
   	// getAttribute returns "" when the attribute is absent, so this is never null. A missing or
   	// unknown type falls back to 0.
   	String recipientType = recipient.getAttribute("recipient");
   	// Codes passed to addRecipient: 0 to, 1 cc, 2 bcc.
   	int intReceType = 0; // to is Default
		
	if (recipientType.equals("to"))
	{
		intReceType = 0; // to
	}
	else if (recipientType.equals("cc"))
	{
		intReceType = 1; // cc
	}
	else if (recipientType.equals("bcc"))
	{
		intReceType = 2; // bcc
	}
   	
   	// null when there is no "value" child, and handleValue then receives null.
   	Element valueElement = getDOMChildElement(recipient, "value");
	
	//
	// Get the address String out of the value element
	//
	Object valueObj = handleValue(valueElement, ruleParams, ctx);
	
	try
	{
		List addresses = new ArrayList();
	
		//  Handles the string case, will always be the case for single valued resource pickers
		if (valueObj instanceof String)
		{
			// parse accepts a comma-separated string and yields one address per entry.
			addresses = Arrays.asList(InternetAddress.parse((String)valueObj));
		}
		//
		// Value should be a list
		//
		else if (valueObj instanceof List)
		{	
			//
			// Parse the addresses of every value in the list
			//
			for(String onAddress: (List<String>)valueObj)
			{
				// Each list element may itself hold several comma-separated addresses, and their
				// order is kept. Elements must be Strings.
				addresses.addAll(Arrays.asList(InternetAddress.parse(onAddress)));
			}
		}
		
		//Add all the addresses into the email request
		for(InternetAddress onAddress: (List<InternetAddress>)addresses)
		{
			// A value that is neither a String nor a List adds no recipients.
			email.addRecipient(onAddress, intReceType);
		}
		
	}
	catch(AddressException ae)
	{
		// Parsing finishes before any address is added. One bad entry therefore adds no recipient
		// from this element, even for entries that parsed.
		handleException(ae, "Invalid recipient email address", ctx);
	}
			
	if (log.isEntryExitEnabled())
		log.exiting(PznXMLEmailInterpreter.class.getName(), "addEmailRecipient");
	
						
	}   
   
/**
    * 
    * Parses the from element and calls the appropriate
    * email request API to add the sender
    */
private void setFrom(Element fromElement, EmailRequest email, Map ruleParams,RequestContext ctx) 
																		  throws PersonalizationException
{
	if (log.isEntryExitEnabled())
		log.entering(PznXMLEmailInterpreter.class.getName(), "setFrom");
	
	Element valueElement = null;
		
	Object valueObj = null;
	String fromAddress;
		
	//
	// Get the address String out of the value element
	//
	valueElement = getDOMChildElement(fromElement, "value");
	valueObj = handleValue(valueElement, ruleParams, ctx);
	// The cast is outside the try, so a non-String value throws ClassCastException instead of
	// reaching handleException.
	fromAddress = (String)valueObj;
	
	try
	{
		email.setFrom(fromAddress);
	}
	catch(Throwable t)
	{
		// Catching Throwable sends any failure from setFrom through handleException.
		handleException(t, "Invalid from e-mail address", ctx);
	}
	
	if (log.isEntryExitEnabled())
		log.exiting(PznXMLEmailInterpreter.class.getName(), "setFrom");
	
						
	}   

	/**
	    * 
	    * Parses the subject element and calls the appropriate
	    * email request API to set the subject
	    */
	private void setSubject(Element subjectElement, EmailRequest email, Map ruleParams,RequestContext ctx) 
																			  throws PersonalizationException
	{
		if (log.isEntryExitEnabled())
			log.entering(PznXMLEmailInterpreter.class.getName(), "setSubject");
		
		Element valueElement = null;
			
		Object valueObj = null;
		String subject = null;
		String propertyType = null;
			
			//
			// Get the subject String out of the value element
			//
			valueElement = getDOMChildElement(subjectElement, "value");
			// valueElement must exist. The subject is only set when it has child nodes or a
			// propertyType, so an empty value leaves the request's subject untouched.
			propertyType = valueElement.getAttribute("propertyType");
			// check to see if we have any parameter values for the subject
			if(valueElement.getChildNodes().getLength() > 0 ||	!propertyType.isEmpty()){
				
				valueObj = handleValue(valueElement, ruleParams, ctx);
				subject = this.getStringFromValueObject(valueObj);
			
				if(subject != null){
					email.setSubject(subject);
				}
			}
			
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLEmailInterpreter.class.getName(), "setSubject", new Object[] {subject});
		
							
	}
	
	/**
	 * A List yields its first element, which must be a String. An empty list or any other type
	 * yields null, and no subject is set.
	 */
	private String getStringFromValueObject(Object valueObj){
		String value = null;
		
		if(valueObj instanceof String){
			value = (String)valueObj;
		}
		else if(valueObj instanceof List){
			List values = (List)valueObj;
			if(!values.isEmpty()){
				value = (String)values.get(0);
			}
		}
		
		return value;
	}
	
	/**
	    * 
	    * Parses the bodyURI element and calls the appropriate
	    * email request API to set the bodyURL
	    */
	private void setBodyURI(Element bodyURIElement, EmailRequest email, Map ruleParams,RequestContext ctx) 
											throws PersonalizationException
	{
		if (log.isEntryExitEnabled())
			log.entering(PznXMLEmailInterpreter.class.getName(), "setBodyURI");
		
		Element valueElement = null;
			
		Object valueObj = null;
		String bodyURI = null;
			
		//
		// Get the body URI String out of the value element
		//
		valueElement = getDOMChildElement(bodyURIElement, "value");
		valueObj = handleValue(valueElement, ruleParams, ctx);
		
		// Same cast rule as in setFrom: a non-String value fails outside the try.
		bodyURI = (String)valueObj;
			
		
		try
		{
			email.setBodyURL(bodyURI);
		}
		catch(Throwable t)
		{
			// Reported with an empty message.
			handleException(t, "", ctx);
		}
			
		if (log.isEntryExitEnabled())
			log.exiting(PznXMLEmailInterpreter.class.getName(), "setBodyURI");

							
	}
	
	
	
	
	private static final Logger log = LogFactory.getLog(PznXMLEmailInterpreter.class);
   
   
   
				
}
