/*
 * Serializes a DOM document to a UTF-8 stream as indented XML, doing all the work inside the
 * constructor. The constructor records the DOCTYPE choice, opens a PrintWriter over the stream,
 * walks the tree with the recursive print, then checks for write errors and closes the writer,
 * which also closes the caller's stream. print indents each non-text node by two spaces per level
 * and ends lines with CRLF, keeping text content on the same line as its tags.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes an XML document to the provided output stream.
 */
public class XMLDocumentWriter {
	protected PrintWriter out;
	/**
	 * Chooses the DOCTYPE: "1.1" gives the 1.1 DTD, "none" writes no DOCTYPE, and any other value
	 * gives the 1.0 DTD. A null value makes equals throw, which surfaces as a RuntimeException.
	 */
	protected String version;
	
	static final String endOfLineStr = "\r\n";
	static final String tabStr = "  ";
	
	/**
	 * Constructor with a DOM document source and output stream destination.
	 */
	public XMLDocumentWriter(Document doc, OutputStream outputStream, String version){
		this.version = version;
		XMLDocumentWriterSub(doc, outputStream);
	}
	public XMLDocumentWriter(Document doc, OutputStream outputStream){
		this.version = "1.0";
		XMLDocumentWriterSub(doc, outputStream);
	}
	protected void XMLDocumentWriterSub(Document doc, OutputStream outputStream){
		try {
			out = new PrintWriter(new BufferedWriter(new OutputStreamWriter(outputStream, "UTF-8")));
			print(doc, 0);
			// PrintWriter swallows IOExceptions, so checkError is the only sign that a write
			// failed. That failure and any other exception are wrapped in a RuntimeException.
			if (out.checkError())
				throw new IOException("Error writing XML document");
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				out.close();
			} catch (Exception e1) {
			}
		}
	}

	/**
	 * Escapes the markup characters for attribute and text output, and null yields "". For
	 * example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. Apostrophes are left as they are, since
	 * attribute values are always written in double quotes.
	 */
	protected String normalize(String s) {
		StringBuffer str = new StringBuffer();

		int len = (s != null) ? s.length() : 0;
		for (int i = 0; i < len; i++) {
			char ch = s.charAt(i);
			switch (ch) {
				case '<' : {
					str.append("&lt;");
					break;
				}
				case '>' : {
					str.append("&gt;");
					break;
				}
				case '&' : {
					str.append("&amp;");
					break;
				}
				case '"' : {
					str.append("&quot;");
					break;
				}
				default : {
					str.append(ch);
				}
			}
		}

		return str.toString();
	}

	public void print(Node node, int level) {
		if (node == null) {
			return;
		}
		int type = node.getNodeType();
		
		if(type != Node.TEXT_NODE)
			printTab(level);

		switch (type) {
			case Node.DOCUMENT_NODE : {
				// These header lines end with the platform line separator from println, not with
				// endOfLineStr.
				out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
				if (!version.equals("none")){
					if (version.equals("1.1"))
						out.println("<!DOCTYPE request PUBLIC \"-//IBM//DTD Portal Configuration 1.1//EN\" \"PortalConfig_1.1.dtd\">");
					else
						out.println("<!DOCTYPE request PUBLIC \"-//IBM//DTD Portal Configuration 1.0//EN\" \"PortalConfig.dtd\">");
				}
				// Only the document element is written, at the same level, so comments or
				// processing instructions outside it are not output.
				print(((Document) node).getDocumentElement(), level);
				out.flush();
				break;

			}

			case Node.ELEMENT_NODE : {
				out.print('<');
				out.print(node.getNodeName());
				NamedNodeMap attributes = node.getAttributes();
				if (attributes != null) {
					int nattrs = attributes.getLength();
					for (int i = 0; i < nattrs; i++) {
						Attr attr = (Attr) attributes.item(i);
						out.print(' ');
						out.print(attr.getNodeName());
						out.print("=\"");
						out.print(normalize(attr.getNodeValue()));
						out.print('"');
					}
				}
				// An element with no children is self-closed, as in <portal id="a"/>.
				if (!node.hasChildNodes()) {
					out.print("/>");
					printEndOfLine();
					break;
				} else
					out.print('>');

				if (node.hasChildNodes()) {
					NodeList children = node.getChildNodes();
					int nchilds = children.getLength();
					Node childNode = children.item(0);
					// text content stays on the same line as the opening tag
					if(childNode.getNodeType() != Node.TEXT_NODE)
						printEndOfLine();
					
					for (int i = 0; i < nchilds; i++) {
						childNode = children.item(i);
						print(children.item(i), level+1);
					}
					// childNode ends as the last child, so the closing tag is indented only when
					// that child is not text. <title>Home</title> stays on one line, while an
					// element ending in a child element gets its closing tag on its own indented
					// line.
					if(childNode.getNodeType() != Node.TEXT_NODE)
						printTab(level);
				}

				out.print("</");
				out.print(node.getNodeName());
				out.print('>');
				printEndOfLine();
				break;
			}
			// CDATA content is escaped and written as ordinary text, so a<b inside a CDATA section
			// comes out as a&lt;b.
			case Node.CDATA_SECTION_NODE:{
				out.print(normalize(node.getNodeValue()));
				break;
			}
			case Node.TEXT_NODE : {
				out.print(normalize(node.getNodeValue()));
				break;
			}
			case Node.PROCESSING_INSTRUCTION_NODE : {
				out.print("<?");
				out.print(node.getNodeName());
				String text = node.getNodeValue();
				if (text != null && text.length() > 0) {
					out.print(' ');
					out.print(text);
				}
				out.print("?>");
				printEndOfLine();
				break;
			}
			case Node.COMMENT_NODE : {
				out.print("<!--");
				// Comment text is written without normalize.
				out.print(node.getNodeValue());
				out.print("-->");
				printEndOfLine();
				break;
			}
			case Node.ENTITY_REFERENCE_NODE:{
				// Entity references are expanded by printing their children one level deeper.
				NodeList children = node.getChildNodes();
				if(children != null) {
					int len = children.getLength();
					for(int i = 0; i < len; i++)
						print(children.item(i), level+1);
				}
				break;
			}
			default : {
				out.print(normalize(node.getNodeValue()));
			}
		}
		out.flush();
	}

	public void printTab(int level){
		for (int i = 0; i < level; i++) 
			out.print(tabStr);
	}
	public void printEndOfLine(){
		out.print(endOfLineStr);				
	}

}
