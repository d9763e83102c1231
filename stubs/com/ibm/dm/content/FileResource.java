/*
 * Stand-in for the document manager content API (com.ibm.dm), outside code that is not to be had:
 * the file of a document, with its MIME type; its bytes are the "file" binary property.
 */
package com.ibm.dm.content;

public class FileResource extends ResourceItem {
    public String getMimeType() { return (String) get("mimeType"); }
    public void setMimeType(String mimeType) { set("mimeType", mimeType); }
}
