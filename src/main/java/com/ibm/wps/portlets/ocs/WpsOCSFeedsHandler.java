package com.ibm.wps.portlets.ocs;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/*
 * The logic in this class is driven by the assumption that the transformed OCS XML
 * looks like as follows:
 * - an 'all' element with an optional title attribute, containing
 * - one or more 'entry' elements, each followed by
 * - 'url', 'title' and 'parameter' elements for that entry
 * 
 * The parameter element is assumed to have two attributes, name and value.
 * If the name attribute is 'stylesheet' the value attribute's value (an url) is set
 * as the current entry's style sheet url
 *
 */

public class WpsOCSFeedsHandler
	extends DefaultHandler
{

private static final String COPYRIGHT =
"Licensed Materials - Property of Sample Vendor, 5724-B88, " +
"(C) Copyright Sample Vendor 2001, 2002 - All Rights reserved.";

	private WpsOCSFeedsContainer feeds = null;
	private WpsOCSFeedItem currentFI = null;
	private boolean readURL = false;
	private boolean readTitle = false;
	private StringBuffer text = new StringBuffer();
	
	public WpsOCSFeedsHandler(WpsOCSFeedsContainer feeds) { this.feeds = feeds; }
	
 	public void startElement(String namespaceURI, String name,String qName,Attributes attrs)
 	throws SAXException {
		if ("all".equalsIgnoreCase(name)) {
			feeds.setTitle(attrs.getValue("title"));	
			}
		else if ("entry".equalsIgnoreCase(name)) {
			currentFI = new WpsOCSFeedItem();
			feeds.add(currentFI);
		}
		else if ("url".equalsIgnoreCase(name)) {
			readURL = true;
			text.setLength(0);
		}
		else if ("title".equalsIgnoreCase(name)) {
			readTitle = true;
			text.setLength(0);
		}
		else if ("parameter".equalsIgnoreCase(name)) {
			// check if it is stylesheet parameter and set the appropriate value
			if ("stylesheet".equalsIgnoreCase(attrs.getValue("name"))) {
				if ("UnknownMarkup".equals(attrs.getValue("value"))) {
					throw new SAXException("Markup type unknown to OCS style sheet.");
					}
				currentFI.setStylesheetURL(attrs.getValue("value"));
			}
		}
	}
	
 	public void characters(char[] ch,int start,int length) throws SAXException
	{
	// The URL and title values may be returned in several chunks of chars
		if (readURL || readTitle) {
			text.append(ch,start,length);
		}
	}

 	public void endElement(String namespaceURI, String name, String qName) throws SAXException
	{
		if (readURL && "url".equalsIgnoreCase(name)) {
			readURL = false;
			currentFI.setContentURL(text.toString());
		} else if (readTitle && "title".equalsIgnoreCase(name)) {
			readTitle = false;
			currentFI.setTitle(text.toString());
		}
	}
}
