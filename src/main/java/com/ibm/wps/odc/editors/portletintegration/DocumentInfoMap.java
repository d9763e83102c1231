/*
 * Per-session table from document id to DocumentInfo, stored as one portlet-session attribute.
 * Each static method first fetches or creates the session's instance, then locks that instance
 * around its Hashtable access.
 */
package com.ibm.wps.odc.editors.portletintegration;

import java.io.Serializable;
import java.util.Hashtable;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class DocumentInfoMap implements Serializable
{
  private static String docInfoMapKey = "com.ibm.wps.odc.editors.DocumentInfoMapKey";

  private Hashtable docInfoMap = new Hashtable();

  private DocumentInfoMap()
  {
  }

  /**
   * The check and the creation run under the session lock, so two concurrent requests cannot each
   * store a separate map and lose entries.
   */
  public static DocumentInfoMap getInstance(PortletRequest portletRequest)
  {
    PortletSession ps = portletRequest.getPortletSession();
    DocumentInfoMap dim = null;

    synchronized(ps)
    {
      dim = (DocumentInfoMap)ps.getAttribute(docInfoMapKey);

      if (dim == null)
      {
        dim = new DocumentInfoMap();
        ps.setAttribute(docInfoMapKey, dim);
      }
    }

    return dim;
  }

  /**
   * Hashtable rejects null keys, so a null docId throws NullPointerException here instead of
   * returning null. The same holds for remove and put.
   */
  public static DocumentInfo getDocumentInfo(PortletRequest portletRequest, String docId)
  {
    DocumentInfoMap dim = DocumentInfoMap.getInstance(portletRequest);

    synchronized(dim)  
    {
      if (dim.docInfoMap.containsKey(docId) == true)
        return (DocumentInfo)dim.docInfoMap.get(docId);

      return null;
    }
  }

  public static DocumentInfo removeDocumentInfo(PortletRequest portletRequest, String docId)
  {
    DocumentInfoMap dim = DocumentInfoMap.getInstance(portletRequest);

    synchronized(dim)
    {
      if (dim.docInfoMap.containsKey(docId) == true)
        return (DocumentInfo)dim.docInfoMap.remove(docId);

      return null;
    }
  }

  /**
   * Replaces any existing entry for docId. A null docInfo throws NullPointerException, because
   * Hashtable rejects null values.
   */
  public static void putDocumentInfo(PortletRequest portletRequest, String docId, DocumentInfo docInfo)
  {
    DocumentInfoMap dim = DocumentInfoMap.getInstance(portletRequest);

    synchronized(dim)
    {
      dim.docInfoMap.put(docId, docInfo);
    }
  }

  public static void clear(PortletRequest portletRequest)
  {
    DocumentInfoMap dim = DocumentInfoMap.getInstance(portletRequest);

    synchronized(dim)
    {
      dim.docInfoMap.clear();
    }
  }

}
