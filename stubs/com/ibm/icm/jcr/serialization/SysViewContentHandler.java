/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.PropertyDef;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

import com.ibm.icm.jcr.NodeImpl;
import com.ibm.icm.jcr.nodetype.PropertyDefImpl;
import com.ibm.icm.jcr.serialization.beans.SVProperty;

/**
 * Reads a system view document (sv:node, sv:property, sv:value) into the nodes below a node. The
 * subclass makes each node in createNode, called when the value of its jcr:nodeType property has
 * been read; the properties read before it are kept in the property map until then, those after it
 * are set on the node as each ends. Other elements (a wrapper such as icm:node) are passed over.
 */
public abstract class SysViewContentHandler extends AbstractNodeContentHandler {
  private final Node rootNode;
  private final ImportEventListener importEventListener;
  private final boolean replaceOnSamePathAndUUID;
  private NodeImpl parentNode;
  private NodeImpl currentNode;
  private String currentNodeName;
  private String currentNodeType;
  private String currentPropName;
  private SVProperty currentProperty;
  private boolean currentPropertyKept;
  private Map propertyMap;
  private StringBuffer value;
  private boolean skipNode;
  private int skipLevel;

  protected SysViewContentHandler(Node rootNode, ImportEventListener listener, boolean replaceOnSamePathAndUUID) {
    this.rootNode = rootNode;
    this.importEventListener = listener;
    this.replaceOnSamePathAndUUID = replaceOnSamePathAndUUID;
  }

  /** Makes (or finds) the current node, of the given type, below the parent node. */
  protected abstract void createNode(String nodeTypeName) throws RepositoryException;

  public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
    if ("sv:node".equals(qName)) {
      if (isSkipNode()) {
        skipLevel++;
        return;
      }
      parentNode = currentNode;
      currentNode = null;
      currentNodeType = null;
      propertyMap = null;
      currentNodeName = atts.getValue("sv:name");
    } else if (isSkipNode()) {
      return;
    } else if ("sv:property".equals(qName)) {
      currentPropName = atts.getValue("sv:name");
      currentProperty = new SVProperty(currentPropName, atts.getValue("sv:type"));
      currentPropertyKept = currentNodeType == null;
      if (currentPropertyKept) {
        if (propertyMap == null) propertyMap = new LinkedHashMap();
        propertyMap.put(currentPropName, currentProperty);
      }
    } else if ("sv:value".equals(qName)) {
      value = new StringBuffer();
    }
  }

  public void characters(char[] ch, int start, int length) {
    if (value != null) value.append(ch, start, length);
  }

  public void endElement(String uri, String localName, String qName) throws SAXException {
    try {
      if ("sv:node".equals(qName)) {
        if (isSkipNode() && --skipLevel <= 0) setSkipNode(false);
        if (!isSkipNode()) {
          currentNode = parentNode;
          if (currentNode != null && currentNode.getDepth() > 0 && currentNode != rootNode) {
            parentNode = (NodeImpl) currentNode.getParent();
          }
          currentNodeName = null;
        }
      } else if (isSkipNode() || currentProperty == null) {
        value = null;
      } else if ("sv:value".equals(qName) && value != null) {
        String text = value.toString();
        value = null;
        if (currentNode == null && "jcr:nodeType".equals(currentPropName)) createNode(text);
        if (!isSkipNode()) currentProperty.getPropertyValues().add(text);
      } else if ("sv:property".equals(qName)) {
        if (!currentPropertyKept && currentNode != null) setProperty(currentNode, currentProperty);
        currentProperty = null;
      }
    } catch (RepositoryException e) {
      throw new SAXException(e);
    }
  }

  /** A single-valued property is set only from exactly one value. */
  private static void setProperty(NodeImpl node, SVProperty property) throws RepositoryException {
    int type = SerializationUtil.propertyTypeValueFromName(property.getPropertyType());
    List values = property.getPropertyValues();
    PropertyDef def = PropertyDefImpl.findRelevantPropertyDef(property.getPropertyName(), type, node.getNodeType());
    if (def != null && def.isMultiple()) {
      node.setProperty(property.getPropertyName(), (String[]) values.toArray(new String[values.size()]), type, true);
    } else if (values.size() == 1) {
      node.setProperty(property.getPropertyName(), (String) values.get(0), type, true);
    }
  }

  protected Node getRootNode() { return rootNode; }

  protected ImportEventListener getImportEventListener() { return importEventListener; }

  protected boolean isReplaceOnSamePathAndUUID() { return replaceOnSamePathAndUUID; }

  protected NodeImpl getParentNode() { return parentNode; }

  protected void setParentNode(NodeImpl node) { parentNode = node; }

  protected NodeImpl getCurrentNode() { return currentNode; }

  protected void setCurrentNode(NodeImpl node) { currentNode = node; }

  protected String getCurrentNodeName() { return currentNodeName; }

  protected String getCurrentNodeType() { return currentNodeType; }

  protected void setCurrentNodeType(String nodeTypeName) { currentNodeType = nodeTypeName; }

  protected String getCurrentPropName() { return currentPropName; }

  /** The properties read before the node was made, by name; null when there were none. */
  protected Map getPropertyMap() { return propertyMap; }

  protected SVProperty getProperty(String propertyName) {
    return propertyMap == null ? null : (SVProperty) propertyMap.get(propertyName);
  }

  /** Passes over the current node and all below it. */
  protected void skipNode() { setSkipNode(true); }

  protected boolean isSkipNode() { return skipNode; }

  protected void setSkipNode(boolean skip) {
    skipNode = skip;
    skipLevel = skip ? 1 : 0;
  }
}
