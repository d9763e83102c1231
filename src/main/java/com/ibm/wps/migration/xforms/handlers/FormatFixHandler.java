/*
 * Rewrites a parsed XML document to the writer inherited from OutputHandler, with each start tag
 * on an indented line and indents tracking nesting depth. The request root is replaced by a fixed
 * start tag that declares namespaces and a schema location. Servlet, mapping, role-block and
 * allowed-skin elements, and supported-markup with markup wml, chtml or html, are left unclosed at
 * the start so that endElement can finish them. writeText writes buffered text just before an end
 * tag, and repeated "wps.My Favorites" unique names get a counter suffix.
 */
package com.ibm.wps.migration.xforms.handlers;

import com.ibm.wps.migration.xforms.helpers.OutputHandlerHelper;
import com.ibm.wps.migration.xforms.helpers.ParserHelper;

import java.io.BufferedWriter;
import java.io.IOException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FormatFixHandler extends OutputHandler{
	/**
	 * Attributes of the most recently started element, read in endElement to choose how a
	 * supported-markup element closes.
	 */
	Attributes currAttrs;
	int indents = 0, favCount=0;
	public FormatFixHandler(String outfile, String publicid, String dtd) {	
		m_outFilepath = outfile;
		currAttrs = null;
		
	}
	public void endElement(String namespaceURI, String sName, String qName)
		throws SAXException {
		String element = ParserHelper.getElementName(sName, qName);
		try {

			// empty supported-markup elements for wml, chtml and html are closed inline
			if( !"servlet".equals(element) && ! "mapping".equals(element) && !"role-block".equals(element) && !"allowed-skin".equals(element) && !(m_convertBuff==null && "supported-markup".equals(element) && ("wml".equals(currAttrs.getValue("markup"))
							|| "chtml".equals(currAttrs.getValue("markup"))
							|| "html".equals(currAttrs.getValue("markup")))  ) ){
				// A supported-markup element of these markups that has text had its start tag left
				// open, so ">" goes here, followed by the text and a full end tag.
				if( m_convertBuff!=null && "supported-markup".equals(element) && ("wml".equals(currAttrs.getValue("markup")) || "chtml".equals(currAttrs.getValue("markup")) || "html".equals(currAttrs.getValue("markup")))){
					m_writer.write(">");
				}
				writeText();
				// Text-bearing elements close on the same line as their text; the others close on
				// a new indented line.
				if (!"parameter".equals(element) 
						&& !"title".equals(element)
						&& !"supported-markup".equals(element)
						&& !"description".equals(element)
						&& !"url".equals(element)
						&& !"keywords".equals(element)){
					OutputHandlerHelper.printIndents(m_writer,false,indents);		
				}
				m_writer.write("</");
				m_writer.write(element);
				m_writer.write(">");
				}
			else{
				// Empty form: a start tag left open in startElement becomes, for example,
				// "<servlet .../>".
				m_writer.write("/>");
				m_convertBuff = null;
			}
		} catch (IOException e) {
			throw new SAXException(e);
		}
			// Runs after either form, so the depth drops once per end tag.
			indents--;
		}
		
	public void printAttributes(Attributes attrs, BufferedWriter writer) throws IOException {
		if(attrs != null){
			for (int i=0; i< attrs.getLength();i++){
				String attr = attrs.getLocalName(i);	
				// Falls back to the qualified name when the parser gives no local name.
				if("".equals(attr))
					attr=attrs.getQName(i);
				// Makes repeated names distinct: the first becomes "wps.My Favorites0" and the
				// second "wps.My Favorites1".
				if("uniquename".equals(attr) && "wps.My Favorites".equals(attrs.getValue(i))){
					OutputHandlerHelper.printAttr(attr,"wps.My Favorites"+favCount,writer);
					favCount++;
				}
				else
					OutputHandlerHelper.printAttr(attr,attrs.getValue(i),writer);
			}
		}
	}
	
	public void startElement(String namespaceURI,String sName, String qName,Attributes attrs)
		throws SAXException {
		String element = ParserHelper.getElementName(sName, qName);
		m_convertBuff=null;
		indents++;
		currAttrs=attrs;
		try{

				OutputHandlerHelper.printIndents(m_writer,false,indents);
				if("request".equals(element)){
					// The request element's own attributes are dropped and replaced by this fixed
					// set.
					m_writer.write("<request xmlns:xalan=\"http://xml.apache.org/xalan\" type=\"update\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xsi:noNamespaceSchemaLocation=\"PortalConfig_1.2.xsd\" create-oids=\"true\" export-mapping=\"true\">");

				}
				else{
					m_writer.write("<");		
					m_writer.write(element);
					if(attrs != null){
						printAttributes(attrs,m_writer);
					}
					// The same elements that endElement closes with "/>" are left without ">"
					// here.
					if(!("servlet".equals(element) ||"mapping".equals(element) ||"allowed-skin".equals(element) ||"role-block".equals(element)) && !(("supported-markup".equals(element)&&("wml".equals(attrs.getValue("markup")) ||"chtml".equals(attrs.getValue("markup")) ||"html".equals(attrs.getValue("markup")))))){
						m_writer.write(">");
					}
				}

		} catch (IOException e) {
			throw new SAXException(e);
		}
	}
	public void startDocument() throws SAXException {
			
			try {
				m_writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			} catch (IOException e) {
				throw new SAXException(e);
			}
	
	}
	

	/**
	 * print the content 
	 */
	public void writeText() throws SAXException {
		if(m_convertBuff==null)
			return;
		// Sets the inherited m_noNewLine flag before writing the buffered text, then clears the
		// buffer.
		m_noNewLine=true;
		try {
			m_writer.write(m_convertBuff.toString());
		} catch (IOException e) {
			throw new SAXException(e);
		}
		m_convertBuff = null;		
	}
}
