/*
 * Holds a message reference as a schema file URI and a message id, either given separately or
 * split from the form file#id and joined back into it.
 */
package com.ibm.etools.portal.pagedataview.wbitasks;

import java.util.StringTokenizer;

public class MessageURI {

	private String schemaFileURI ;
	private String messageId ;
	
	public MessageURI(String schemaFileURI, String messageId) {
		this.schemaFileURI = schemaFileURI ;
		this.messageId = messageId ;
	}
	
	/**
	 * Splits on '#', so a.wsdl#{ns}M gives a.wsdl and {ns}M; anything after a second '#' is
	 * dropped, and input without '#' makes nextToken throw NoSuchElementException.
	 */
	public MessageURI(String fullMessageURI) {
		StringTokenizer w = new StringTokenizer(fullMessageURI,"#");
		schemaFileURI = w.nextToken();
		messageId = w.nextToken();
	}
	
	public String getMessageId() {
		return messageId;
	}
	
	public String getSchemaFileURI() {
		return schemaFileURI;
	}
	
	public String getFullMessageSchemaURI() {
		StringBuffer buf = new StringBuffer(schemaFileURI);
		buf.append("#");
		buf.append(messageId);
		return buf.toString();
	}

}
