/*
 * Handles SAX events for an Atom member feed, making one Person per entry element. Each Person
 * gets its name and email from the entry's name and email elements. Text collection and entry-mode
 * tracking come from AtomParser. No repository ID is passed, so a Person built here gets an
 * identifier only when it is first asked for one, derived from its mail.
 */
package com.ibm.wps.vmm.adapter.connections;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MembersParser extends AtomParser<Person> {

	private final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted "
			+ "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with IBM Corp.";

	public MembersParser(String defaultRdnAtt, int maxSearchResult) {
		super(defaultRdnAtt, null, maxSearchResult);

	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The parent runs first so its entry and text state is current before this class reads it.
		super.startElement(uri, localName, qName, attributes);

		// Matched on the raw qName, so a prefixed name such as "atom:entry" would not start a
		// Person.
		if (qName.equals("entry")) {
			currentElement = new Person(rdnAttributeName);
		} 

	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public void endElement(String uri, String name, String qName) {
		super.endElement(uri, name, qName);

		// Outside an entry, name and email elements are ignored, so feed-level elements never
		// touch currentElement.
		if (isParseEntryMode()) {
			if (qName.equals("name")) {
				currentElement.setName(currentContent.toString());
			} else if (qName.equals("email")) {
				currentElement.setEmail(currentContent.toString());
			}
		}

	}

}
