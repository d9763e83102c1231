/*
 * Gathers the operations for creating document models, looking up nodes by namespace URI under a
 * given root, and moving documents in and out through mediators. It also covers reading and
 * writing documents with JAXP transforms. Implementations inherit both factory interfaces.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentInputMediator;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.portal.state.dom.DocumentOutputMediator;
import com.ibm.portal.state.dom.Node;

import java.io.OutputStream;
import java.util.List;

import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;

import org.xml.sax.InputSource;

/**
 * Reads, writes and queries documents.
 */
public interface DocumentUtils extends DocumentModelFactory, DocumentFactory {
  String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Systems 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";
  
  List getNodes(String namespaceURI, Node root, DocumentModel model);

  Node getNode(String namespaceURI, Node root, DocumentModel model);

  DocumentInputMediator newInputMediator();

  DocumentOutputMediator newOutputMediator();

  /**
   * Fills the given controller from the input source and returns a controller; transform setup or
   * run failures propagate as the declared JAXP exceptions.
   */
  DocumentController readDocument(InputSource source, DocumentController model) throws TransformerConfigurationException,
      TransformerException;

  DocumentModel writeDocument(OutputStream outputStream, DocumentModel model) throws TransformerConfigurationException,
      TransformerException;
}
