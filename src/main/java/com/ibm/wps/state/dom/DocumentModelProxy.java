/*
 * Gives a read-only DocumentModel view by forwarding each query, plus equals, hashCode and
 * dispose, to the DocumentController passed to the constructor. The proxy keeps no tree state of
 * its own; the controller owns the nodes, children and attributes. Only toString and the debug
 * dump are answered here.
 */
package com.ibm.wps.state.dom;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.utils.Hash;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * <p>
 * Implementation of the DocumentModel interface. All invocations are delegated to the controller passed in the
 * constructor.
 * </p>
 */
public class DocumentModelProxy implements DocumentModel, DebugParser {

  private static final Logger LOGGER = LogManager.getLogManager().getLogger(DocumentModelProxy.class);
  private static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Acme Systems 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

  /**
   * the document controller this instance delegates to.
   */
  protected final DocumentController ctrl;

  /**
   * Constructor.
   *
   */
  public DocumentModelProxy(DocumentController controller) {
    super();
    // Every method below dereferences ctrl, so the controller passed in must be non-null; it is
    // fixed for the proxy's lifetime.
    this.ctrl = controller;
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    // Equality is decided by the controller compared against obj itself, and hashCode below also
    // delegates so that the two stay consistent.
    return ctrl.equals(obj);
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#getAttributes( com.ibm.portal.state.dom.Node)
   */
  public Attributes getAttributes(Node node) {
    return ctrl.getAttributes(node);
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#getChildren( com.ibm.portal.state.dom.Node)
   */
  public List getChildren(Node node) {
    // The list comes straight from the controller; nothing here copies it or wraps it.
    return ctrl.getChildren(node);
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#getParent( com.ibm.portal.state.dom.Node)
   */
  public Node getParent(Node node) {
    return ctrl.getParent(node);
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#getRoot()
   */
  public Node getRoot() {
    return ctrl.getRoot();
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#hasAttributes( com.ibm.portal.state.dom.Node)
   */
  public boolean hasAttributes(Node node) {
    return ctrl.hasAttributes(node);
  }

  /**
   * @see com.ibm.portal.state.dom.DocumentModel#hasChildren(com.ibm.portal.state.dom.Node)
   */
  public boolean hasChildren(Node node) {
    return ctrl.hasChildren(node);
  }

  /**
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return ctrl.hashCode();
  }

  /*
   * @see java.lang.Object#toString()
   */
  public String toString() {
    // Names the proxy by its runtime class, so subclasses print their own class name.
    return Helper.toString(getClass().getName(), this);
  }

  /**
   * Disposes the controller this instance delegates to.
   */
  public void dispose() {
    // The proxy still holds the controller after this call, so it should not be used once it has
    // been disposed.
    ctrl.dispose();
  }

  /**
   * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
   */
  public XMLReader getDumpReader(final Map options) {
    // The dump writes the proxy's own hash, then writes the controller nested under the name
    // delegate.
    return new DebugParserBase(this, options) {
      public void dump(Object object) throws SAXException, IOException {
        dumpInt("hash", Hash.hashCode(DocumentModelProxy.this));
        dumpObject("delegate", ctrl);
      }
    };
  }
}
