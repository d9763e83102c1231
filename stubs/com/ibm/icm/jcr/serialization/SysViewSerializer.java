/*
 * Stand-in for the content repository product the personalization runtime runs on (not to be had): an
 * in-memory repository of named workspaces holding node trees, behind the draft javax.jcr API of stubs/.
 */
package com.ibm.icm.jcr.serialization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Base64;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;

/**
 * Writes a node, with all below it, as a system view document (UTF-8): each node an sv:node, its
 * jcr:uuid and jcr:nodeType first (SysViewContentHandler reads them back), then its properties, then
 * the nodes below it; the workspace root is written as jcr:root. Binary values are written in base64.
 */
public class SysViewSerializer {
  private static final String[] TYPE_NAMES = {"undefined", "string", "binary", "long", "double", "date", "boolean", "name"};

  private final OutputStream out;
  private Writer writer;

  /** The two flags the callers pass (false, true) change nothing here. */
  public SysViewSerializer(OutputStream out, boolean flag, boolean otherFlag) {
    this.out = out;
  }

  /** The flag the callers pass (false) changes nothing here. */
  public void writeDocument(Node node, boolean flag) throws RepositoryException {
    try {
      writer = new OutputStreamWriter(out, "UTF-8");
      writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sv:node xmlns:sv=\"http://www.jcp.org/jcr/sv/1.0\" sv:name=\"");
      writer.write(node.getDepth() == 0 ? "jcr:root" : escape(node.getName()));
      writer.write("\">");
      writeProperties(node);
      writeNodes(node);
      writeTagEnd();
      writer.flush();
    } catch (IOException e) {
      throw new SerializationException(e);
    }
  }

  protected void writeNode(Node node) throws RepositoryException {
    write("<sv:node sv:name=\"" + escape(node.getName()) + "\">");
  }

  protected void writeProperties(Node node) throws RepositoryException {
    writeProperty("jcr:uuid", PropertyType.STRING, new String[] {node.getUUID()});
    writeProperty("jcr:nodeType", PropertyType.NAME, new String[] {node.getNodeType().getName()});
    for (PropertyIterator i = node.getProperties(); i.hasNext(); ) {
      Property property = i.nextProperty();
      Value[] values = property.getDefinition().isMultiple() ? property.getValues() : new Value[] {getPropertyValue(property)};
      String[] texts = new String[values.length];
      int type = PropertyType.STRING;
      for (int v = 0; v < values.length; v++) {
        if (values[v] == null) continue;
        type = values[v].getType();
        texts[v] = type == PropertyType.BINARY ? base64(values[v].getStream()) : values[v].getString();
      }
      writeProperty(property.getName(), type, texts);
    }
  }

  /** The value written for a single-valued property. */
  protected Value getPropertyValue(Property property) throws RepositoryException {
    return property.getValue();
  }

  protected void writeNodes(Node node) throws SerializationException {
    try {
      for (NodeIterator i = node.getNodes(); i.hasNext(); ) {
        Node child = i.nextNode();
        writeNode(child);
        writeProperties(child);
        writeNodes(child);
        writeTagEnd();
      }
    } catch (RepositoryException e) {
      throw new SerializationException(e);
    }
  }

  protected void writeTagEnd() throws RepositoryException {
    write("</sv:node>");
  }

  private void writeProperty(String name, int type, String[] values) throws RepositoryException {
    StringBuffer xml = new StringBuffer("<sv:property sv:name=\"").append(escape(name)).append("\" sv:type=\"pt:")
        .append(TYPE_NAMES[type]).append("\">");
    for (int v = 0; v < values.length; v++) {
      xml.append("<sv:value>").append(values[v] == null ? "" : escape(values[v])).append("</sv:value>");
    }
    write(xml.append("</sv:property>").toString());
  }

  private void write(String xml) throws SerializationException {
    try {
      writer.write(xml);
    } catch (IOException e) {
      throw new SerializationException(e);
    }
  }

  private static String base64(InputStream in) throws SerializationException {
    try {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
      return Base64.getEncoder().encodeToString(bytes.toByteArray());
    } catch (IOException e) {
      throw new SerializationException(e);
    }
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
