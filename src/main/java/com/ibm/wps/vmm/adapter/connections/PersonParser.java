/*
 * Turns an Atom profile feed into Person objects. An entry's title becomes the name. After a
 * content element opens, each non-span element's class attribute names the attribute whose text is
 * stored when that element ends. An element with class "email" also sets the mail, the rdn
 * attribute and a DN-based identifier in the given repository.
 */
package com.ibm.wps.vmm.adapter.connections;

import com.ibm.wps.vmm.adapter.util.IdentifierImpl;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class PersonParser extends AtomParser<Person> {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	/**
	 * Set when a content element opens; nothing in this class clears it again.
	 */
	boolean contentStarted = false;

	String currentAtt;

	public PersonParser(String defaultRdnAtt, String repositoryID,
			int maxSearchResult) {
		super(defaultRdnAtt, repositoryID, maxSearchResult);

	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);

		// Cleared on every start, so only an element with no child element keeps its class until
		// its end; a child start wipes the parent's class.
		currentAtt = null;

		if (qName.equals("entry")) {
			currentElement = new Person(rdnAttributeName);
		} else if (qName.equals("content")) {
			contentStarted = true;
		} else if (contentStarted && !qName.equals("span")) {

			// E.g. opening <div class="email"> sets currentAtt to "email", captured when that div
			// ends.
			currentAtt = attributes.getValue("class");
		}

	}

	@Override
	public void endElement(String uri, String name, String qName) {
		super.endElement(uri, name, qName);

		if (isParseEntryMode()) {
			if (qName.equals("title")) {
				currentElement.setName(currentContent.toString());
			} else if (currentAtt != null) {
				if (currentAtt.equals("email")) {
					String mail = currentContent.toString();
					currentElement.setEmail(mail);
					String dn = rdnAttributeName + "=" + mail;
					IdentifierImpl identifier = new IdentifierImpl(dn, dn);
					identifier.setRepositoryID(repositoryID);
					currentElement.setIdentifier(identifier);
					// For mail "a@b" and rdn "mail" the identifier is "mail=a@b" and attribute
					// "mail" holds "a@b"; the next line also stores it under "email".
					currentElement.getAttributes().put(rdnAttributeName, mail);
				}
				currentElement.getAttributes().put(currentAtt,
						currentContent.toString());
				// Cleared so an enclosing element's end does not store its own text under the same
				// class.
				currentAtt = null;

			}
		}

	}

}
