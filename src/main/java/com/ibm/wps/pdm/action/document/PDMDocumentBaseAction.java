/*
 * Base portlet action for document handling: it parses hand-read multipart upload forms into a
 * FormValueObject, stages document bytes in temporary files for the ODC editors, creates and locks
 * content items, and picks the toolbar state for a document view. Creating a new document runs
 * setupNewODCDoc, which opens a template stream and passes it to documentViewEditSetup; that calls
 * convertToODC, whose write helpers copy the stream to a temp file before the JSP request
 * attributes are set. deleteODCTempDoc later removes that file, found again from the same item
 * name and id. Most methods read the PDMPortletEnvironment kept in the portlet session, and
 * createViewBean stores the session "currBean" that lockDoc reads.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.ContentAPIEnvironment;
import com.ibm.dm.DMFactory;
import com.ibm.dm.base.Base;
import com.ibm.dm.base.Sandbox;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.FileResource;
import com.ibm.dm.content.ResourceItem;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.DMServiceException;
import com.ibm.dm.view.OutputViewContainer;
import com.ibm.icm.log.Log.MessageTypes;
import com.ibm.icm.log.Log.TraceTypes;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.action.document.PDMSendLinkAction.SendLinkValueObject;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.util.DMMessageUtil;
import com.ibm.wps.pdm.util.DraftUtil;
import com.ibm.wps.pdm.util.PDMResourceUtil;
import com.ibm.wps.pdm.util.PDMUtils;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import java.awt.ComponentOrientation;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.ServletInputStream;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionMapping;

public abstract class PDMDocumentBaseAction extends PDMPortletBaseAction
{
  private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  /**
   * Every trace and message call below is guarded by the matching isXxxEnabled check, so log
   * strings are only built when that level is on.
   */
  private static final Log log = LogFactory.getLog(PDMDocumentBaseAction.class);

  /**
   * Size of the copy buffers and the longest line one ServletInputStream.readLine call returns in
   * getFormDataDoc; a longer multipart line arrives in several reads of up to 8192 bytes.
   */
  public static final int BUFFER_SIZE = 8192;
  public static final String EXTENSION_ZIP = "zip";
  public static final String EXTENSION_HTML = "html";

  /**
   * Holder for the values getFormDataDoc reads from the upload form; any part missing from the
   * request leaves its field at null, or false for versionRequested.
   */
  static class FormValueObject
  {
    private String title = null;
    private String description = null;
    private String type = null;
    private String filename = null;
    private String language = null;
    /**
     * Raw bytes of the uploaded file body, with the CRLF before the closing boundary already
     * removed by PDMBByteArrayOutputStream.
     */
    private byte[] contents = null;
    /**
     * True only when the form's newDocVersion value is "on" in any letter case.
     */
    private boolean versionRequested = false;
    /**
     * Receives the bidi and link fields of the same form, so one parse fills both objects.
     */
    private SendLinkValueObject sendLinkValueObject = null;

    public byte[] getContents()
    {
      return contents;
    }

    public String getDescription()
    {
      return description;
    }

    public String getFilename()
    {
      return filename;
    }

    public String getLanguage()
    {
      return language;
    }

    public SendLinkValueObject getSendLinkValueObject()
    {
      return sendLinkValueObject;
    }

    public String getTitle()
    {
      return title;
    }

    public String getType()
    {
      return type;
    }

    public boolean isVersionRequested()
    {
      return versionRequested;
    }

    public void setContents(byte[] bs)
    {
      contents = bs;
    }

    public void setDescription(String string)
    {
      description = string;
    }

    public void setFilename(String string)
    {
      filename = string;
    }

    public void setLanguage(String string)
    {
      language = string;
    }

    public void setSendLinkValueObject(SendLinkValueObject object)
    {
      sendLinkValueObject = object;
    }

    public void setTitle(String string)
    {
      title = string;
    }

    public void setType(String string)
    {
      type = string;
    }

    public void setVersionRequested(boolean b)
    {
      versionRequested = b;
    }

  }

  /**
   * Deletes the temporary file created for the given content item,
   * if it exists.
   *
   * @param pRequest The request for the portlet.
   * @param pContext The server-specific context for a portlet.
   * @param contentItem The content item being used for the filename.
   */
  protected void deleteODCTempDoc(
    PortletRequest pRequest,
    PortletContext pContext,
    ContentItem contentItem)
    throws Exception
  {
    // Builds the path with the item's name and id, the same inputs convertToODC uses, so it finds
    // the file that method wrote. A missing file is not an error; a file that exists but cannot be
    // removed raises a plain Exception.
    if (log.isEntryExitEnabled())
    {
      log.trace(
        "deleteODCTempDoc",
        TraceTypes.TRACE_TYPE_ENTRY,
        "content item = " + contentItem);
    }

    File tempFile =
      PDMResourceUtil.getTempFile(pRequest, pContext, contentItem.getName(), contentItem.getId());
    if (log.isDebugEnabled())
    {
      log.trace(
        "deleteODCTempDoc",
        TraceTypes.TRACE_TYPE_DEBUG,
        "temp file = " + tempFile);
      log.trace(
        "deleteODCTempDoc",
        TraceTypes.TRACE_TYPE_DEBUG,
        "temp file exists = " + tempFile.exists());

    }
    if (tempFile.exists())
    {
      if (!tempFile.delete())
        throw new Exception("Could not delete: " + tempFile);
    }
    if (log.isEntryExitEnabled())
    {
      log.trace("deleteODCTempDoc", TraceTypes.TRACE_TYPE_EXIT, null);
    }
  }

  /**
   * Reads the stream until read returns -1 and returns all bytes seen, so an empty stream gives an
   * empty array; the stream is left open for the caller to close.
   */
  protected byte[] getBytes(InputStream inputStream) throws IOException
  {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    byte[] buffer = new byte[BUFFER_SIZE];
    int length = inputStream.read(buffer);
    while (length != -1)
    {
      baos.write(buffer, 0, length);
      length = inputStream.read(buffer);
    }
    return baos.toByteArray();
  }

  /**
   * This method copies the contents of an InputStream to an OutputStream.
   *
   *  @param inputStream File data in an InputStream.
   *  @param outputStream File data in an OutputStream.
   */
  private void write(InputStream inputStream, OutputStream outputStream) throws IOException
  {
    if (log.isEntryExitEnabled())
    {
      log.trace("write(InputStream, OutputStream)", TraceTypes.TRACE_TYPE_ENTRY, "entry");
    }
    // Each read returns how many bytes were filled, and only that many are written, so a short
    // final read does not copy stale buffer bytes.
    byte[] buffer = new byte[BUFFER_SIZE];
    try
    {
      int length = inputStream.read(buffer);
      while (length != -1)
      {
        outputStream.write(buffer, 0, length);
        length = inputStream.read(buffer);
      }
      // Flushes before the finally block closes anything, so buffered bytes reach the target
      // before it is closed.
      outputStream.flush();
    }
    finally
    {
      // The nested finally closes the output stream even when closing the input stream throws. The
      // method owns and closes both streams, so callers must not reuse them afterwards.
      try
      {
        inputStream.close();
      }
      finally
      {
        outputStream.close();
      }
    }
    if (log.isEntryExitEnabled())
    {
      log.trace("write(InputStream, OutputStream)", TraceTypes.TRACE_TYPE_EXIT, "exit");
    }
  }

  /**
   * write to a local file
   * @param contentStream
   * @param file
   * @throws IOException
   */
  private void write(InputStream contentStream, File file) throws IOException
  {
    if (log.isEntryExitEnabled())
    {
      log.trace(
        "write(InputStream, File)",
        TraceTypes.TRACE_TYPE_ENTRY,
        "entry - file = " + file);
    }

    // Creates the file or truncates an existing one. The stream is handed to write(InputStream,
    // OutputStream), which closes it together with contentStream.
    FileOutputStream fos = new FileOutputStream(file);
    write(contentStream, fos);

    if (log.isEntryExitEnabled())
    {
      log.trace("write(InputStream, File)", TraceTypes.TRACE_TYPE_EXIT, "exit");
    }
  }

  /**
   * write to a local file
   * @param contents
   * @param file
   * @throws IOException
   */
  private void write(byte[] contents, File file) throws IOException
  {
    if (log.isEntryExitEnabled())
    {
      log.trace(
        "write(byte[], File)",
        TraceTypes.TRACE_TYPE_ENTRY,
        "entry - file = " + file);
    }

    // Wraps the array in a stream so the file copy and closing logic exist only once.
    write(new ByteArrayInputStream(contents), file);

    if (log.isEntryExitEnabled())
    {
      log.trace("write(byte[], File)", TraceTypes.TRACE_TYPE_EXIT, "exit");
    }
  }

  /**
   * Writes the document's contents to a temporary file for the ODC editor.
   * This is done only if ODC editors are active; otherwise null is returned.
   *
   * @param pRequest The request for the portlet.
   * @param pContext The server-specific context for a portlet.
   * @param contentItem The content item to be written
   * @param contentStream the (already fetched) contents, or null to load them
   * @return the temporary file, or null
   */
  private File convertToODC(
    PortletRequest pRequest,
    PortletContext pContext,
    ContentItem contentItem,
    InputStream contentStream)
    throws Exception
  {
    if (log.isEntryExitEnabled())
    {
      log.trace(
        "convertToODC",
        TraceTypes.TRACE_TYPE_ENTRY,
        "content item = " + contentItem);
    }
    PortletSession pSession = pRequest.getPortletSession();
    PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

    File odcFile = null; // the return value
    // With editors inactive the method returns null at once and touches no file, and callers read
    // null as the browser route.
    if (ppe.isEditorsActive())
    {
      DocumentCapabilitiesService dcs = null;
      try
      {
        // A failure to build the capabilities service is logged and turned into a
        // DMServiceException keyed "DM_DCS_cannot_find_dcs", so callers see one error type.
        dcs = new DocumentCapabilitiesServiceImp(pRequest.getLocale());
      }
      catch (Exception e)
      {
        if (log.isErrorEnabled())
        {
          log.message(
            "convertToODC",
            MessageTypes.MESSAGE_TYPE_ERROR,
            "DM_DCS_cannot_find_dcs",
            null,
            null);
        }

        if (log.isDebugEnabled())
          log.trace("convertToODC", TraceTypes.TRACE_TYPE_DEBUG, e);

        throw new DMServiceException(DMFactory.createErrorMessage("DM_DCS_cannot_find_dcs", null, null));
      }
      String contentItemName = contentItem.getName();
      String contentItemId = contentItem.getId();
      // The editor check runs on the extension of the item name; with no default editor for it the
      // method throws before any temp file is created.
      String ext = PDMResourceUtil.getExtension(contentItemName);
      if (dcs.getDefaultEditor(ext) == null)
      {
        throw new DMServiceException(
          DMFactory.createErrorMessage(
            new StringBuffer("DM_").append("CONVERT_DOC").append("_no_supported_editor_found").toString(),
            null,
            null));
      }
      if (log.isDebugEnabled())
        log.trace("convertToODC", TraceTypes.TRACE_TYPE_DEBUG, "matches a native ODC extension!");

      // The temp location depends only on the request, context, item name and item id, so repeated
      // calls for the same item reach the same file.
      odcFile = PDMResourceUtil.getTempFile(pRequest, pContext, contentItemName, contentItemId);
      if (log.isDebugEnabled())
        log.trace("convertToODC", TraceTypes.TRACE_TYPE_DEBUG, "contentItemFile = " + odcFile.getPath());

      // A supplied stream always overwrites the temp file, even when one already exists, and write
      // closes that stream.
      if (contentStream != null)
      {
        if (log.isDebugEnabled())
          log.trace("convertToODC", TraceTypes.TRACE_TYPE_DEBUG, "content stream was supplied");

        // already fetched the document - save the file
        write(contentStream, odcFile);
      }
      else if (!odcFile.exists())
      {
        if (log.isDebugEnabled())
          log.trace("convertToODC", TraceTypes.TRACE_TYPE_DEBUG, "file doesn't exist");

        // Reloads the item by model path inside the item's sandbox from DraftUtil, so draft
        // contents are read and not only the published ones.
        Sandbox sandbox = DraftUtil.getSandbox(ppe.getContentAPIEnvironment(), contentItem);
        ContentItem newContentItem =
          (ContentItem) PDMPortletBaseAction.ciService.getItem(ppe.getContentAPIEnvironment(), contentItem.getModelPath(), sandbox);
        // Takes the first resource child, "resourceItem.0", and reads its "file" binary property
        // as the document bytes.
        ResourceItem resourceItem = (ResourceItem) newContentItem.get(new StringBuffer("resourceItem").append(".0").toString());
        contentStream = PDMPortletBaseAction.rService.getBinaryProperty(ppe.getContentAPIEnvironment(), resourceItem, "file", sandbox);

        write(contentStream, odcFile);

      }
    }
    if (log.isEntryExitEnabled())
    {
      log.trace(
        "convertToODC",
        TraceTypes.TRACE_TYPE_EXIT,
        "exit - result = " + odcFile);
    }
    return odcFile;
  }

  /**
   * Set up the JSP for view/edit.
   *
   * The editor attributes are set only if ODC editors are active; otherwise
   * the browser route is taken and nothing is set up.
   *
   * @param pRequest The request for the portlet.
   * @param pResponse The response to the portlet.
   * @param pContext The server-specific context for a portlet.
   * @param contentItem The content item to be edited
   * @param contents the (already fetched) document's contents
   */
  public void documentViewEditSetup(
    PortletRequest pRequest,
    PortletResponse pResponse,
    PortletContext pContext,
    ContentItem contentItem,
    InputStream contents)
    throws Exception
  {
    if (log.isEntryExitEnabled())
    {
      log.trace(
        "documentViewEditSetup",
        TraceTypes.TRACE_TYPE_ENTRY,
        "content item = " + contentItem);
    }
    PortletSession pSession = pRequest.getPortletSession();
    PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

    // Returns null when editors are inactive, which picks the browser branch below; a missing
    // editor or capabilities service raises an exception here.
    File odcFile = convertToODC(pRequest, pContext, contentItem, contents);

    if (log.isDebugEnabled())
      log.trace("documentViewEditSetup", TraceTypes.TRACE_TYPE_DEBUG, "editing " + odcFile);
    if (odcFile != null)
    {
      if (log.isDebugEnabled())
        log.trace("documentViewEditSetup", TraceTypes.TRACE_TYPE_DEBUG, "editor route");

      // The JSP gets the temp file's own name and folder, not the item title, so it opens exactly
      // the bytes that convertToODC wrote.
      String newFN = odcFile.getName();
      String newExt = PDMResourceUtil.getExtension(newFN);
      String fileLoc = odcFile.getParent();

      if (log.isDebugEnabled())
      {
        log.trace(
          "documentViewEditSetup",
          TraceTypes.TRACE_TYPE_DEBUG,
          "newFN = " + newFN + " newExt = " + newExt + " fileLoc = " + fileLoc);
      }

      DocumentCapabilitiesService dcs = null;
      try
      {
        // A second capabilities service is built here because convertToODC keeps its own instance
        // local.
        dcs = new DocumentCapabilitiesServiceImp(pRequest.getLocale());
      }
      catch (Exception e)
      {
        if (log.isErrorEnabled())
        {
          log.message(
            "documentViewEditSetup",
            MessageTypes.MESSAGE_TYPE_ERROR,
            "DM_DCS_cannot_find_dcs",
            null,
            null);
        }

        if (log.isDebugEnabled())
          log.trace("documentViewEditSetup", TraceTypes.TRACE_TYPE_DEBUG, e);

        throw new DMServiceException(DMFactory.createErrorMessage("DM_DCS_cannot_find_dcs", null, null));
      }
      // Looks up the editor by the temp file's extension; convertToODC already checked that one
      // exists for the extension of the item name.
      pRequest.setAttribute("editor", dcs.getDefaultEditor(newExt));
      pRequest.setAttribute("title", contentItem.getTitle());

      // Fixed to "edit" on this route; nothing here sets a read-only mode.
      pRequest.setAttribute("editorMode", "edit");
      pRequest.setAttribute("fileLoc", fileLoc);
      pRequest.setAttribute("fName", newFN);
      // "docId" carries the temp file name, the same value as "fName", and not the content item
      // id.
      pRequest.setAttribute("docId", newFN);
    }
    else
    {
      if (log.isDebugEnabled())
        log.trace("documentViewEditSetup", TraceTypes.TRACE_TYPE_DEBUG, "browser (edit mode) route");
    }

    if (log.isEntryExitEnabled())
    {
      log.trace("documentViewEditSetup", TraceTypes.TRACE_TYPE_EXIT, null);
    }
  }

  /**
   * Builds a representation of the data from the input form.
   * @return the values read from the multipart input form
   */
  public PDMDocumentBaseAction.FormValueObject getFormDataDoc(PortletRequest pRequest)
  {
    if (log.isEntryExitEnabled())
    {
      log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_ENTRY, "");
    }

    // The send-link object is attached first, so the link and bidi branches below can fill it in
    // place.
    PDMDocumentBaseAction.FormValueObject formValueObject = new PDMDocumentBaseAction.FormValueObject();
    SendLinkValueObject sendLinkValueObject = new SendLinkValueObject();
    formValueObject.setSendLinkValueObject(sendLinkValueObject);

    try
    {
      ServletInputStream in = pRequest.getInputStream();
      String enc = pRequest.getCharacterEncoding();
      byte[] line = new byte[BUFFER_SIZE];
      // The first line of a multipart body is the boundary followed by CRLF, and its length in
      // bytes is i.
      int i = in.readLine(line, 0, BUFFER_SIZE);
      if (log.isDebugEnabled())
      {
        log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_DEBUG, "i = " + i);
      }

      // Drops the CRLF; a boundary line "--abc" read as 7 bytes gives bl = 5 and the boundary
      // "--abc". The file part's body later ends at the first line that starts with this text.
      int bl = i - 2;
      String boundry = new String(line, 0, bl, enc);
      // Each loop pass checks one part header line; lines matching no field are skipped by the
      // read at the end of the loop.
      while (i != -1)
      {
        String newLine = new String(line, 0, i, enc);
        // The file part is tested first. Each test only needs the field name somewhere after the
        // start of the header line, and only the first matching branch runs.
        if (newLine.startsWith("Content-Disposition: form-data; name=\"")
          && newLine.indexOf("newDocFile") > 0)
        {
          if (log.isDebugEnabled())
          {
            log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_DEBUG, "newDocFile");
          }
          // Drops the CRLF, so the closing quote of the filename attribute is the last character
          // of s.
          String s = new String(line, 0, i - 2, enc);
          int pos = s.indexOf("filename=\"");
          if (pos != -1)
          {
            // Skips the 10 characters of filename=" and drops the closing quote;
            // filename="C:\docs\a.txt" gives C:\docs\a.txt.
            String filepath = s.substring(pos + 10, s.length() - 1);
            // strip a Windows-style directory path from the file name
            pos = filepath.lastIndexOf("\\");
            // Keeps only the text after the last backslash, so C:\docs\a.txt becomes a.txt, while
            // a name without one stays as it is.
            if (pos != -1)
              formValueObject.setFilename(filepath.substring(pos + 1));
            else
              formValueObject.setFilename(filepath);
            if (log.isDebugEnabled())
            {
              log.trace(
                "getFormDataDoc",
                TraceTypes.TRACE_TYPE_DEBUG,
                "newFilename = " + formValueObject.getFilename());
            }
          }
          i = in.readLine(line, 0, BUFFER_SIZE);
          // Stores the whole Content-Type header line as read, including its "Content-Type:"
          // prefix and the line end.
          formValueObject.setType(new String(line, 0, i, enc));

          if (log.isDebugEnabled())
          {
            log.trace(
              "getFormDataDoc",
              TraceTypes.TRACE_TYPE_DEBUG,
              "Content-Type = " + formValueObject.getType());
          }
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          if (log.isDebugEnabled())
          {
            log.trace(
              "getFormDataDoc",
              TraceTypes.TRACE_TYPE_DEBUG,
              "should be blank = " + new String(line, 0, i));
          }
          // The first body line. Body lines are copied in full with their line ends until a line
          // starts with the boundary, so the CRLF that belongs to that boundary is still in the
          // buffer.
          i = in.readLine(line, 0, BUFFER_SIZE);
          // This stream cuts the final 2 bytes in toByteArray, removing the CRLF before the
          // boundary.
          ByteArrayOutputStream buff = new PDMBByteArrayOutputStream();
          newLine = new String(line, 0, i, enc);
          while (i != -1 && !newLine.startsWith(boundry))
          {
            buff.write(line, 0, i);
            i = in.readLine(line, 0, BUFFER_SIZE);
            newLine = new String(line, 0, i, enc);
          }
          formValueObject.setContents(buff.toByteArray()); // get the raw byte array
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("newDocTitle") > 0)
        {
          // For plain fields the header line is followed by a blank line and then the value line,
          // so two reads reach the value.
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          // i - 2 drops the value's CRLF; a value line "Report\r\n" read as 8 bytes gives
          // "Report".
          String ts = new String(line, 0, i - 2, enc);
          if (log.isDebugEnabled())
          {
            log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_DEBUG, "newDocTitle = " + ts);
          }
          formValueObject.setTitle(ts);
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("newDocLang") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          String ts = new String(line, 0, i - 2, enc);
          if (log.isDebugEnabled())
          {
            log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_DEBUG, "newDocLang = " + ts);
          }
          formValueObject.setLanguage(ts);
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("newDocDescription") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          formValueObject.setDescription(new String(line, 0, i - 2, enc));
          if (log.isDebugEnabled())
          {
            log.trace(
              "getFormDataDoc",
              TraceTypes.TRACE_TYPE_DEBUG,
              "newDocDescription = " + formValueObject.getDescription());
          }
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("newDocVersion") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          String ts = new String(line, 0, i - 2, enc);
          // A checkbox sends "on" only when checked; if the part is missing the flag stays false.
          formValueObject.setVersionRequested(ts.toLowerCase().equals("on"));
          if (log.isDebugEnabled())
          {
            log.trace(
              "getFormDataDoc",
              TraceTypes.TRACE_TYPE_DEBUG,
              "newDocVersion = " + formValueObject.isVersionRequested());
          }
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("newDocFName") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          // A separate newDocFName field replaces any file name taken earlier from the upload's
          // filename attribute if it comes later in the form, and the reverse holds too.
          formValueObject.setFilename(new String(line, 0, i - 2, enc));
          if (log.isDebugEnabled())
          {
            log.trace(
              "getFormDataDoc",
              TraceTypes.TRACE_TYPE_DEBUG,
              "newDocFName = " + formValueObject.getFilename());
          }
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("bidiAlignLeft") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          String value = new String(line, 0, i - 2, enc);
          if (log.isDebugEnabled())
          {
            log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_DEBUG, "bidiAlignLeft = " + value);
          }
          // The bidi values are stored as read; no conversion or checking happens here.
          sendLinkValueObject.setBidiAlignLeft(value);
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("bidiAlignRight") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          String value = new String(line, 0, i - 2, enc);
          if (log.isDebugEnabled())
          {
            log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_DEBUG, "bidiAlignRight = " + value);
          }

          sendLinkValueObject.setBidiAlignRight(value);
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("bidiDirLTR") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          String value = new String(line, 0, i - 2, enc);
          if (log.isDebugEnabled())
          {
            log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_DEBUG, "bidiDirLTR = " + value);
          }

          sendLinkValueObject.setBidiDirLtr(value);
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("bidiDirRTL") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          String value = new String(line, 0, i - 2, enc);
          if (log.isDebugEnabled())
          {
            log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_DEBUG, "bidiDirRTL = " + value);
          }

          sendLinkValueObject.setBidiDirRtl(value);
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("linkDescription") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          String value = new String(line, 0, i - 2, enc);
          if (log.isDebugEnabled())
          {
            log.trace(
              "getFormDataDoc",
              TraceTypes.TRACE_TYPE_DEBUG,
              "linkDescription = " + value);
          }

          sendLinkValueObject.setLinkDescription(value);
        }
        else if (
          newLine.startsWith("Content-Disposition: form-data; name=\"")
            && newLine.indexOf("linkRecipients") > 0)
        {
          i = in.readLine(line, 0, BUFFER_SIZE); // blank line
          i = in.readLine(line, 0, BUFFER_SIZE);
          String value = new String(line, 0, i - 2, enc);

          if (log.isDebugEnabled())
          {
            log.trace(
              "getFormDataDoc",
              TraceTypes.TRACE_TYPE_DEBUG,
              "linkRecipients = " + value);
          }

          sendLinkValueObject.setLinkRecipients(value);
        }

        // Advances to the next line after every part; the loop ends when readLine returns -1 at
        // the end of the body.
        i = in.readLine(line, 0, BUFFER_SIZE);
      }
    }
    catch (Exception e)
    {
      // Any exception during parsing is only traced, and the object is returned with whatever
      // fields were filled before it happened.
      if (log.isDebugEnabled())
        log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_DEBUG, e);

    }

    if (log.isEntryExitEnabled())
    {
      log.trace("getFormDataDoc", TraceTypes.TRACE_TYPE_EXIT, null);
    }
    return formValueObject;
  }

  protected File getRootTempDir(PortletRequest pRequest)
  {
    if (log.isEntryExitEnabled())
    {
      log.trace("getRootTempDir", TraceTypes.TRACE_TYPE_ENTRY, "entry");
    }

    // Resolves "temp" against the portlet context's real path, so the folder sits inside the
    // deployed web application.
    String rootPath =
      ((WpsActionServlet) getServlet()).getPortletConfig().getContext().getRealPath("temp");
    File result = new File(rootPath);

    if (log.isEntryExitEnabled())
    {
      log.trace("getTempDir", TraceTypes.TRACE_TYPE_EXIT, "result = " + result);
    }
    return result;
  }

  /**
   * Resolves a template file name inside the root temp directory.
   */
  private File getTemplateFile(PortletRequest pRequest, String name) throws IOException
  {
    File baseDir = getRootTempDir(pRequest);
    File file = new File(baseDir, name);
    // Canonical paths remove "..", "." and links before the compare, so a name such as "../x" that
    // resolves outside the folder is refused with an IOException.
    String basePath = baseDir.getCanonicalPath();
    // The trailing separator stops a sibling folder that shares the prefix, like "temp2" beside
    // "temp", from passing the startsWith test.
    if (!basePath.endsWith(File.separator))
      basePath = basePath + File.separator;
    if (!file.getCanonicalPath().startsWith(basePath))
      throw new IOException("Template file not found: " + name);
    return file;
  }

  /**
   * Opens the empty template file for the new document's extension and
   * sets up the JSP for editing.
   *
   * @param newDoc Content Item that was just created and no version was yet created for it
   * @param resItem file resource of the new document
   */
  protected void setupNewODCDoc(
    PortletRequest pRequest,
    PortletResponse pResponse,
    PortletContext pContext,
    PDMViewBean db,
    ContentItem newDoc,
    FileResource resItem)
    throws DMServiceException
  {
    PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pRequest.getPortletSession());

    // extension of the new document
    String extension = db.getNewDocExtension();

    InputStream fileContents = null;
    try
    {
      // Only "odc-text.zip" and "ort" have separate left-to-right and right-to-left templates;
      // other extensions use "empty." plus the extension, so "doc" opens "empty.doc".
      if (!extension.equals("odc-text.zip") && !extension.equals("ort"))
      {
        // one template regardless of the text direction
        fileContents =
          new FileInputStream(
            getTemplateFile(pRequest, "empty." + extension));
      }
      else
      {
        // text documents have a left-to-right and a right-to-left
        // template, chosen by the request locale
        boolean isLTR =
          ComponentOrientation.getOrientation(pRequest.getLocale()).isLeftToRight();
        if (isLTR)
        {
          fileContents =
            new FileInputStream(
              getTemplateFile(pRequest, "emptyLTR." + extension));
        }
        else
          fileContents =
            new FileInputStream(
              getTemplateFile(pRequest, "emptyRTL." + extension));
      }
    }
    catch (Exception e)
    {
      if (log.isDebugEnabled())
        log.trace("setupNewODCDoc", TraceTypes.TRACE_TYPE_DEBUG, "catching exception " + e.getStackTrace());

      e.printStackTrace();
      // Any failure to find or open the template, the path check included, becomes a
      // "DM_NEW_DOC_template_file_not_found" error, and the editor is never set up.
      throw new DMServiceException(
        DMFactory.createErrorMessage(
          new StringBuffer("DM_").append("NEW_DOC").append("_template_file_not_found").toString(),
          null,
          null));
    }
    try
    {
      // The template stream goes in as the contents, so convertToODC writes it to the temp file
      // and closes it whenever editors are active.
      documentViewEditSetup(pRequest, pResponse, pContext, newDoc, fileContents);
    }
    catch (Exception e)
    {
      if (log.isDebugEnabled())
        log.trace("setupNewODCDoc", TraceTypes.TRACE_TYPE_DEBUG, "catching exception " + e.getStackTrace());

      e.printStackTrace();
      throw new DMServiceException(
        DMFactory.createErrorMessage(
          new StringBuffer("DM_").append("OPEN_ODC_EDITOR").append("_general_error").toString(),
          null,
          null));
    }
    finally
    {
      // Also closes the stream when editors are inactive and nothing else read it; this block runs
      // only once the template opened, so fileContents is not null here.
      try
      {
        fileContents.close();
      }
      catch (IOException e)
      {
        if (log.isDebugEnabled())
          log.trace("setupNewODCDoc", TraceTypes.TRACE_TYPE_DEBUG, e);
      }
    }

    if (log.isEntryExitEnabled())
    {
      log.trace("setupNewODCDoc", TraceTypes.TRACE_TYPE_EXIT, "");
    }

  }

  protected ContentItem createNewCI(
    PortletRequest pRequest,
    String fileName,
    String extension,
    Base currFolder)
  {
    if (log.isEntryExitEnabled())
    {
      log.trace(
        "createNewCI",
        TraceTypes.TRACE_TYPE_ENTRY,
        "fileName = " + fileName + ", extension = " + extension);
    }
    PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pRequest.getPortletSession());
    ContentAPIEnvironment cEnv = ppe.getContentAPIEnvironment();

    // new content item
    ContentItem newDoc = DMFactory.createContentItem(
                                 currFolder,
                                  fileName,
                                  null,
                                  cEnv.getUser(),
                                  cEnv.getUser());


    // the ID is set right away from the current time
    newDoc.setId(String.valueOf(System.currentTimeMillis()));
    // The extension gets a leading dot before the lookup, so "doc" is looked up as ".doc".
    String mimeType = PDMUtils.getMimeType(pRequest, "." + extension);

    // Attaches the file resource to newDoc itself, which is why the returned value is not kept.
    DMFactory.createFileResource(newDoc, fileName, mimeType);

    if (log.isEntryExitEnabled())
    {
      log.trace(
        "createNewCI",
        TraceTypes.TRACE_TYPE_EXIT,
        "newDoc = " + newDoc);
    }

    return newDoc;

  }

  /**
   * Set lock indicator on specified document.
   * @param pRequest The request for the portlet.
   * @param ppe PDMPortletEnvironment
   * @param currDoc the document to lock
   */
  protected void lockDoc(PortletRequest pRequest, PDMPortletEnvironment ppe, ContentItem currDoc)
    throws DMServiceException
  {
    PortletSession pSession = pRequest.getPortletSession();
    // This is the bean createViewBean put in the session under "currBean".
    PDMViewBean currBean = (PDMViewBean) pSession.getAttribute("currBean");

    if (log.isDebugEnabled())
      log.trace("lockDoc", TraceTypes.TRACE_TYPE_DEBUG, "setting lock on = " + currDoc.getModelPath());

    // lock only marks the item; the applyChanges call that follows saves the item's data graph, so
    // the lock must be set before it.
    currDoc.lock();
    OutputViewContainer outputViewContainer =
      PDMPortletBaseAction.ciService.applyChanges(ppe.getContentAPIEnvironment(), currDoc.getDataGraph());
    // Hands the result messages of the save to DMMessageUtil together with the request.
    DMMessageUtil.handleOutputView(outputViewContainer, pRequest);
  }

  /**
   * Determine state of toolbar for current doc view
   * @param ppe PDMPortletEnvironment
   */
  protected String calculateDocViewState(
    PDMPortletEnvironment ppe,
    boolean draft,
    ActionMapping mapping,
    ContentItem currDoc)
  {
    if (log.isEntryExitEnabled())
    {
      log.trace(
        "calculateDocViewState",
        TraceTypes.TRACE_TYPE_ENTRY,
        "draft = " + draft + ", mapping.getPath() = " + mapping.getPath());
    }
    // Returned when the document is not a draft, or its action path matches no branch below.
    String state = "rvEditUnlocked"; // default value

    try
    {
      // With draft set and a "save as draft" style path, the author sees the author toolbar, with
      // its workflow form when workflow is active.
      if (draft
        && (mapping.getPath().equals("/saveDocDraft")
          || mapping.getPath().equals("/importSaveAsDraft")
          || mapping.getPath().equals("/replaceSaveAsDraft")
          || mapping.getPath().equals("/saveNewDocDraft")))
      {
        if (ppe.isWorkflowActive())
          state = "rvPrivateDraftAuthorWF";
        else
          state = "rvPrivateDraftAuthor";
      }
      else if (
        draft
          && (mapping.getPath().equals("/saveDoc")
            || mapping.getPath().equals("/importSave")
            || mapping.getPath().equals("/replaceSave")
            || mapping.getPath().equals("/saveNewDoc")))
      {
        // Set before the reviewer check, so if isReviewer throws, the caught exception still
        // leaves "rvPrivateDraftOriginator".
        state = "rvPrivateDraftOriginator";
        if (DraftUtil.isReviewer(ppe.getContentAPIEnvironment(), currDoc))
          state = "rvPrivateDraftReviewer";
      }
      else if (
        draft
          && (mapping.getPath().equals("/displayPrivateDraft")
            || mapping.getPath().equals("/editDocCancel")
            || mapping.getPath().equals("/readDoc")))
      {
        // A draft already in process shows the reviewer toolbar to reviewers and the originator
        // toolbar to others; a draft not yet submitted falls back to the author states.
        if (DraftUtil.inProcess(ppe.getContentAPIEnvironment(), currDoc))
        { // has been submitted for publication
          if (DraftUtil.isReviewer(ppe.getContentAPIEnvironment(), currDoc))
          {
            state = "rvPrivateDraftReviewer";
          }
          else
          { // Originator is viewing
            state = "rvPrivateDraftOriginator";
          }
        }
        else
        {
          if (ppe.isWorkflowActive())
            state = "rvPrivateDraftAuthorWF";
          else
            state = "rvPrivateDraftAuthor";
        }
      }
      else if (mapping.getPath().equals("/saveSubmittedDraft"))
      {
        state = "rvPrivateDraftReviewer";
      }
    }
    catch (DMServiceException e)
    {
      if (log.isDebugEnabled())
      {
        log.trace(
          "calculateDocViewState",
          TraceTypes.TRACE_TYPE_DEBUG,
          "Exception caught, exception = " + e);
          e.printStackTrace();
      }
    }
    if (log.isEntryExitEnabled())
    {
      log.trace(
        "calculateDocViewState",
        TraceTypes.TRACE_TYPE_EXIT,
        "state = " + state);
    }

    return state;
  }


  public void createViewBean(
    PortletRequest pRequest,
    PortletResponse pResponse,
    PortletSession pSession,
    PortletConfig pConfig)
    throws Exception, DMServiceException
  {
    if (log.isEntryExitEnabled())
    {
      log.trace("createViewBean", TraceTypes.TRACE_TYPE_ENTRY, "");
    }

    // The same bean is stored under "PDMBean" for this request and under "currBean" in the
    // session, so later actions such as lockDoc can read it.
    PDMViewBean db = (PDMViewBean) PDMViewBean.create(pRequest, pResponse, pConfig);

    pRequest.setAttribute("PDMBean", db);
    pSession.setAttribute("currBean", db);

    if (log.isEntryExitEnabled())
    {
      log.trace("createViewBean", TraceTypes.TRACE_TYPE_EXIT, "");
    }
  }


/**
 * Byte buffer for the upload body in getFormDataDoc; its toByteArray removes the CRLF that comes
 * just before the multipart boundary.
 */
static class PDMBByteArrayOutputStream extends ByteArrayOutputStream
  {
    // drops the trailing CRLF that precedes the multipart boundary
    public byte[] toByteArray()
    {
      // Shortens the buffer for good by changing count, so every call cuts 2 more bytes. A body
      // "abc\r\n" with count 5 returns "abc", and 2 bytes or fewer give an empty array.
      if (count > 2)
        count = count - 2;
      else
        count = 0;

      return super.toByteArray();
    }

  }

}
