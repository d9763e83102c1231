/*
 * Builds Community objects from an Atom feed, relying on AtomParser for paging, entry-mode
 * tracking and the result-limit check. A Community is created at each entry tag. Its uuid, title
 * and member count are filled in as the matching child tags close, from the text AtomParser
 * buffered for that tag.
 */
package com.ibm.wps.vmm.adapter.connections;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Atom parser for community elements
 * 
 * 
 */
public class CommunityParser extends AtomParser<Community> {

	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with IBM Corp.";

	public CommunityParser(String rdnAttribute, String repositoryId, int aMaxSearchResult) {
		super(rdnAttribute, repositoryId, aMaxSearchResult);
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		// Super runs first so the text buffer is reset and the mode is switched to entry mode
		// before the new Community is created.
		super.startElement(uri, localName, qName, attributes);
		if (qName.equals(ENTRY)) {
			this.currentElement = new Community(this.rdnAttributeName, this.repositoryID);
		}
	}

	/**
	 * The community id of the community is used as uid
	 */
	@Override
	public void endElement(String uri, String name, String qName) {
		// Super runs first, so at the entry's own closing tag the community is already added and
		// the mode is back to lookup. The checks below then act only on child tags inside an
		// entry, and feed-level id or title tags are skipped.
		super.endElement(uri, name, qName);
		if (isParseEntryMode()) {

			if (qName.equals(ID)) {
				// Everything after the prefix becomes the uuid, e.g. "tag:x,communityUuid=abc1"
				// gives "abc1".
				int i = this.currentContent.indexOf(COMMUNITY_UID_PREFIX);
				String communityuUid = this.currentContent.substring(i + COMMUNITY_UID_PREFIX.length());
				this.currentElement.setUuid(communityuUid);
			} else if (qName.equals(TITLE)) {
				this.currentElement.setTitle(this.currentContent.toString());
			} else if (qName.equals(MEMBER_COUNT)) {

				this.currentElement.setMemberCount(Integer.parseInt(this.currentContent.toString()));
			}
		}
	}
}
