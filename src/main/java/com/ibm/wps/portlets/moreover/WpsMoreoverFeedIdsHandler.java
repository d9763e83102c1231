/*
 * SAX handler that captures the trimmed text of the first title element in a document. Character
 * data is buffered only between a title start tag and its end tag. Once a title is stored, later
 * title start tags are not buffered, and getTitle returns null until a title element has ended.
 */
package com.ibm.wps.portlets.moreover;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  WpsMoreoverFeedIdsHandler is used to parse user defined feed ids.
 */
public class WpsMoreoverFeedIdsHandler extends DefaultHandler{
	
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

     		
		protected boolean ignoreChar=true;	
		protected StringBuffer sb=null;
		protected String title=null;

	public WpsMoreoverFeedIdsHandler(){
	 sb=new StringBuffer ();
	}

	public void startElement(String namespaceURI, 
				 String localName, 
				 String qName, 
				 Attributes attrs)
	  throws SAXException{
		// The title==null test keeps the first title. A later title end tag reassigns title from
		// the unchanged buffer, so the first value stands.
		if("title".equalsIgnoreCase (localName)&&title==null){
			ignoreChar=false;
			sb.delete (0,sb.length());
		}
	
	}

	public void endElement(String namespaceURI, 
							 String localName, 
							 String qName)
	throws SAXException{
		if("title".equalsIgnoreCase(localName)){	
			ignoreChar=true;
			title=sb.toString ().trim();
			return;
		}
	}
	
	/**
	 * A parser may deliver one element's text in several calls, so the pieces are appended.
	 */
	public void characters(char[] ch,int start, int length) throws SAXException{
		if(ignoreChar)return;		
		sb.append (new String(ch,start,length));
	}
	public String getTitle(){
		return title;
	}

}
