package com.ibm.portal.state.dom.visitors;

import com.ibm.portal.state.dom.Node;

import java.io.IOException;

import org.xml.sax.Attributes;

/**
 * Receives the content of a document as a sequence of document and node events.
 */
public interface DocumentContentHandler {
  /**
   * Receives each node together with its SAX attributes.
   */
  public void startNode(Node node, Attributes atts) throws IOException;
  public void endNode(Node node) throws IOException;
  /**
   * IOException lets handlers that write output pass write failures back to their caller.
   */
  public void startDocument() throws IOException;
  public void endDocument() throws IOException;
}
