/*
 * Models the parameters of an email action: three recipient lists (to, cc and bcc) of
 * StatementValue entries, plus single from, subject and body URI values. The integer codes 0 to 5
 * select among these six parts. initializeFromDOM reads "recipient" children, whose "recipient"
 * attribute names the list, and "from", "subject" and "bodyURI" children, each holding a nested
 * "value" element. generateContentsToDOM writes the same shape back. The single-value getters
 * create an empty StatementValue on first access.
 */
package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import java.util.Vector;

import org.w3c.dom.Element;

public class EmailActionParams extends ActionTypeParams {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724S31, \u00A9 Copyright Example Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n" + "5724-B88\n\n" + "\u00A9 Copyright Example Corp.  2001, 2002";

	/**
	 * The lists start empty, but setRecipients can replace them with null or with a caller's
	 * vector, which is then shared.
	 */
	protected Vector toRecipients = new Vector();
	protected Vector ccRecipients = new Vector();
	protected Vector bccRecipients = new Vector();
	protected StatementValue from;
	protected StatementValue subject;
	protected StatementValue bodyURI;

	/**
	 * Codes 0 to 2 name recipient lists and 3 to 5 name single values; -1 is returned for any code
	 * that is not a recipient list.
	 */
	public static final int EMAIL_TO = 0;
	public static final int EMAIL_CC = 1;
	public static final int EMAIL_BCC = 2;
	public static final int EMAIL_FROM = 3;
	public static final int EMAIL_SUBJECT = 4;
	public static final int EMAIL_BODYURI = 5;
	public static final int EMAIL_INVALID_RECIPIENT_TYPE = -1;

	public StatementValue getFrom() {
		if (from == null)
			from = new StatementValue();
		return from;
	}

	public StatementValue getSubject() {
		if (subject == null)
			subject = new StatementValue();
		return subject;
	}

	public StatementValue getBodyURI() {
		if (bodyURI == null)
			bodyURI = new StatementValue();
		return bodyURI;
	}

	/**
	 * For example, 2 (bcc) gives true and 3 (from) gives false.
	 */
	public boolean isEmailRecipientType(int type) {
		return type >= EMAIL_TO && type <= EMAIL_BCC;
	}

	public int getEmailRecipientType(int type) {
		return isEmailRecipientType(type) ? type : EMAIL_INVALID_RECIPIENT_TYPE;
	}

	/**
	 * Recipient codes and unknown codes return null; the other three codes create their value on
	 * first access.
	 */
	public StatementValue getStatementValue(int type) {
		StatementValue sv = null;
		switch (type) {
			case EMAIL_FROM :
				sv = getFrom();
				break;
			case EMAIL_SUBJECT :
				sv = getSubject();
				break;
			case EMAIL_BODYURI :
				sv = getBodyURI();
				break;
		};
		return sv;
	}

	public void generateContentsToDOM(Element element) {
		super.generateContentsToDOM(element);

		String recipientType = "";
		Vector recipients = null;

		// Recipients are written in to, cc, bcc order, each as a "recipient" element whose
		// attribute names its list.
		for (int i = EMAIL_TO; i <= EMAIL_BCC; i++) {
			switch (i) {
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
			};
			for (int j = 0; j < recipients.size(); j++) {
				Element recipient = element.getOwnerDocument().createElement("recipient");
				recipient.setAttribute("recipient", recipientType);
				element.appendChild(recipient);
				StatementValue stmtValue = (StatementValue) recipients.elementAt(j);
				stmtValue.generateToDOMParent(recipient);
			}
		}

		// from, subject and bodyURI are always written, and the getters create them if they are
		// missing, so after generation hasData and isValid find them non-null.
		Element fromElement = element.getOwnerDocument().createElement("from");
		element.appendChild(fromElement);
		getFrom().generateToDOMParent(fromElement);

		Element subjectElement = element.getOwnerDocument().createElement("subject");
		element.appendChild(subjectElement);
		getSubject().generateToDOMParent(subjectElement);

		Element bodyURIElement = element.getOwnerDocument().createElement("bodyURI");
		element.appendChild(bodyURIElement);
		getBodyURI().generateToDOMParent(bodyURIElement);
	}

	/**
	 * Only to recipients, from and bodyURI count; for example, a message with only cc recipients
	 * and a subject reports no data.
	 */
	public boolean hasData() {
		return
			((toRecipients != null && toRecipients.size() > 0)
				|| (from != null && from.hasData())
				|| (bodyURI != null && bodyURI.hasData()));
	}

	public void initializeFromDOM(Element element) {

		super.initializeFromDOM(element);

		// Every child node is cast to Element, so the element is expected to contain only element
		// children.
		for (Element child = (Element) element.getFirstChild();
			child != null;
			child = (Element) child.getNextSibling()) {
			String elementName = child.getTagName();
			if (elementName.equals("recipient")) {
				String recipientType = child.getAttribute("recipient");
				// A recipient type other than "to", "cc" or "bcc" is skipped. Parsed recipients
				// are appended to the existing lists, which are not cleared first.
				if (recipientType != null) {
					if (recipientType.equals("to"))
						toRecipients.add(getValue(child));
					else
						if (recipientType.equals("cc"))
							ccRecipients.add(getValue(child));
						else
							if (recipientType.equals("bcc"))
								bccRecipients.add(getValue(child));
				}
			} else
				if (elementName.equals("from"))
					setFrom(getValue(child));
				else
					if (elementName.equals("subject"))
						setSubject(getValue(child));
					else
						if (elementName.equals("bodyURI"))
							setBodyURI(getValue(child));
		}
	}

	public boolean isToRecipientsEmpty() {
		return toRecipients.isEmpty();
	}

	public boolean isCcRecipientsEmpty() {
		return ccRecipients.isEmpty();
	}

	public boolean isBccRecipientsEmpty() {
		return bccRecipients.isEmpty();
	}

	public Vector getRecipients(int recipientType) {
		Vector recipients = null;
		switch (recipientType) {
			case EMAIL_TO :
				recipients = toRecipients;
				break;
			case EMAIL_CC :
				recipients = ccRecipients;
				break;
			case EMAIL_BCC :
				recipients = bccRecipients;
				break;
		};
		// Unknown codes or a null list give a new vector that is not stored, so changes made
		// through it by updateRecipient, addRecipients or deleteRecipient are lost.
		if (null == recipients)
			recipients = new Vector();
		return recipients;
	}

	public void setRecipients(Vector recipients, int recipientType) {
		switch (recipientType) {
			case EMAIL_TO :
				toRecipients = recipients;
				break;
			case EMAIL_CC :
				ccRecipients = recipients;
				break;
			case EMAIL_BCC :
				bccRecipients = recipients;
				break;
		};
	}

	/**
	 * The index must already exist in the list, or Vector.set throws.
	 */
	public void updateRecipient(StatementValue value, int recipientType, int index) {
		Vector recipients = getRecipients(recipientType);
		recipients.set(index, value);
	}

	public void addRecipients(Vector newRecipients, int recipientType) {
		Vector recipients = getRecipients(recipientType);
		recipients.addAll(newRecipients);
	}

	public void deleteRecipient(int recipientType, int index) {
		Vector recipients = getRecipients(recipientType);
		recipients.remove(index);
	}

	public boolean isValid() {

		// The message is valid only if from and bodyURI are set and valid, every recipient is
		// valid, and at least one recipient exists across all three lists; subject is not checked.
		boolean valid =
			(from != null && from.isValid()) && (bodyURI != null && bodyURI.isValid());
		int size = 0;

		int i = EMAIL_TO;
		for (; i <= EMAIL_BCC && valid; i++) {
			Vector recipients = getRecipients(i);
			size = size + recipients.size();
			int j = 0;
			for (; valid && j < recipients.size(); j++) {
				valid = valid & ((StatementValue) recipients.get(j)).isValid();
			}
		}
		// Example: from and bodyURI valid, no to recipients and one valid cc recipient gives size
		// 1 and a valid result; with no recipients at all the result is false.
		if (size == 0)
			valid = false;
		return valid;
	}

	public String getDefaultTagName() {
		return "emailParams";
	}

	/**
	 * Unlike a new instance, whose single values are null until read, reset installs empty
	 * StatementValue objects for all three.
	 */
	public void reset() {
		toRecipients = new Vector();
		ccRecipients = new Vector();
		bccRecipients = new Vector();
		subject = new StatementValue();
		from = new StatementValue();
		bodyURI = new StatementValue();
	}

	public String getActionType() {
		return "email";
	}

	/**
	 * Defaults to a fixed java.lang.String value, which is kept as is when the element has no
	 * "value" child.
	 */
	private StatementValue getValue(Element element) {
		StatementValue value = new StatementValue();
		value.setPropertyTypeJava("java.lang.String");
		value.setPropertyType("fixed");

		if (element != null) {
			Element valueElement = getDOMChildElement(element, "value");
			if (valueElement != null)
				value.initializeFromDOM(valueElement);
		}

		return value;
	}

	private void setFrom(StatementValue value) {
		from = value;
	}

	private void setSubject(StatementValue value) {
		subject = value;
	}

	private void setBodyURI(StatementValue value) {
		bodyURI = value;
	}

}
