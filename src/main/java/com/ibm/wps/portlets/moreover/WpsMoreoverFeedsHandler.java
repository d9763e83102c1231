/*
 * SAX handler that fills a catalog from a category listing. Each channel_name starts a new
 * category and supplies its title. Each category_name creates a topic that is added to the current
 * category. The end of a channel adds that category to the catalog when its title is not blank.
 * Text is gathered only inside the two name elements, and a category_name met before any
 * channel_name finds currentCategory null.
 */
package com.ibm.wps.portlets.moreover;

import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 *  The SAX handler is used to parse the XML data from the moreover category listing.
 */
public class WpsMoreoverFeedsHandler extends DefaultHandler{
	
    private static final String COPYRIGHT =
       "Licensed Materials - Property of Example Corp, 5724-B88, "
          + "(C) Copyright Example Corp. 2001, 2002 - All Rights reserved.";

		protected WpsMoreoverCatalog catalog=null;		
		protected WpsMoreoverCategory currentCategory=null;		
		protected WpsMoreoverTopic currentTopic=null;
		protected boolean ignoreChar=true;	
		protected StringBuffer sb=null;
		protected Locale locale=null;

	public WpsMoreoverFeedsHandler(WpsMoreoverCatalog catalog,Locale loc){
	 this.catalog=catalog;
	 sb=new StringBuffer ();
	 this.locale=loc;
	}

	public void startElement(String namespaceURI, 
				 String localName, 
				 String qName, 
				 Attributes attrs)
	  throws SAXException{
		if("channel_name".equalsIgnoreCase (localName)){
			ignoreChar=false;
			sb.delete (0,sb.length());
			// A new category is made for each channel_name, so the category_name elements that
			// follow attach to it until the next channel_name.
			currentCategory=new WpsMoreoverCategory(this.locale);
		}else if("category_name".equalsIgnoreCase(localName)){
			ignoreChar=false;
			sb.delete (0,sb.length());
			currentTopic=new WpsMoreoverTopic ();
		}
	
	}

	public void endElement(String namespaceURI, 
							 String localName, 
							 String qName)
	throws SAXException{
		if("category_name".equalsIgnoreCase(localName)){	
			ignoreChar=true;
			// The topic name is the raw buffered text, not trimmed; a repeated name within a
			// category keeps the first topic, as WpsMoreoverCategory.add does.
			currentTopic.setName (sb.toString ());
			currentCategory.add (currentTopic);
			return;
		}else if("channel_name".equalsIgnoreCase(localName)){	
			ignoreChar=true;
			currentCategory.setTitle (sb.toString ());
			return;
		}else if("channel".equalsIgnoreCase(localName)){
			String title=currentCategory.getTitle ();
			// A channel whose title is null, empty or only spaces, such as "  ", is dropped and
			// not added to the catalog.
			if(title!=null&&!"".equals(title.trim())){
					catalog.add (currentCategory);
			}
		}
	}
	
	public void characters(char[] ch,int start, int length) throws SAXException{
		if(ignoreChar)return;		
		sb.append (new String(ch,start,length));
	}

}
