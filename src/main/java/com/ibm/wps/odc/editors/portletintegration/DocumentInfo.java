/*
 * Serializable pair of directory and document that CallEditorTag stores per document id in the
 * session's DocumentInfoMap and ActionHelper later reads back.
 */
package com.ibm.wps.odc.editors.portletintegration;

import java.io.Serializable;

public class DocumentInfo implements Serializable
{
  static String docInfoMapKey = "com.ibm.wps.odc.editors.DocumentInfoMapKey";

  private String directory;
  private String document;
  
  public DocumentInfo(String directory, String document)
  {
    this.directory = directory;
    this.document = document;
  }

  public String getDirectory()
  {
    return directory;
  }

  public String getDocument()
  {
    return document;
  }

}
