package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** 
 * A representation of the action-specific parameters for a <code>e-mail Action</code>.
 */
public class EmailActionParams extends ActionTypeParams {
	private final static String COPYRIGHT = 
        "Licensed Materials - Property of Examplesoft, " + 
        "5724-E76 and 5724-E77, (C) Copyright Examplesoft 2001, 2004 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
	
	/** The logger. */
	private static final Logger log = LogFactory.getLog(EmailActionParams.class);

        private final static String copyright =
                "Licensed Materials - Property of Examplesoft\n" +
                "\n" +
                "5724-B88\n" +
                "\n" +
                "\u00a9 Copyright Examplesoft  2001, 2002"; 
				
	// Recipient Lists
	protected Vector toRecipients = new Vector();
	protected Vector ccRecipients = new Vector();
	protected Vector bccRecipients = new Vector();
	
	// Message contents
	protected StatementValue from;
	protected StatementValue subject;
	protected StatementValue bodyURI;

	// Recipient Types
	public final static int EMAIL_TO = 0;
	public final static int EMAIL_CC = 1;
	public final static int EMAIL_BCC = 2;
	/**
	 * Types 0 to 2 are the recipient lists. Loops and range checks run from EMAIL_TO to EMAIL_BCC,
	 * so the non-recipient types must stay outside that range.
	 */
	public final static int EMAIL_FROM = 3;
	public final static int EMAIL_SUBJECT = 4;
	public final static int EMAIL_BODYURI = 5;
	public final static int EMAIL_INVALID_RECIPIENT_TYPE = -1;

	
	/**
	 * Creates a new instance of EmailActionParams.
	 */
	public EmailActionParams() { }

	/**
	 * The value is created on first access, so these getters never return null and
	 * generateContentsToDOM always writes a from, subject and bodyURI element.
	 */
	public StatementValue getFrom() {
		if (from == null) {
			from = new StatementValue();
		}
		return from;
	}

	public StatementValue getSubject() {
		if (subject == null) {
			subject = new StatementValue();
		}
		return subject;
	}

	public StatementValue getBodyURI() {
		if (bodyURI == null) {
			bodyURI = new StatementValue();
		}
		return bodyURI;
	}
	
	public boolean isEmailRecipientType(int recipientType) {
		return (recipientType == EMAIL_TO
			|| recipientType == EMAIL_CC
			|| recipientType == EMAIL_BCC);
	}
	
	/**
	 * Returns the type unchanged when it is 0 to 2, otherwise EMAIL_INVALID_RECIPIENT_TYPE; for
	 * example 4 gives -1.
	 */
	public int getEmailRecipientType(int recipientType) {
		if (recipientType < EMAIL_TO || recipientType > EMAIL_BCC) {
			recipientType = EMAIL_INVALID_RECIPIENT_TYPE;
		}
		return recipientType;
	}
	
	/**
	 * Only from, subject and bodyURI are handled here; a recipient type or any other value yields
	 * null.
	 */
	public StatementValue getStatementValue(int recipientType) {
		StatementValue statementValue = null;
		switch (recipientType) {
			case EMAIL_FROM :
				statementValue = getFrom();
				break;
			case EMAIL_SUBJECT :
				statementValue = getSubject();
				break;
			case EMAIL_BODYURI :
				statementValue = getBodyURI();
				break;
			default :
				statementValue = null;
				break;
		}
		return statementValue;				
	}

	public void generateContentsToDOM(Element xmlParent) {
		if (log.isEntryExitEnabled()){
			log.entering(EmailActionParams.class.getName(), "generateContentsToDOM");
		}
		// Output order is the base content, then all to, then cc, then bcc recipients, then from,
		// subject and bodyURI.
		super.generateContentsToDOM(xmlParent);
		String recipientType = "";
		Vector recipients = null;
		for(int ii=EMAIL_TO; ii<=EMAIL_BCC; ++ii) {
			switch (ii) {
				case EMAIL_TO :
					recipientType = "to";
					recipients = toRecipients;
					break;
				case EMAIL_CC :
					recipientType = "cc";
					recipients = ccRecipients;
					break;
				case EMAIL_BCC :
					recipientType = "bcc";
					recipients = bccRecipients;
					break;
				default : break;				
			}
			for(int jj=0; jj<recipients.size(); ++jj) {
				Element xmlRecipient = xmlParent.getOwnerDocument().createElement("recipient");
				// initializeFromDOM reads this attribute back and sorts on "to", "cc" and "bcc",
				// so the names written here must match those.
				xmlRecipient.setAttribute("recipient", recipientType);
				xmlParent.appendChild(xmlRecipient);
				StatementValue stmtValue = (StatementValue)recipients.elementAt(jj);
				stmtValue.generateToDOMParent(xmlRecipient);				
			}
		}
		Element xmlFrom = xmlParent.getOwnerDocument().createElement("from");
		xmlParent.appendChild(xmlFrom);
		getFrom().generateToDOMParent(xmlFrom);				

		Element xmlSubject = xmlParent.getOwnerDocument().createElement("subject");
		xmlParent.appendChild(xmlSubject);
		getSubject().generateToDOMParent(xmlSubject);				

		Element xmlBodyURI = xmlParent.getOwnerDocument().createElement("bodyURI");
		xmlParent.appendChild(xmlBodyURI);
		getBodyURI().generateToDOMParent(xmlBodyURI);								
	}


	/**
	 * Indicates whether this <i>EmailParams</i> structure has any
	 * significant data.
	 * 
	 * @return true if this object has significant data.
	 */
	public boolean hasData() {
		if (log.isEntryExitEnabled()){
			log.entering(EmailActionParams.class.getName(), "hasData");
		}
		boolean hasData =
			(toRecipients != null && toRecipients.size() > 0)
			|| (ccRecipients != null && ccRecipients.size() > 0)
			|| (bccRecipients != null && bccRecipients.size() > 0)
			|| (subject != null && subject.hasData())
			|| (from != null && from.hasData())
			|| (bodyURI != null && bodyURI.hasData());
		if (log.isEntryExitEnabled()){
			log.exiting(EmailActionParams.class.getName(), "hasData", new Boolean(hasData));
		}
		return hasData;
	}

	/**
	 * Initializes this bean from a standard Java DOM Element.
	 * <p>
	 * Assumptions:
	 * 		the EmailActionParams object contains no data 
	 */
	public void initializeFromDOM(Element xmlParent) {
		if (log.isEntryExitEnabled()){
			log.entering(EmailActionParams.class.getName(), "initializeFromDOM");
		}
		// Recipients are appended to the current lists, while from, subject and bodyURI are
		// replaced. On an object that already holds recipients, the lists would end up with both
		// sets.
		super.initializeFromDOM(xmlParent);
		String tagName;
		for (Node node = xmlParent.getFirstChild(); node != null; node = node.getNextSibling()) {
			// Text, whitespace and comment nodes between the elements are skipped.
			if (!(node instanceof Element))
				continue;
			Element xmlChild = (Element) node;
			tagName = xmlChild.getTagName();
			// Elements with other tag names, and recipients with any other type attribute, are
			// skipped.
			if(tagName.equals("recipient"))	{
				String recipientType = xmlChild.getAttribute("recipient");
				if (recipientType != null) {
					if (recipientType.equals("to")) 
						toRecipients.add(getValue(xmlChild));
					else if (recipientType.equals("cc")) 
						ccRecipients.add(getValue(xmlChild));
					else if (recipientType.equals("bcc"))
						bccRecipients.add(getValue(xmlChild));
				}
			}
			else if (tagName.equals("from")) {
				setFrom(getValue(xmlChild));
			}
			else if (tagName.equals("subject")) {
				setSubject(getValue(xmlChild));
			}
			else if (tagName.equals("bodyURI")) {
				setBodyURI(getValue(xmlChild));
			}
		}
	}

	public boolean isToRecipientsEmpty(){
		return toRecipients.isEmpty();
	}
	
	public boolean isCcRecipientsEmpty(){
		return ccRecipients.isEmpty();
	}
	
	public boolean isBccRecipientsEmpty(){
		return bccRecipients.isEmpty();
	}
	
	/**
	 * Returns the recipients of the given type.
	 * @return vector of StatementValue recipients.
	 */
	public Vector getRecipients(int recipientType){
		// The to, cc and bcc lists are returned as they are, so changes by the caller change this
		// object. For any other type a new empty Vector is returned that is not stored, so
		// additions to it are lost.
		if (log.isEntryExitEnabled()){
			log.entering(EmailActionParams.class.getName(), "getRecipients");
		}
		Vector recipients = null;
		switch (recipientType) {
			case EMAIL_TO:
				recipients = toRecipients;
				break;
			case EMAIL_CC:
				recipients = ccRecipients; 
				break;
			case EMAIL_BCC:
				recipients = bccRecipients;
				break;
			default :
				// An invalid recipient type gives an empty list.
				recipients = null;
				break;
		}
		if (null == recipients) {
			recipients = new Vector();
		}
		if (log.isEntryExitEnabled()){
			log.exiting(EmailActionParams.class.getName(), "getRecipients", recipients);
		}
		return recipients;
	}
	
	/**
	 * Set the recipients of the given type.
	 * @param recipients  vector of StatementValue recipients
	 */
	public void setRecipients(Vector recipients, int recipientType){
		// The given Vector is stored as it is, not copied. Any other type leaves all lists
		// unchanged.
		switch (recipientType) {
			case EMAIL_TO:
				this.toRecipients = recipients;
				break;
			case EMAIL_CC:
				this.ccRecipients = recipients; 
				break;
			case EMAIL_BCC:
				this.bccRecipients = recipients;
				break;
			default :
				break;
		}
	}

	/**
	 * replace a recipient in the list
	 */
	public void updateRecipient(StatementValue r, int recipientType, int index) {
		// The index must be 0 to size-1 of that list, otherwise Vector.set throws
		// ArrayIndexOutOfBoundsException.
		Vector recipients = getRecipients(recipientType);
		recipients.set(index, r);
	}
	
	/**
	 * add recipients to the list
	 */
	public void addRecipients(Vector r, int recipientType) {
		Vector recipients = getRecipients(recipientType);
		recipients.addAll(r);
	}
	
	/**
	 * delete a recipient
	 */
	public void deleteRecipient(int recipientType, int index) {
		// The index must be 0 to size-1 of that list, otherwise Vector.remove throws
		// ArrayIndexOutOfBoundsException.
		Vector recipients = getRecipients(recipientType);
		recipients.remove(index);
	}

	/**
	 * isValid.
	 * 
	 * Determines if this EmailParams object has a valid combination
	 * of values.
	 * 
	 * @return	true if the EmailParams object is valid.
	 */
	public boolean isValid() {
		if (log.isEntryExitEnabled()){
			log.entering(EmailActionParams.class.getName(), "isValid");
		}
		boolean isValid = true;
		
		// Being valid needs a valid from and bodyURI, every recipient valid, and at least one
		// recipient across to, cc and bcc. The subject is not checked.
		isValid = from != null && from.isValid()
			&& bodyURI != null && bodyURI.isValid();
		
		int recipientCount = 0;

		// Stops once a value is invalid. recipientCount may then be partial, but isValid is
		// already false.
		for(int ii=EMAIL_TO; isValid && ii<=EMAIL_BCC; ++ii) {
			Vector recipients = getRecipients(ii);
			recipientCount += recipients.size();

			for(int jj=0; isValid && jj<recipients.size(); ++jj) {
				isValid &= ((StatementValue)recipients.get(jj)).isValid();			
			}								
		}		

		if (recipientCount == 0) {
			isValid = false;
		}		
		
		if (log.isEntryExitEnabled()){
			log.exiting(EmailActionParams.class.getName(), "isValid", new Boolean(isValid));
		}
		return isValid;		
	}
	
	/**
	 * Provides the name of the default XML Tag Name used to contain all of the 
	 * information for this item.
	 * 
	 * @return The default XML Tag Name.
	 */
	public String getDefaultTagName() {
		return "emailParams";
	}
	
	/**
	 * Reset all attributes of this Email Params object.
	 */
	public void reset() {		
		if (log.isEntryExitEnabled()){
			log.entering(EmailActionParams.class.getName(), "reset");
		}
		// New objects are made rather than clearing the old ones. Vectors handed out by
		// getRecipients or passed to setRecipients keep their contents and are no longer linked to
		// this object.
		toRecipients = new Vector();
		ccRecipients = new Vector();
		bccRecipients = new Vector();
		subject = new StatementValue();	
		from = new StatementValue();		
		bodyURI = new StatementValue();		
	}

	/**
	 * When a Rule contains this ActionTypeParams, one of the attributes
	 * of the <ActionType> element in the Rule/Action document is set to
	 * email.
	 * @return "email"
	 */
	public String getActionType() {
		return "email";
	}
	
	/**
	 * Builds a fixed java.lang.String StatementValue from the "value"
	 * child of the given element.
	 */
	private StatementValue getValue(Element xmlParent) {
		// Every value read from XML is a fixed java.lang.String. Without a "value" child, the
		// empty typed value is returned.
		StatementValue statementValue = new StatementValue();		
		statementValue.setPropertyTypeJava("java.lang.String");
		statementValue.setPropertyType("fixed");

		if(xmlParent != null) {
			Element theValue = getDOMChildElement(xmlParent, "value");
			if (theValue != null) {
				statementValue.initializeFromDOM(theValue);
			}				
		}
		
		return statementValue;
	}

	/**
	 * private setFrom method
	 */
	private void setFrom(StatementValue sv) {
		from = sv;	
	}

	/**
	 * private setSubject method
	 */
	private void setSubject(StatementValue sv) {
		subject = sv;
	}

	/**
	 * private setBodyURI method
	 */
	private void setBodyURI(StatementValue sv) {
		bodyURI = sv;		
	}

}
