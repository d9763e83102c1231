/*
 * Builds the request document that exports one content node. The document has a root request
 * marked as an export, a portal element with action locate, and beneath it the node's element with
 * action export and an export-descendants flag. isReadyToCallExecute admits only content-node
 * object IDs. The flag is read only while getInputDocument builds the document, so
 * setExportDescendants has to be called before that.
 */
package com.ibm.wps.command.xml;

import com.ibm.portal.ResourceType;
import com.ibm.wps.command.xml.factory.CompositionItemFactory;
import com.ibm.wps.logging.Logger;

import java.io.StringWriter;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class PageXmlExtractCommand extends AbstractXmlExtractCommand {
   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
          "5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. " + 
          "2001, 2005 - All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or disclosure " +
          "restricted by GSA ADP Schedule Contract with Example Corp.";

  private Logger logger = getLogger();

  private boolean exportDescendants;

  public void setExportDescendants(boolean exportDescendants)
  {
    this.exportDescendants = exportDescendants;
  }

  protected Document getInputDocument() throws XmlCommandException
  {
    if (isLogging())
      logger.entry(111, "getInputSource()", new Object[]{"User=" + this.user, " ObjectID=" + this.resOid, " exportDescendants=" + Boolean.valueOf(this.exportDescendants) });

    Document document = XmlUtils.newDocument();

    ConfigData configData = new ConfigData(this.user, document);

    Element requestElement = document.getDocumentElement();
    requestElement.setAttribute("type", "export");
    requestElement.setAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "noNamespaceSchemaLocation", "PortalConfig_1.3.1.xsd");

    PortalItem portalItem = configData.getPortalItem();
    Element portalElement = portalItem.exportLocate();
    portalElement.setAttribute("action", "locate");

    requestElement.appendChild(portalElement);

    // The factory yields a composition item; it gets the target object ID before exportLocate, so
    // the located element identifies that node.
    ConfigItem pageItem = CompositionItemFactory.INSTANCE.createItem(configData);
    pageItem.objectID = this.resOid;
    Element pageElement = pageItem.exportLocate();
    pageElement.setAttribute("action", "export");
    // Boolean.toString writes "true" or "false"; the value is false when setExportDescendants was
    // never called.
    pageElement.setAttribute("export-descendants", Boolean.toString(this.exportDescendants));

    portalElement.appendChild(pageElement);

    // When logging is on, the whole request is serialized into a StringWriter with an initial size
    // of 300 and logged on exit. A serialization failure only prints a stack trace, so logging
    // cannot stop the document from being returned.
    if (isLogging()) {
      try {
        Writer writer = new StringWriter(300);
        XmlUtils.writeDocument(document, writer);
        this.logger.exit(111, "getInputDocument()", writer.toString());
      }
      catch (Exception e) {
        e.printStackTrace(System.err);
      }

    }

    return document;
  }

  public boolean isReadyToCallExecute()
  {
    if (isLogging())
    {
      this.logger.entry(111, "isReadyToCallExecute()", new Object[] { "isContentNode=" + Boolean.valueOf(this.resOid.getResourceType().equals(ResourceType.CONTENT_NODE)) });
    }

    // Both the inherited checks and the content-node type must hold; for any other resource type
    // the command reports not ready even when the parent's checks pass.
    boolean isReady = (super.isReadyToCallExecute()) && (this.resOid.getResourceType().equals(ResourceType.CONTENT_NODE));

    if (isLogging()) {
      this.logger.exit(111, "isReadyToCallExecute()", isReady);
    }
    return isReady;
  }
}
