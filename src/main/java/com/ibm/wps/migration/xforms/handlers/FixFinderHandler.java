/*
 * Builds a map from each content-node's objectid to a ContentNodeElement that holds the attribute
 * text of each supported-markup element inside that node. startElement creates and registers the
 * node element first, then adds supported-markup attributes to it until endElement clears
 * inContentNode. getSupMarks hands the map to callers.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.elements.ContentNodeElement;
import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class FixFinderHandler extends DefaultHandler {
	ContentNodeElement curContentNode;
	private HashMap m_supportedMarkups;
	private StringBuffer m_convertBuff;
	private boolean m_getText=false;
	private boolean inContentNode=false;
	private String currentContentNodeId=null;
	
	
	public FixFinderHandler(){
		m_supportedMarkups = new HashMap();
	}
	public void characters(char[] buf, int offset, int len) throws SAXException {
	String s = new String(buf, offset, len);
	if(m_getText) {
		if(m_convertBuff==null)
			m_convertBuff=new StringBuffer(s);
		else
			m_convertBuff.append(s);
	}
	
	}
	
	@Override
	public void endElement(String namespaceURI, String sName, String qName)
		throws SAXException {
		String element = ParserHelper.getElementName(sName, qName);
		if("content-node".equals(element)){
			inContentNode = false;
		}
		
	}
	
	public HashMap getSupMarks(){
		return m_supportedMarkups;
	}
	
	
	public void startElement(String namespaceURI,String sName, String qName,Attributes attrs)
		throws SAXException {
		m_convertBuff=null;
		
		String element = ParserHelper.getElementName(sName, qName);
			
		if("content-node".equals(element)){
			inContentNode=true;
			// A repeated objectid replaces the earlier entry in the map.
			currentContentNodeId=attrs.getValue("objectid");
			curContentNode = new ContentNodeElement();
			m_supportedMarkups.put(currentContentNodeId, curContentNode);
		}
		else if(inContentNode==true && "supported-markup".equals(element)){
			// Attributes are rendered as text by OutputHandlerHelper.getAttributes before being
			// added.
			String smatts=OutputHandlerHelper.getAttributes(attrs);
			if(curContentNode!=null)
				curContentNode.addSM(smatts);
			}
	}
	
	public String writeText() {
			if(m_convertBuff==null)
				return null;
			return ""+m_convertBuff;
	}
}
