/*
 * Builds and sends an HTML mail that points recipients at the current document or folder of a
 * document-management portlet. performAction is the entry point: for the "/sendLink" mapping path
 * it checks that the current document or folder still exists in the content store and forwards
 * either to the form or to a failure page, and for any other path it sends at once. The
 * request-based sendLink copies the form parameters into a SendLinkValueObject and hands it to the
 * second sendLink, which builds the body from getIntroMessage, getResourceFields and the link
 * helpers, splits the recipients, and mails through SendMailMsg when an SMTP host is configured.
 * The methods share the session attribute "currBean", which is cast to PDMViewBean, and the
 * portlet environment kept in the session; a non-null current document means the link targets a
 * document, otherwise a folder.
 */
package com.ibm.wps.pdm.action.document;

import com.ibm.dm.base.Folder;
import com.ibm.dm.base.User;
import com.ibm.dm.content.ContentItem;
import com.ibm.dm.content.ContentLibrary;
import com.ibm.dm.content.UserView;
import com.ibm.dm.jcr.log.Log;
import com.ibm.dm.jcr.log.LogFactory;
import com.ibm.dm.services.impl.PortalUserServiceImpl;
import com.ibm.dm.util.PathUtil;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.pdm.PDMPortletEnvironment;
import com.ibm.wps.pdm.ResourceHandler;
import com.ibm.wps.pdm.action.PDMPortletBaseAction;
import com.ibm.wps.pdm.bean.PDMBaseBean;
import com.ibm.wps.pdm.bean.PDMViewBean;
import com.ibm.wps.pdm.mail.SendMailMsg;
import com.ibm.wps.pdm.util.PDMPortalURLUtil;
import com.ibm.wps.portlets.struts.WpsActionServlet;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

 /**
  * A public utility class that handles links to pdm documents
  *
  */
 public class PDMSendLinkAction extends PDMDocumentBaseAction {

	/**
	 * Names of request parameters that the request-based sendLink copies into a
	 * SendLinkValueObject; getResourceFields writes the left-to-right value into the table's dir
	 * attribute and the left-alignment value into each cell's align attribute.
	 */
	public static final String BIDI_ALIGN_LEFT  	= "bidiAlignLeft";
	public static final String BIDI_ALIGN_RIGHT 	= "bidiAlignRight";
	public static final String BIDI_DIR_LTR            	= "bidiDirLTR";
	public static final String BIDI_DIR_RTL            	= "bidiDirRTL";
	private static final String  COPYRIGHT     		 = 
	"Licensed Materials - Property of IBM, " +
	"5724-E76 and 5724-E77, " +
	"(C) Copyright IBM Corp. 2001, 2004 " +
	"- All Rights reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Public names of the two link kinds this action produces: one to the current document and one
	 * to the folder shown with it.
	 */
	public static final String  DOCUMENT_LINK  = "documentLink";
	public static final String  FOLDER_LINK    = "folderLink";
	/**
	 * Created when the class loads and handed out by getInstance, so code that does not go through
	 * the action mapping can reach sendLink on this shared object.
	 */
	private static PDMSendLinkAction instance = new PDMSendLinkAction();
	/**
	 * Names of the request parameters for the free-text note and the comma-separated recipient
	 * list, read in the request-based sendLink.
	 */
	public static final String LINK_DESCRIPTION = "linkDescription";
	public static final String LINK_RECIPIENTS  	= "linkRecipients";
	/**
	 * Every method guards its trace calls with isEntryExitEnabled or isDebugEnabled, so the string
	 * concatenation for the messages only happens when that level is on.
	 */
	private static final Log log = LogFactory.getLog(PDMSendLinkAction.class);           
	private static final String PDM_ACTION           = "pdmAction";
	private static final String PDM_REQ_LIB_ID       = "pdmReqLibID";
	private static final String PDM_VIEW_DOC         = "pdmViewDocument";
	private static final String PDM_VIEW_FOLDER      = "pdmViewFolder";
		  
	/**
	 * Returns the object built in the static initializer; the same object is returned on every
	 * call.
	 */
	public static PDMSendLinkAction getInstance() {
		return instance;                          
		}                                         

	/**
	 * Appends a table row holding a date value, formatted in the request's locale.
	 */                          
	private void addDate(StringBuffer result,
					  PortletRequest pRequest,
					  String align,
					  String messageKey,
					  Date value) {

		// A null date adds no row, so a missing creation or modification date is left out of the
		// table rather than shown empty. Only the date part is printed, in SHORT style for the
		// request's locale, so the layout follows the recipient-facing locale of the sender's
		// request.
		if(value != null) {
		String formattedDate = DateFormat.getDateInstance(
			 DateFormat.SHORT, pRequest.getLocale()).format(value);
		// Delegates so that dates and text values produce identical row markup.
		addProperty(result, pRequest, align, messageKey, formattedDate);
		}
	}
	
	/**
	 * Appends a table row holding a labelled property value.
	 */
	private void addProperty(StringBuffer result,
					  PortletRequest pRequest,
					  String align,
					  String messageKey,
					  String value) {
		// A null value adds no row at all, which is how optional properties such as a missing
		// author name drop out of the table.
		if(value != null) {
           PortletSession pSession = pRequest.getPortletSession();
           PDMPortletEnvironment ppe = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);

           // Each row has two cells: a fixed 200-pixel label cell and a value cell, both aligned
           // by the bidi value taken from the request, which is escaped because it lands inside a
           // quoted attribute.
           result.append("<tr><td align=\"")
		 .append(escapeHtml(align))
		 .append("\" width=\"200\">");
           // The label text is looked up by message key in the request's locale through the
           // portlet environment taken from the session.
           result.append(ResourceHandler.getMessage(pRequest.getLocale(), messageKey, ppe));
           result.append("</td><td align=\"")
		 .append(escapeHtml(align))
		 .append("\">");
           // The value is document or folder data, so it is escaped before it is written into the
           // cell.
           result.append(escapeHtml(value));
           result.append("</td></tr>");
      	}
	}                                       

	/**
	 * Encodes a plain text value for inclusion in HTML content or attribute values.
	 */
	private static String escapeHtml(String value) {
		// Null is returned unchanged; when a caller appends that result to a StringBuffer, append
		// writes the four characters null.
		if (value == null) {
			return null;
		}
		// The initial capacity is only the input length; each entity is longer than the character
		// it replaces, so the buffer grows when markup characters occur.
		StringBuffer sb = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each of the five markup characters becomes an entity, for example "a<b & 'c'"
			// becomes "a&lt;b &amp; &#39;c&#39;". This makes the result usable in element text and
			// in quoted attribute values.
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
                                              
	/**                
	 * @return A link to the current document
	 */

	private String getDocumentLink(SendLinkValueObject sendLinkValueObject, PortletRequest pRequest, PDMViewBean currBean) {
		// Returns an icon followed by an anchor to the current document. The icon path is appended
		// directly after the value from getServer, so that value needs a trailing slash for the
		// src to resolve to the images directory.
		if (log.isEntryExitEnabled()) {
			log.trace("getDocumentLink",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"sendLinkValueObject = " +
				sendLinkValueObject +
				", pRequest = " +
				pRequest +
				", currBean = " +
				currBean);
		}
		StringBuffer result               	= new StringBuffer("");
		String serverWithContext       	= currBean.getServer();
		String serverWithoutContext    	= getServerUrl(pRequest);
		PortletSession pSession         	= pRequest.getPortletSession();
		PDMPortletEnvironment ppe   	= (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		String linkMessage              	= ResourceHandler.getMessage(pRequest.getLocale(),
			"sendLinkGoToDocument",
			ppe);
		// The href comes from PDMPortalURLUtil for the bean's current document, and the anchor
		// text is the localized "sendLinkGoToDocument" message.
		String link = PDMPortalURLUtil.getURL(pRequest, currBean.getCurrDoc());
		if (log.isDebugEnabled()) {
			log.trace("getDocumentLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "server with context = " + serverWithContext);
			log.trace("getDocumentLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "server without context = " + serverWithoutContext);
			log.trace("getDocumentLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "link = " + link);
			log.trace("getDocumentLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "linkMessage = " + linkMessage);
		}
		// Icon and anchor are separated by a non-breaking space so they stay on one line in the
		// mail.
		result.append("<img src=\"")
			.append(serverWithContext)
			.append("images/icons/Document_Tree.gif")
			.append("\"/>&nbsp;");
		result.append("<a href=\"")
			.append(link)
			.append("\">")
			.append(linkMessage)
			.append("</a>");
		if (log.isEntryExitEnabled()) {
			log.trace("getDocumentLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + result.toString());
		}
		return result.toString();
	}                                  

	/**                
	 * @return A link to the current folder
	 */

	private String getFolderLink(SendLinkValueObject sendLinkValueObject, PortletRequest pRequest, PDMViewBean currBean) {
		// Same shape as getDocumentLink, but with the folder icon, the "sendLinkGoToFolder" text
		// and the bean's current folder as target. sendLink adds this link for every mail, so a
		// document mail carries both a document link and a folder link.
		if (log.isEntryExitEnabled()) {
			log.trace("getFolderLink",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"sendLinkValueObject = " + sendLinkValueObject + ", pRequest = " + pRequest + ", currBean = " + currBean);
		}
		StringBuffer result             = new StringBuffer("");
		String serverWithContext        	= currBean.getServer();
		String serverWithoutContext    	= getServerUrl(pRequest);
		PortletSession pSession         	= pRequest.getPortletSession();
		PDMPortletEnvironment ppe    	= (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		String linkMessage              	= ResourceHandler.getMessage(pRequest.getLocale(),
			"sendLinkGoToFolder",
			ppe);
		// The bean's current folder is used here even when the mail is about a document, giving
		// recipients a way to the containing folder.
		String link = PDMPortalURLUtil.getURL(pRequest, currBean.getCurrFolder());
		if (log.isDebugEnabled()) {
			log.trace("getFolderLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "server with context = " + serverWithContext);
			log.trace("getFolderLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "server without context = " + serverWithoutContext);
			log.trace("getFolderLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "link = " + link);
			log.trace("getFolderLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "linkMessage = " + linkMessage);
		}
		result.append("<img src=\"")
			.append(serverWithContext)
			.append("images/icons/FolderTree.gif")
			.append("\"/>&nbsp;");
		result.append("<a href=\"")
			.append(link)
			.append("\">")
			.append(linkMessage)
			.append("</a>");
		if (log.isEntryExitEnabled()) {
			log.trace("getFolderLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + result.toString());
		}
		return result.toString();
	}                                   

	/**
	 * @return The introductory message for a send link
	*/                                              

	private String getIntroMessage(PortletRequest pRequest, PDMViewBean currBean, boolean isDoc, boolean isNew, boolean isModified) {
		// Picks one of six intro message keys: first by document or folder, then isNew, then
		// isModified. isNew is tested first, so it wins when both flags are set. For example
		// isDoc=true, isNew=false, isModified=true selects "sendLinkIntroDoc3", and isDoc=false
		// with both flags false selects "sendLinkIntroFolder1".
		if (log.isEntryExitEnabled()) {
			log.trace("getIntroMessage",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"pRequest = " +
				pRequest +
				", currBean = " +
				currBean +
				", isDoc = " +
				isDoc +
				", isNew = " +
				isNew +
				", isModified = " +
				isModified);
		}
		PortletSession pSession     	= pRequest.getPortletSession();
		PDMPortletEnvironment ppe	= (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		StringBuffer result         	= new StringBuffer("");
		// Library name and the sender's full name are escaped before they are substituted, because
		// the formatted message is placed straight into the HTML body.
		String projectName          	= escapeHtml(ppe.getCurrLibrary().getName());
		String userName             	= escapeHtml(pRequest.getUser().getFullName());
		String serverWithContext   	= currBean.getServer();
		if (log.isDebugEnabled()) {
			log.trace("getIntroMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "projectName = " + projectName);
			log.trace("getIntroMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "userName = " + userName);
			log.trace("getIntroMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "serverWithContext = " + serverWithContext);
		}
		// The intro starts with an assistance icon, again resolved against the bean's server
		// prefix.
		result.append("<img src=\"")
			.append(serverWithContext)
			.append("images/icons/UserAssistance.gif")
			.append("\"/>&nbsp;");

		if (isDoc) {
			if(isNew) {
				// The arguments are passed as {userName, projectName}; getSubject passes the same
				// two values in the opposite order, so the message templates must match each
				// order.
				result.append(ResourceHandler.getFormattedMessage(pRequest.getLocale(),
					"sendLinkIntroDoc2",
					new Object[] {
						userName, projectName
					},
					ppe));
			}
			else {
				if(isModified) {
					 result.append( ResourceHandler.getFormattedMessage(pRequest.getLocale(),
						"sendLinkIntroDoc3",
						new Object[] { userName, projectName },
						ppe));
				 }
				 else {
					result.append(ResourceHandler.getFormattedMessage(pRequest.getLocale(),
						"sendLinkIntroDoc1",
						new Object[] { userName, projectName },
						ppe));
				  }
			}
		}
		else {
			if(isNew) {
				 result.append( ResourceHandler.getFormattedMessage(pRequest.getLocale(),
					"sendLinkIntroFolder2",
					new Object[] { userName, projectName },
					ppe));
			  }
			else {
				if(isModified) {
					result.append(ResourceHandler.getFormattedMessage(pRequest.getLocale(),
						"sendLinkIntroFolder3",
						new Object[] { userName, projectName },
						ppe));
				}
				else {
					result.append(ResourceHandler.getFormattedMessage(pRequest.getLocale(),
						"sendLinkIntroFolder1",
						new Object[] { userName, projectName },
						ppe));
					}
			}
		  }
		if (log.isEntryExitEnabled()) {
			log.trace("getIntroMessage", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + result.toString());
		}
		return result.toString();
	}                                


	/**                                      
	 * @return An HTML fragment listing the properties of the link's target object
	 */                              

	private String getResourceFields(SendLinkValueObject sendLinkValueObject, PortletRequest pRequest, PDMViewBean currBean, boolean isDoc, boolean isNew, boolean isModified) {
		// Builds an HTML table of properties for the link target, one row per non-null value
		// through addProperty and addDate. The table's dir attribute and every cell's alignment
		// come from the bidi values in the value object.
		if (log.isEntryExitEnabled()) {
			log.trace("getResourceFields",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"sendLinkValueObject = " +
				sendLinkValueObject +
				", pRequest = " +
				pRequest +
				", currBean = " +
				currBean +
				", isDoc = " +
				isDoc +
				", isNew = " +
				isNew +
				", isModified = " +
				isModified);
		}                          
		String bidiDirLTR 	= sendLinkValueObject.getBidiDirLtr();
		String bidiAlignLeft 	= sendLinkValueObject.getBidiAlignLeft();
		StringBuffer result  = new StringBuffer("<table dir=\"")
		. append(escapeHtml(bidiDirLTR))
		. append("\">");
		if(isDoc) {
			if (log.isDebugEnabled()) {
				log.trace("getResourceFields", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currDoc = " + currBean.getCurrDoc());
			}
			ContentItem docRI = currBean.getCurrDoc();
			// Both user roles are read up front: the new-document branch labels getAuthor as
			// author, while the other two branches label getCreator as author and, for a modified
			// document, show getAuthor as editor.
			User author = docRI.getAuthor();
			User creator = docRI.getCreator();
			// A new document shows name, author, containing folder and creation date; modified and
			// plain documents also show the last-modified date.
			if(isNew) {
				addProperty(result,
					pRequest,
					bidiAlignLeft,
					"sendLinkName",
					docRI.getName());
				addProperty(result,
					pRequest,
					bidiAlignLeft,
					"sendLinkAuthor",
					PortalUserServiceImpl.getDisplayName(author));
				// The folder row shows the parent of the document's model path, that is, the
				// location that holds the document.
				addProperty(result,
					pRequest,
					bidiAlignLeft,
					"sendLinkFolder",
					PathUtil.getParentPath(docRI.getModelPath()));
				addDate(result,
					pRequest,
					bidiAlignLeft,
					"sendLinkDateCreated",
					docRI.getCreated());
			}
			else{
				if(isModified) {
					addProperty(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkName",
						docRI.getName());
					addProperty(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkAuthor",
						PortalUserServiceImpl.getDisplayName(creator));
					addProperty(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkEditor",
						PortalUserServiceImpl.getDisplayName(author));
					addProperty(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkFolder",
						PathUtil.getParentPath(docRI.getModelPath()));
					addDate(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkDateCreated",
						docRI.getCreated());
					addDate(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkDateLastModified",
						docRI.getLastModified());
					}else{
					addProperty(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkName",
						docRI.getName());
					addProperty(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkAuthor",
						PortalUserServiceImpl.getDisplayName(creator));
					addProperty(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkFolder",
						PathUtil.getParentPath(docRI.getModelPath()));
					addDate(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkDateCreated" ,
						docRI.getCreated());
					addDate(result,
						pRequest,
						bidiAlignLeft,
						"sendLinkDateLastModified" ,
						docRI.getLastModified());
				}
			}
		}
		else {
			if (log.isDebugEnabled()) {
				log.trace("getResourceFields", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currFolder = " + currBean.getCurrFolder());
			}
			// The target type decides the rows: a ContentLibrary shows only the name "/", a Folder
			// shows name, created and last-modified dates, and a UserView shows its title. The
			// library check comes first, so a library target always gets the "/" row.
			if (ContentLibrary.class.isInstance(currBean.getCurrFolder())) {
				ContentLibrary contentLibraryRI = (ContentLibrary) currBean.getCurrFolder();
				addProperty(result,
					pRequest,
					bidiAlignLeft,
					"sendLinkName" ,
					"/" );
				}
			else {
					if (Folder.class.isInstance(currBean.getCurrFolder())) {
						Folder folderRI = (Folder) currBean.getCurrFolder();
						// For folders all three flag combinations add the same three rows; the
						// flags only change the intro and subject wording.
						if(isNew) {
							addProperty(result,
								pRequest,
						 		bidiAlignLeft,
								"sendLinkName",
								folderRI.getName());

							addDate(result,
								pRequest,
								bidiAlignLeft,
								"sendLinkDateCreated",
								folderRI.getCreated());

							addDate(result,
								pRequest,
								bidiAlignLeft,
								"sendLinkDateLastModified",
								folderRI.getLastModified());
						}
						else {
							if(isModified) {
								addProperty(result,
									pRequest,
						 			bidiAlignLeft,
									"sendLinkName",
									folderRI.getName());

								addDate(result,
									pRequest,
									bidiAlignLeft,
									"sendLinkDateCreated",
									folderRI.getCreated());

								addDate(result,
									pRequest,
									bidiAlignLeft,
									"sendLinkDateLastModified",
									folderRI.getLastModified());
							}
							else {
								addProperty(result,
									pRequest,
						 			bidiAlignLeft,
									"sendLinkName",
									folderRI.getName());

								addDate(result,
									pRequest,
									bidiAlignLeft,
									"sendLinkDateCreated",
									folderRI.getCreated());

								addDate(result,
									pRequest,
									bidiAlignLeft,
									"sendLinkDateLastModified",
									folderRI.getLastModified());
								}
							}
						}
					else {
							// A target that matches none of the three types leaves the table with
							// no rows, so the mail still contains an empty table.
							if (UserView.class.isInstance(currBean.getCurrFolder())) {
							UserView userView = (UserView)currBean.getCurrFolder();
							addProperty(result,
								pRequest,
								bidiAlignLeft,
								"sendLinkName",
								userView.getTitle());
							}
						}
					}
		}
		// The table is always closed, whichever branch ran, so the fragment stays well formed for
		// the body.
		result.append("</table>");
		if (log.isEntryExitEnabled()) {
			log.trace("getResourceFields", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + result.toString());
		}
		return result.toString();
	}                                 

	/**                                      
	 * @return A url that points to the base portal url of this server
	 */                              

	private String getServerUrl(PortletRequest pRequest) {
		if (log.isEntryExitEnabled()) {
			log.trace("getServerUrl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "pRequest = " + pRequest);
		}
		StringBuffer urlBuffer = new StringBuffer();
		// isSecure picks https or http, so the URL keeps the scheme the sender used.
		if(pRequest.isSecure()) {
			 urlBuffer.append("https://");
		  }
		else {
			 urlBuffer.append("http://");
		}  
		urlBuffer.append(pRequest.getServerName()) 
			.append(":")
			.append(pRequest.getServerPort());
		if (log.isEntryExitEnabled()) {
			log.trace("getServerUrl", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + urlBuffer.toString());
		}
		return urlBuffer.toString();
	}                                   
                                            
	 /*
	 *                                                 
	 * @return The subject line of the send link mail task.
	 */                              

	private String getSubject(PortletRequest pRequest,
						   boolean isNew,
						   boolean isModified,
						   String projectName,
						   String userName,
						   boolean isDoc) {
		// Chooses the subject key with the same isDoc, isNew, isModified precedence as
		// getIntroMessage; for example a new folder gives "sendLinkSubjectFolderNew". The
		// arguments are not HTML-escaped here because the subject is a mail header, not part of
		// the HTML body.
		if (log.isEntryExitEnabled()) {
			log.trace("getSubject",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"pRequest = " +
				pRequest +
				", isNew = " +
				isNew +
				", isModified = " +
				isModified +
				", projectName = " +
				projectName +
				", userName = " +
				userName +
				", isDoc = " +
				isDoc);
		}
		PortletSession pSession     	= pRequest.getPortletSession();
		PDMPortletEnvironment ppe   	= (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);
		// Every branch below overwrites this empty start value, so one of the six formatted
		// messages is always returned.
		String result               	= "";                                
		if(isDoc) {
			if(isNew) {
				result = ResourceHandler.getFormattedMessage(pRequest.getLocale(),
					"sendLinkSubjectDocumentNew",
					new Object[] { projectName, userName },
					ppe);
			  }
			else {
				if(isModified) {
					result = ResourceHandler.getFormattedMessage(pRequest.getLocale(),
						"sendLinkSubjectDocumentMod",
						new Object[] { projectName, userName },
						ppe);
				  }
				else {
					result = ResourceHandler.getFormattedMessage(pRequest.getLocale(),
						"sendLinkSubjectDocument",
						new Object[] { projectName, userName },
						ppe);
				  }
			}
		}
		else {
			if(isNew) {
				result = ResourceHandler.getFormattedMessage(pRequest.getLocale(),
					"sendLinkSubjectFolderNew",
					new Object[] { projectName, userName },
					ppe);
			}
			else {
				if(isModified) {
					result = ResourceHandler.getFormattedMessage(pRequest.getLocale(),
						"sendLinkSubjectFolderMod",
						new Object[] { projectName, userName },
						ppe);
				}
				else {
					result = ResourceHandler.getFormattedMessage(pRequest.getLocale(),
						"sendLinkSubjectFolder",
						new Object[] { projectName, userName },
						ppe);
				}
			}
		}
		if (log.isEntryExitEnabled()) {
			log.trace("getSubject", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "result = " + result.toString());
		}
		return result;
	}                                

	/**                                     
	 * Entrance for a send link action.  Two forks in this method - the first displays the 
	 * form to send the mail (for mods in this action), the second does the actual send.
	 */                             

	public ActionForward performAction(PortletRequest pRequest,
						  PortletResponse pResponse,
						  ActionMapping mapping) 
	throws   Exception {
		// Handles both the form request and the send request; the mapping path decides which.
		if (log.isEntryExitEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY, "mapping = " + mapping.getPath());
		}
		PortletSession pSession           = pRequest.getPortletSession();
		// The session's current bean is cast to PDMViewBean below, so it must be of that type, or
		// a ClassCastException ends the action.
		PDMBaseBean currBean              = (PDMBaseBean) pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe         = (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);                                                 
		PortletConfig pConfig             = ((WpsActionServlet) getServlet()).getPortletConfig();
		if (log.isDebugEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currBean = " + currBean);
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currDoc = " + ((PDMViewBean)currBean).getCurrDoc());
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currFolder = " + ((PDMViewBean)currBean).getCurrFolder());
		}
		((PDMViewBean)currBean).setReqAct2(mapping.getPath());
		pRequest.setAttribute("PDMBean",
				   currBean);
		pSession.setAttribute("currBean",
					   currBean);
		ActionForward forward = null;
		// Only the "/sendLink" path shows the form. Every other path sends immediately with isNew
		// and isModified both false, so those mails use the plain intro and subject wording.
		if((mapping.getPath()).equals("/sendLink")) {
			boolean isDoc = ((PDMViewBean)currBean).getCurrDoc() != null;
			boolean errorOccurred = false;
			if (log.isDebugEnabled()) {
				log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "checking link object existance");
			}
			if(isDoc) {
				if (log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "document no longer exists");
				}
				// Asks the content service whether the document's model path still exists; if not,
				// the action forwards to the failure page and shows a general error box that
				// includes the path.
				if (! PDMPortletBaseAction.ciService.exists(ppe.getContentAPIEnvironment(),
							((PDMViewBean)currBean).getCurrDoc().getModelPath())) {
	
					forward = setupFailure(mapping,
								pRequest,
								pResponse,
								pConfig);
					ResourceHandler.setupMessageBox(pRequest,
									"DM_general_error",
									1,
									new String[] {((PDMViewBean)currBean).getCurrDoc().getModelPath()},
									false,
									ppe);
		  
					errorOccurred = true;
				}
			}
			else {
				if (log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "folder no longer exists");
				}
				// Same existence check for the folder when no current document is set.
				if (! PDMPortletBaseAction.ciService.exists(ppe.getContentAPIEnvironment(),
							((PDMViewBean)currBean).getCurrFolder().getModelPath())) {
	
					forward = setupFailure(mapping,
								pRequest,
								pResponse,
								pConfig);
					ResourceHandler.setupMessageBox(pRequest,
									"DM_general_error",
									1,
									new String[] {((PDMViewBean)currBean).getCurrFolder().getModelPath()},
									false,
									ppe);
		  
					errorOccurred = true;
				}
			}
			// The form is shown, with its help page, only when the existence check passed;
			// otherwise the failure forward set above is returned.
			if(!errorOccurred) {
				pSession.setAttribute("pdmHelpFile", "pdmSendLink");
				forward = mapping.findForward("Success");
			}
		}
		else {
			forward = sendLink(pRequest,
				  pResponse,
				  mapping,
				  false,
				  false);
		}
		if (log.isEntryExitEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
		}
		return forward;
	}                                 

	/**                
	 * The form that sends the link
	 */                             

	public ActionForward sendLink(PortletRequest pRequest,
					   PortletResponse pResponse,
					   ActionMapping mapping,
					   boolean isNew,
					   boolean isModified)
	throws Exception {
		// Copies the six form parameters into a value object; a parameter missing from the request
		// becomes null and is handled downstream as absent.
		if (log.isEntryExitEnabled()) {
			log.trace("sendLink",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"pRequest = " +
				pRequest +
				", pResponse = " +
				pResponse +
				", mapping = " +
				mapping +
				", isNew = " +
				isNew +
				", isModified = " +
				isModified);
		}
		SendLinkValueObject sendLinkValueObject = new SendLinkValueObject();
		sendLinkValueObject.setBidiAlignLeft(pRequest.getParameter(BIDI_ALIGN_LEFT));
		sendLinkValueObject.setBidiAlignRight(pRequest.getParameter(BIDI_ALIGN_RIGHT));
		sendLinkValueObject.setBidiDirLtr(pRequest.getParameter(BIDI_DIR_LTR));
		sendLinkValueObject.setBidiDirRtl(pRequest.getParameter(BIDI_DIR_RTL));
		sendLinkValueObject.setLinkDescription(pRequest.getParameter(LINK_DESCRIPTION));
		sendLinkValueObject.setLinkRecipients(pRequest.getParameter(LINK_RECIPIENTS));
		// The real work happens in the overload that takes the value object, so callers that
		// already hold the values can skip the request parameters.
		ActionForward forward = sendLink(sendLinkValueObject, pRequest, pResponse, mapping, isNew, isModified);
		if (log.isEntryExitEnabled()) {
			log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "forward = " + forward);
		}
		return forward;
	}                               

	/**                
	 * The form that sends the link
	 */                               

	public ActionForward sendLink(SendLinkValueObject sendLinkValueObject,
					   PortletRequest pRequest,
					   PortletResponse pResponse,
					   ActionMapping mapping,
					   boolean isNew,
					   boolean isModified)
	throws Exception {
		// Assembles and mails the link. The body is a complete HTML page: intro, property table,
		// optional note, a document link when the target is a document, and always a folder link.
		if (log.isEntryExitEnabled()) {
			log.trace("sendLink",
				com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_ENTRY,
				"sendLinkValueObject = " +
				sendLinkValueObject +
				", pRequest = " +
				pRequest +
				", pResponse = " +
				pResponse +
				", mapping = " +
				mapping +
				", isNew = " +
				isNew +
				", isModified = " +
				isModified);
		}
		PortletSession pSession         = pRequest.getPortletSession();
		PDMBaseBean currBean            = (PDMBaseBean) pSession.getAttribute("currBean");
		PDMPortletEnvironment ppe 	= (PDMPortletEnvironment) PDMPortletEnvironment.getEnvironment(pSession);                                                 
		PortletConfig pConfig           = ((WpsActionServlet) getServlet()).getPortletConfig();
		// Set Library Name to that of the current library 
		String libraryName              = ppe.getCurrLibrary().getName();
		if (log.isDebugEnabled()) {
			log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "libraryName = " + libraryName);
		}
		String userName                 = pRequest.getUser().getFullName();            
		if (log.isDebugEnabled()) {
			log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "userName = " + userName);
		}
		boolean isDoc 			= ((PDMViewBean)currBean).getCurrDoc() != null;
		if (log.isDebugEnabled()) {
			log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "isDoc = " + isDoc);
			log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "currDoc = " + ((PDMViewBean)currBean).getCurrDoc());
		}
		String introMessage 		= getIntroMessage(pRequest, (PDMViewBean)currBean, isDoc, isNew, isModified);
		String resourceFields 		= getResourceFields(sendLinkValueObject, pRequest, (PDMViewBean)currBean, isDoc, isNew, isModified);
		String descriptionTitle   	= ResourceHandler.getMessage(pRequest.getLocale(),
			"sendLinkDescription",
			ppe);
		String description        	= sendLinkValueObject.getLinkDescription();
		// The charset from the request's RunData is used in three places: the meta tag, the MIME
		// type and the sendMessage call. This keeps the declared encoding in line with the
		// encoding used to send.
		String charset = RunData.from(pRequest).getCharSet();
		StringBuffer body = new StringBuffer();
		body.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
		body.append("<html xmlns=\"http://www.w3.org/1999/xhtml\"><head>");
		body.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=");
		body.append(charset);
		body.append("\">");
		body.append("</head><body>");
		body.append("<p>").append(introMessage).append("</p>");
		body.append("<p>").append(resourceFields).append("</p>");
		// The note is added only when it contains something other than whitespace; it comes from
		// the user, so it is escaped.
		if((description != null)&&(description.trim().length() > 0)) {
			body.append("<p>")
			  .append(descriptionTitle)
			  .append("<br />")
			  .append(escapeHtml(description))
			  .append("</p>");
		   }
		if(isDoc) {
			body.append("<p>").append(getDocumentLink(sendLinkValueObject, pRequest, (PDMViewBean)currBean)).append("</p>");
			}
		body.append("<p>").append(getFolderLink(sendLinkValueObject, pRequest, (PDMViewBean)currBean)).append("</p>");        
		body.append("</body></html>");
		if (log.isDebugEnabled()) {
			log.trace("sendLink",com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG,"Message Body: " + body.toString());
		}
		String idList               	= sendLinkValueObject.getLinkRecipients();                     
		// A blank or missing recipient list shows the no-recipients message, keeps the send-link
		// help page and returns to the failure page (the document or folder variant) without
		// sending. This early return also skips the help-file reset at the end.
		if((idList == null) || (idList.trim().length() == 0)) {
			if (log.isDebugEnabled()) {
				log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "No id's were submitted");
			}
			ResourceHandler.setupMessageBox(pRequest,
								new StringBuffer("DM_")
											.append("SEND_LINK")
											.append("_no_recipients_specified")
											.toString(),
								1,
								null,
								false,
								ppe);
			pSession.setAttribute("pdmHelpFile", "pdmSendLink");
			ActionForward forward = null;
			if(isDoc) {
				if (log.isDebugEnabled()) {
					log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "document no longer exists");
					}
				forward = setupDocumentFailure(mapping,
							pRequest, 
							pResponse,
							pConfig);
			  }
			else {
				if (log.isDebugEnabled()) {
					log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "folder no longer exists");
					}
				forward = setupFailure(mapping,
							pRequest,     
							pResponse,
							pConfig);
			  }
			return forward;
			}
	
		String [] theUserAddrs;
		// Recipients are split on commas, and StringTokenizer skips empty pieces, so "a,,b" gives
		// "a" and "b". Tokens are not trimmed, so "a, a" gives "a" and " a" as two entries. The
		// HashSet drops exact duplicates but does not keep the entered order.
		StringTokenizer st = new StringTokenizer(idList, ",");
		Set theIdSet                    = new HashSet() ;
		while(st.hasMoreTokens()) {
			String token = st.nextToken() ;
			theIdSet.add(token) ;                                        
			}                                        
	                                             
		theUserAddrs                    = (String[])theIdSet.toArray(new String[0]);
		if (log.isDebugEnabled()) {
			log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Id's: " + Arrays.asList(theUserAddrs));
			}
	                                        
		String subjectMessage       	= getSubject(pRequest, isNew, isModified, libraryName, userName, isDoc);
		// The SMTP host comes from the environment property "sendLinkSMTP"; when it is absent no
		// mail is sent, and the user sees the smtpNotConfigured box, filled with three empty
		// arguments.
		String smtpHost                 = (String)ppe.getEnvironmentProperties()
						    .get("sendLinkSMTP");
	
		if (smtpHost == null){
		   if (log.isDebugEnabled()) {
			   log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "No SMTP configured");
			   }
		   ResourceHandler.setupMessageBox(pRequest, 
								"smtpNotConfigured",
								1,
								new String[] {"", "", ""},
								false, 
								ppe);
		}
		else {
			try {
			// The sender's address is read from the portal user after casting it; any exception in
			// this block, including a failed cast, is caught below and reported as no link sent.
			String userEmail                = ((com.ibm.wps.puma.User) pRequest.getUser()).getMail();	
			if (log.isDebugEnabled()) {
				log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "userEmail = " + userEmail);
				}
			boolean success = false;
			// A sender without a mail address is logged as a warning, and success stays false, so
			// the user sees the no-link-sent box.
			if(userEmail == null) {
				if(log.isErrorEnabled()) {
					log.message("sendLink",
					com.ibm.icm.log.Log.MessageTypes.MESSAGE_TYPE_WARNING,
					"Link sender does not have an email address defined.  The sender's email address must be defined before he / she can send links."
					+  "  Sender = "
					+ pRequest.getUser());
					}
			}
			else {
				// The mail is sent from the sender's own address through the configured host, with
				// the MIME type set to HTML in the page charset.
				SendMailMsg  mailMsg = new SendMailMsg(ppe,
					   userEmail,
					   smtpHost);
				mailMsg.setMimeType( new StringBuffer("text/html; charset=")
					.append(charset)
					.toString());
				// sendMessage returns whether the send worked; false leads to the same
				// no-link-sent box as an exception.
				success =
					mailMsg.sendMessage(
					 subjectMessage,
					 body.toString(), 
					 theUserAddrs,
					 charset);
			}
			if(!success) {
				ResourceHandler.setupMessageBox(pRequest,
					new StringBuffer("DM_")
								.append("SEND_LINK")
								.append("_no_link_sent")
								.toString(),
					1,
					null ,
					false,                  
					ppe);                  
				if (log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Send Link Failed");
					}
	                 
				}                
			}                
			catch(Exception e) {
				// The stack trace is printed only when debug logging is on; the user sees the same
				// no-link-sent message either way.
				if (log.isDebugEnabled()) {
					log.trace("performAction", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_DEBUG, "Send Link Failed");
					e.printStackTrace();
				}
				ResourceHandler.setupMessageBox(pRequest,
		                                new StringBuffer("DM_")
							  .append("SEND_LINK")
							  .append("_no_link_sent")
							  .toString(), 
						1, 
						null, 
						false, 
						ppe);
			}
	                                        
		}
			// Reset the help file to the main page once the link has been handled
			pSession.setAttribute("pdmHelpFile", "pdmMain");
			// Every path past the recipient check, including a missing SMTP host and a failed
			// send, ends at the Success forward; failure is reported only through the message box
			// set above.
			if (log.isEntryExitEnabled()) {
				log.trace("sendLink", com.ibm.icm.log.Log.TraceTypes.TRACE_TYPE_EXIT, "mapping = Success");
				}
			return mapping.findForward("Success");
	}

	/**
	 * Holds the six form values between the request-based sendLink and the overload that builds
	 * the mail. Every field starts as null, and a null alignment or direction ends up written as
	 * the text null in the table markup.
	 */
	static class SendLinkValueObject {
		private String bidiAlignLeft 		= null;
		private String bidiAlignRight		= null;
		private String bidiDirLtr		= null;
		private String bidiDirRtl		= null;
		private String linkDescription 		= null;
		private String linkRecipients 		= null;

		public String getBidiAlignLeft() {
			return bidiAlignLeft;
			}

		 public String getBidiAlignRight() {
			return bidiAlignRight;
			}

		public String getBidiDirLtr() {
			return bidiDirLtr;
			}

		public String getBidiDirRtl() {
			return bidiDirRtl;
			}

		public String getLinkDescription() {
			return linkDescription;
			}

		public String getLinkRecipients() {
			return linkRecipients;
			}

		public void setBidiAlignLeft(String value) {
			bidiAlignLeft = value;
			}

		public void setBidiAlignRight(String value) {
			bidiAlignRight = value;
			}

		public void setBidiDirLtr(String value) {
			bidiDirLtr	= value;
			}

		public void setBidiDirRtl(String value) {
			bidiDirRtl	= value;
			}

		public void setLinkDescription(String value) {
			linkDescription = value;
			}

		public void setLinkRecipients (String value) {
			linkRecipients = value;
			}

		/**
		 * Starts with Object's identity string from super.toString, then lists all six fields, so
		 * trace output can tell separate value objects apart.
		 */
		public String toString() {
			StringBuffer sb = new StringBuffer();
			sb.append(super.toString()).append(", linkDescription = ").append(linkDescription);
			sb.append(", linkRecipients = ").append(linkRecipients);
			sb.append(", bidiDirLtr = ").append(bidiDirLtr).append(", bidiDirRtl = ").append(bidiDirRtl);
			sb.append(", bidiAlignLeft = ").append(bidiAlignLeft).append(", bidiAlignRight = ").append(bidiAlignRight);
			return sb.toString();
		}
	}
}
