package com.ibm.wps.pdm;

import com.ibm.pcm.apis.ResourceInfo;
import com.ibm.wps.odc.types.DocumentCapabilitiesService;
import com.ibm.wps.odc.types.DocumentCapabilitiesServiceImp;
import com.ibm.wps.pdmapi.PDMEnvironment;
import com.ibm.wps.pdmapi.ProjectUtility;
import java.io.ByteArrayOutputStream;
import java.io.File;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletSession;

public class PDMHtmlController extends PDMBaseController {

	// ************************************************************************
	//  Inner Class PDMBByteArrayOutputStream
	// ************************************************************************

	static class PDMBByteArrayOutputStream extends ByteArrayOutputStream {
		/*
		 * This class extends ByteArrayOutputStream in order to trim off the last two 
		 * bytes of a 'document upload' string that is sent to the portlet as binary data
		 * within the 'document upload' form that is sent to this portlet.  These two
		 * extra bytes will be the carriage return / line feed, and normally we don't
		 * want them to be considered to be part of the contents of the document being
		 * uploaded. 
		 */

		private final PDMHtmlController controller;

		PDMBByteArrayOutputStream(PDMHtmlController myController) {
			controller = myController;
		}
		
		/**
		 * Each call removes two more bytes from the buffered data, so call this only once per
		 * upload. The last CR/LF before the closing boundary belongs to the multipart framing, not
		 * the file. When two or fewer bytes were written, the result is empty.
		 */
		public byte[] toByteArray() {
			if (count > 2) {
				count -= 2;
			} else {
				count = 0;
			}
			return super.toByteArray();
		}
	}  //  End of PDMBByteArrayOutputStream Override Class

	// ************************************************************************
	//  Document management support methods - External to JetSpeed
	// ************************************************************************

	/**
	 * This method searches the input portlet request data to retrieve the information
	 * it needs to create and fill in a new document's ResourceInfo, along with the
	 * document content.  This is information that was provided by the user in a form
	 * that was read and submitted from the browser.
	 *  
	 * @param request	the event request packet passed to the portlet
	 * @param rfn		the repository folder path name of the folder where the new document
	 * 					is to be added 
	 * @return			the new ResourceInfo, the document content and the 'new version' flag
	 */

	private Object[] getFormDataDoc(PortletRequest request, String rfn) {
		if (portletLog.isDebugEnabled()) {
			portletLog.debug("PDMHtmlController.getFormDataDoc: entry");
		}
		
		ResourceInfo newRI = null;
		byte[] fileContents = null;
		String newLine;
		boolean newVersion = false;
		String value;
		int len;
		int pos;
		int boundaryLen;
		final int BUFFER_SIZE = 1024;
		String mType = null;
		DocumentCapabilitiesService dcs = null;
		try {
			dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
		} catch (Exception e) {
		    e.printStackTrace();
		}
		try {
			ServletInputStream in = request.getInputStream();
			String enc = ((ServletRequest)request).getCharacterEncoding();
			byte[] line = new byte[BUFFER_SIZE];
			len = in.readLine(line, 0, BUFFER_SIZE);
			// The first line of the body is the boundary delimiter followed by CR/LF. For example,
			// a 40-byte line gives a 38-byte boundary. An empty body makes len -1, and the String
			// constructor then throws into the outer catch.
			boundaryLen = len - 2;
			String boundry  = new String(line, 0, boundaryLen, enc);	// assumed not to be HEX data
			String newTitle = null;
			String newDesc = null;
			String newType = null;
			String newFilename = null;
			String newLang = null;
			while (len != -1) {
				newLine = new String(line, 0, len, enc); 	// text data still text
				if (portletLog.isDebugEnabled()) {
					portletLog.debug("PDMHtmlController.getFormDataDoc: newLine = " + newLine);
				}
				if (newLine.startsWith("Content-Disposition: form-data; name=\"")) {
					if (newLine.indexOf("newDocFile") > 0) {	// if dealing with the new document 'file' field
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocFile");
						}
						String lineText   = new String(line, 0, len-2, enc);
						pos = lineText.indexOf("filename=\"");
						if (pos != -1) {	// a real filename is expected here
							// The offset of 10 skips the text filename=" and the -1 drops the
							// closing quote, because lineText already lacks CR/LF. For example,
							// filename="C:\docs\a.txt" gives C:\docs\a.txt and then a.txt.
							String filepath = lineText.substring(pos+10, lineText.length()-1);
							pos = filepath.lastIndexOf("\\");
							if (pos != -1) {
								newFilename = filepath.substring(pos+1);	// strip a Windows-style path
							} else {
								newFilename = filepath;
							}
							if (portletLog.isDebugEnabled()) {
								portletLog.debug("PDMHtmlController.getFormDataDoc: newDocFile, newFilename = " + newFilename);
							}
						}  
						// get the content type and newBytes for this file
						len = in.readLine(line, 0, BUFFER_SIZE);		// get Content-Type
						mType = new String(line, 0, len, enc);
						len = in.readLine(line, 0, BUFFER_SIZE);		// get blank line
						len = in.readLine(line, 0, BUFFER_SIZE);		// get first line of newBytes
						
						// read newBytes until hit a line with a boundry string at the start of the line
						ByteArrayOutputStream buff = new PDMBByteArrayOutputStream(this);
						newLine = new String(line, 0, len, enc);	
						// Copies raw lines until one starts with the boundary, which matches both
						// the next-part delimiter and the closing delimiter. Lines longer than
						// BUFFER_SIZE come back from readLine in pieces, and every piece is
						// appended unchanged.
						while ((len != -1) && (!newLine.startsWith(boundry))) {
						    buff.write(line, 0, len); // write/append this line or other data
							len = in.readLine(line, 0, BUFFER_SIZE);        	// read another data line
							newLine = new String(line, 0, len, enc);			// convert to text
							if (portletLog.isDebugEnabled()) {
								portletLog.debug("PDMHtmlController.getFormDataDoc: newDocFile, next line to be examined = " + newLine);
							}
						}  
						fileContents = buff.toByteArray();
					} else if (newLine.indexOf("newDocTitle") > 0) {	// if building _ResourceInfo, the new document's 'title' field
						// The first read skips the blank line after the part header, and the
						// second reads the value. Using len-2 drops the CR/LF. Only the first
						// BUFFER_SIZE bytes of a value are kept.
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						value = new String(line, 0, len-2, enc);
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocTitle = " + value);
						}
						newTitle = value;
					} else if (newLine.indexOf("newDocLang") > 0) {	// if building _ResourceInfo, the new document's 'language' field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						value = new String(line, 0, len-2, enc);
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocLang = " + value);
						}
						newLang = value;
					} else if (newLine.indexOf("newDocDescription") > 0) {	// if building _ResourceInfo, the new document's 'description' field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						newDesc = new String(line, 0, len-2, enc);
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocDescription = " + newDesc );
						}
					}else if (newLine.indexOf("newDocVersion") > 0) {// if building _ResourceInfo, the new document's 'docVersion' field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						value = new String(line, 0, len-2, enc);
						// A checked box sends "on". If the field is absent, newVersion stays
						// false.
						newVersion = value.toLowerCase().equals("on") ? true : false;
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocVersion = " + newVersion);
						}
					} else if  (newLine.indexOf("newDocFName") > 0) {		// if building _ResourceInfo, the new document's 'modified file name' field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						newFilename = new String(line, 0, len-2, enc);
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocFName = " + newFilename);
						}
					}
				} 	// other lines just flow through
				len = in.readLine(line, 0, BUFFER_SIZE);			// check for more data
			} // end of WHILE on more request form data
			// now build the newRI for the request doc
			newRI  = new ResourceInfo(newFilename);
			newRI.setProperty("language",newLang);
			String ext = newFilename;
			// The extension is everything after the first dot, so report.v2.DOC gives v2.doc. A
			// name with no dot is used whole. If no file name was found, this throws, and the
			// outer catch returns newRI without a type, title or path.
			ext = ext.substring(ext.indexOf(".") + 1);
			ext = ext.toLowerCase();
			try {
				// dcs stays null if its construction failed. The resulting exception falls back to
				// unknown/unknown, as any lookup failure does.
				newRI.setProperty("type",dcs.getContentType(ext));
			} catch (Exception e) {
				if (portletLog.isErrorEnabled()) {
			    	portletLog.error("PDMHtmlController.getFormDataDoc", e);
				}
				newRI.setProperty("type","unknown/unknown");
			}
			newRI.setProperty("title", newTitle);
			newRI.setProperty("description", newDesc);
			// A null folder path puts the document at the root.
			if (rfn != null) {
				newRI.setProperty("path", rfn);
			} else {
				newRI.setProperty("path", "/");
			}
		} catch (Exception e) {
		    e.printStackTrace();
		    if (portletLog.isErrorEnabled()) {
		    	portletLog.error("PDMHtmlController.getFormDataDoc", e);
			}
		}
		if (portletLog.isDebugEnabled()) {
			portletLog.debug("PDMHtmlController.getFormDataDoc: exit");
		}
		// The order is fixed as ResourceInfo, contents, Boolean. After a parse failure the first
		// two entries may be null.
		Object[] result = {newRI, fileContents, new Boolean(newVersion)};
		return result;
	}
	

	/**
	 * This method searches the input portlet request data to find data for the reqVer identifier.
	 *  
	 * @param request	the event request packet passed to the portlet
	 * @return			string identifying the requested version 
	 */

	private String getFormDataVer(PortletRequest request) {
		if (portletLog.isDebugEnabled()) {
			portletLog.debug("PDMHtmlController.getFormDataVer: entry");
		}
		
		String newLine;
		String value;
		int len;
		int boundaryLen;
		// Each readLine returns at most 128 bytes. A longer reqVer value is cut, and a longer
		// boundary line is split.
		final int BUFFER_SIZE = 128;
		String reqVer = null;
		try {
			ServletInputStream in = request.getInputStream();
			String enc = ((ServletRequest)request).getCharacterEncoding();
			byte[] line = new byte[BUFFER_SIZE];
			len = in.readLine(line, 0, BUFFER_SIZE);
			if (portletLog.isDebugEnabled()) {
				portletLog.debug("PDMHtmlController.getFormDataVer: i = " + len);
			}
			boundaryLen = len - 2;
			String boundry  = new String(line, 0, boundaryLen, enc);	// assumed not to be HEX data
			// Reads the request body to its end, so no other parse of the same request body can
			// follow.
			while (len != -1) {
				newLine = new String(line, 0, len, enc); 	// text data still text
				if (portletLog.isDebugEnabled()) {
					portletLog.debug("PDMHtmlController.getFormDataVer: newLine = " + newLine);
				}
				if (newLine.startsWith("Content-Disposition: form-data; name=\"")) {
					 if (newLine.indexOf("reqVer") > 0) {		// the requested version field
						len = in.readLine(line, 0, BUFFER_SIZE);		
						len = in.readLine(line, 0, BUFFER_SIZE);
						value = new String(line, 0, len-2, enc);
						if (portletLog.isDebugEnabled()) {
							portletLog.debug("PDMHtmlController.getFormDataDoc: newDocTitle = " + value);
						}
						reqVer = value;
					}
				} 	// other lines just flow through
				len = in.readLine(line, 0, BUFFER_SIZE);			// check for more data
			} // end of WHILE on more request form data
			// now have the requested version 
		} catch (Exception e) {
		    e.printStackTrace();
		    if (portletLog.isErrorEnabled()) {
		    	portletLog.error("PDMHtmlController.getFormDataVer", e);
			}
		}
		if (portletLog.isDebugEnabled()) {
			portletLog.debug("PDMHtmlController.getFormDataVer: exit");
		}
		return reqVer;
	}
	
	/**
	 * This method executes the required operations for converting documents for
	 * use in the browser.  It controls whether the document is edited or viewed only.
	 * The session information is set with a documents id, title, location (absolute path)
	 * display parameter for the editor and editor mode (edit or view).
	 * 
	 * @param pe			the PDM environment used for interfacing with the repository  
	 * @param session  		the external portlet session of the browser accessing document
	 * @param request		the event request packet passed to the portlet
	 * @param docRI			the ResourceInfo of the selected document for viewing/editing
	 * @param edit			whether to open the document for edit or view only
	 * @param docContents	The contents of the document for viewing/editing
	 */
	public void documentViewEditSetup(PDMEnvironment pe, PortletSession session, PortletRequest request, ResourceInfo docRI, boolean edit, byte[] docContents) {
		DocumentCapabilitiesService dcs = null;
		try {
			dcs = new DocumentCapabilitiesServiceImp(request.getLocale());
		} catch (Exception e) {
		    e.printStackTrace();
		}
		if (edit) {
			String fileLoc = convertToODC(docRI, request.getUser().getUserID(), session, edit, request);
			if (fileLoc != null) {
				// Splits the converted file path into a directory with its trailing separator and
				// a file name. For example, /tmp/odc/abc.doc gives fileLoc /tmp/odc/ and fName
				// abc.doc, and newExt is taken after the first dot, giving doc.
				String newFN = fileLoc.substring(fileLoc.lastIndexOf(File.separatorChar)+1,fileLoc.length());
				String newExt = newFN.substring(newFN.indexOf(".")+1);
				fileLoc = fileLoc.substring(0,fileLoc.lastIndexOf(File.separatorChar)+1);
				session.setAttribute("editor", dcs.getDefaultEditor(newExt));
				session.setAttribute("title", docRI.getProperty("title"));
				session.setAttribute("editorMode", "edit");
				session.setAttribute("fileLoc", fileLoc);
				session.setAttribute("fName", newFN);
				session.setAttribute("docId", docRI.getProperty("WPCPGuid"));
			} else {
				// When conversion for editing returns null, only fileURL is set, and none of the
				// editor attributes are.
				session.setAttribute("fileURL", ProjectUtility.getFileURL(pe, docRI));
			}
		} else {
			String fileURL = convertToHtml(docRI, request.getUser().getUserID(), session, request, docContents);
			if (fileURL != null) {
				// Stored as a two-element array whose second entry is empty.
				String[] fURL = new String[2];
				fURL[0] = fileURL;
				fURL[1] = "";
				session.setAttribute("fileURL", fURL);
			} else {
				session.setAttribute("fileURL", ProjectUtility.getFileURL(pe, docRI));
			}
		}
	}

}
