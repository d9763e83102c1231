/*
 * Handles each mail portlet request and picks the single page to show for it. selectView first
 * reads the shared session state: the portlet data, the mail store, the sign-off flag and the
 * cached folder list. It then checks sign-on and connects the store. After that it tests the
 * action parameters in a fixed order, and the first one present wins. Each branch does its store
 * operation, sets request attributes such as mailFolder, mailMessage, replyBean or mailstatus, and
 * includes one page under the configured base directory. The other public methods parse message
 * and part ids, build outgoing or reply message beans, and send mail for selectView. The viewpart
 * branch is the only one that writes content to the response directly instead of including a page.
 */
package com.ibm.wps.portlets.wpsmail;

import com.ibm.wps.portlets.wpsmail.beans.WpsMailAttachement;
import com.ibm.wps.portlets.wpsmail.beans.WpsMailFolder;
import com.ibm.wps.portlets.wpsmail.beans.WpsMailMessage;
import com.ibm.wps.portlets.wpsmail.beans.WpsMailNlsBean;
import com.ibm.wps.portlets.wpsmail.beans.WpsMailPortletData;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

import javax.mail.AuthenticationFailedException;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;

/**
 * Select View
 */

public class WpsMailViewSelector  {

  /**
   * Page paths relative to the portlet data's JSP base directory; every branch of selectView
   * includes at most one of them and then returns.
   */
  private static final String VIEW_MESSAGE_JSP = "/WpsMailViewMessage.jsp";
  private static final String VIEW_ATTACHEMENT_JSP = "/WpsMailViewAttachement.jsp";
  private static final String FOLDER_JSP = "/WpsMailViewFolder.jsp";
  private static final String MANAGE_FOLDERS_JSP = "/WpsMailManageFolders.jsp";
  private static final String STATUS_JSP = "/WpsMailStatus.jsp";
  private static final String DEL_STATUS_JSP = "/WpsMailDelStatus.jsp";
  private static final String SIGNON_JSP = "/WpsMailSignon.jsp";
  private static final String COMPOSE_JSP = "/WpsMailCompose.jsp";
  private static final String LIST_FOLDER_JSP = "/WpsMailListFolder.jsp";
  /**
   * One shared localized message source; its strings go into the "mailstatus" request attribute
   * that the status pages read.
   */
  private static WpsMailNlsBean mailNlsBean 
					= WpsMailNlsBean.getInstance();

//	Decide the view
	public void selectView(PortletRequest request, 
				PortletResponse response,
				PortletConfig portletConfig) 
				throws PortletException, IOException {
		PrintWriter out = null;
		PortletSession session =  request.getPortletSession();
		Locale locale = request.getLocale();
		// Both mpd and mailStore are used with no null check, so both must already be in the
		// session before selectView runs.
		WpsMailPortletData mpd = (WpsMailPortletData)session.getAttribute("mpd");
		WpsMailStore mailStore = (WpsMailStore)session.getAttribute("mailStore");
		// Holds "true" once the signoff branch has run; from then on each request shows the
		// sign-on page until a matching password is posted.
		String isSignedOff = (String)session.getAttribute("signoff");
		// Session cache of the store's folders; the view branches load it only when it is null,
		// while the folder-management branches always reload it.
		Hashtable folderListHash = 
				(Hashtable)session.getAttribute("folderListHash");
		String jspBaseDirectory = mpd.getJspBaseDirectory();
		WpsMailFolder mailFolder = null;
		WpsMailMessage mailMessage = null; 
		WpsMailAttachement attachement = null;
		String subject = null;
		boolean success = true;
		
		// Get the action
		String pagenumStr = request.getParameter("pagenum");
		// Most of these parameters act only as presence flags, since only a non-null test is made
		// on them; folder, tofolder, newfolder, currentview, password and pagenum carry values.
		String prev = request.getParameter("prev");
		String next = request.getParameter("next");
		String send = request.getParameter("send");
		String folder = request.getParameter("folder");
		String tofolder = request.getParameter("tofolder");
		String currentview =  request.getParameter("currentview");
		String viewfolder = request.getParameter("viewfolder");
		String viewmessage = request.getParameter("viewmessage");
		String viewpart = request.getParameter("viewpart");
		String delete = request.getParameter("delete");
		String newfolder = request.getParameter("newfolder");
		String move = request.getParameter("move");
		// One value per checked message, each expected to be a numeric message id.
		String[] mailList = 
				request.getParameterValues("selectmail");
		String signoff = request.getParameter("signoff");
		String signon = request.getParameter("signon");
		String password = request.getParameter("password");
		String managefolders = request.getParameter("managefolders");
		String deletefolder = request.getParameter("deletefolder");
		String createfolder = request.getParameter("createfolder");
		String renamefolder = request.getParameter("renamefolder");
		String reply = request.getParameter("reply");
		String compose = request.getParameter("compose");
		String replyall = request.getParameter("replyall");
		
		int pagenum;
		int roundoff;

		// Exposes the portlet data to whichever page is included below.
		request.setAttribute("mpd", mpd);

		// Sign on again when the password matches the stored one
		if( signon != null && mailStore.getPassword().equals(password)) {
			// Clears the flag in the local variable as well as in the session, so the signed-off
			// check just below already lets this same request through.
			isSignedOff = "false";
			session.setAttribute("signoff","false");
		}
		if( isSignedOff != null && isSignedOff.equals("true")) {
			portletConfig.getContext()
					.include(jspBaseDirectory + SIGNON_JSP, 
					request, response);
			return;
		}

		// The store is connected before any action. An IllegalStateException leaves success true
		// and processing goes on. Every other failure logs, sets a localized mailstatus
		// (loginFailed also gets the exception text appended) and shows the status page.
		try {
			mailStore.connect();
		} catch (AuthenticationFailedException afe) {
			afe.printStackTrace(System.out);
			success = false;	
			request.setAttribute("mailstatus",
			mailNlsBean.getMessage("invalidCredentials", locale) 
			);
		} catch( NoSuchProviderException nsp ) {
			nsp.printStackTrace(System.out);
			success = false;	
			request.setAttribute("mailstatus",
			mailNlsBean.getMessage("protocolNotSupported", locale) 
			);
		} catch( MessagingException me ) {
			me.printStackTrace(System.out);
			success = false;
			String msg = 
				mailNlsBean.getMessage("loginFailed", locale) 
					+ me.getMessage();
			request.setAttribute("mailstatus", msg);
		} catch( IllegalStateException ise) {
			// Ignore it and continue
			;
		} catch( Exception e ) {
			success = false;
			e.printStackTrace(System.out);
			String msg = 
				mailNlsBean.getMessage("loginFailed", locale) 
					+ e.getMessage();
			request.setAttribute("mailstatus", msg);
		}	
		if( ! success ) {
			portletConfig.getContext()
				.include(jspBaseDirectory + STATUS_JSP, 
					request, response);
			return;
		} 		
		int msgsPerPage = mpd.getMsgsPerPage();
		pagenum = 1;
		roundoff =0 ;
		// A missing pagenum is null, which makes parseInt throw NumberFormatException, so the page
		// falls back to 1. For example "3" gives 3, while null or "abc" give 1.
		try {
			pagenum = Integer.parseInt(pagenumStr);
		} catch (NumberFormatException nfe) {
			pagenum = 1;
		}
		// Stored on the portlet data so the folder page can pick the slice of messages for this
		// page.
		mpd.setPageNum(pagenum);
		// Get the new Folder
		if( viewfolder != null || prev != null || next !=null) 
		{
			// viewfolder, prev and next all show the folder named by "folder". If getFolderBean
			// fails, mailFolder stays null and the folder page is still included.
			try {
					if(folderListHash == null) {
						folderListHash = mailStore.getAllFolders();
					}
					mailFolder = mailStore.getFolderBean(folder, false);
			} catch(WpsMailException me) {
				me.printStackTrace(System.out);
			}
			request.setAttribute("mailFolder",mailFolder);		
			session.setAttribute("folderListHash",folderListHash);
			
			portletConfig.getContext()
				.include(jspBaseDirectory + FOLDER_JSP, 
					request, response);

			return;
		}
		// Get the message
		if( viewmessage != null )
		{
			// Any WpsMailException from viewMessage is shown as the localized accessingDeleted
			// status rather than as the message page.
			try {
				mailMessage = viewMessage(request, response, mailStore); 
			} catch ( WpsMailException me) {
				request.setAttribute("mailstatus",
					mailNlsBean.getMessage("accessingDeleted", 
					locale));
				portletConfig.getContext()
					.include(jspBaseDirectory + STATUS_JSP, 
					request, response);
				return;
			}
			request.setAttribute("mailMessage",mailMessage);		
			portletConfig.getContext()
					.include(jspBaseDirectory 
					+ VIEW_MESSAGE_JSP, request, response);
			return;

		}
		// Get Message part	
		if( viewpart != null ) {
			// Writes the part's content as the whole response instead of including a page.
			PrintWriter writer = null;
			String contentMsg = null;
			try {
				// Write the part content directly to the response
				ServletResponse servletResponse = (ServletResponse)response;
				// reset discards anything already buffered so that only the part's bytes are sent.
				// If the response is already committed, reset throws IllegalStateException, which
				// is only printed.
				try {
					servletResponse.reset();
				} catch(java.lang.IllegalStateException ill) {
					System.out.println
					("Illegal StateException: " + ill.getMessage());
				}
				// The sandbox policy makes browsers treat the content as a script-free,
				// unique-origin document, and nosniff stops them from guessing a type other than
				// the declared one.
				if (servletResponse instanceof HttpServletResponse) {
					HttpServletResponse httpResponse = 
						(HttpServletResponse)servletResponse;
					// Show the part in an isolated, script-free context
					httpResponse.setHeader("Content-Security-Policy", "sandbox");
					httpResponse.setHeader("X-Content-Type-Options", "nosniff");
				}
				writer = 
					servletResponse.getWriter();
				attachement = viewMessagePart(request, response, mailStore); 
				((ServletResponse)response).setContentType(
						attachement.getContentType());
				writer.println(attachement.getContent());
			} catch ( Exception me) {
				me.printStackTrace(System.out);
				if (response instanceof HttpServletResponse
						&& !((HttpServletResponse)response).isCommitted()) {
					((HttpServletResponse)response).sendError(
						HttpServletResponse.SC_NOT_FOUND);
				}
			}

			return;

		}
		// Compose the message
		if(compose != null ) {
			// Compose reuses the reply filler with all=true, so any from, to, cc, bcc or subject
			// on the request prefill the form, with "from" becoming To and "to" becoming From.
			try {
				mailMessage = 
					fillBeanForReply(request, 
							response, mailStore, true);
			} catch (IOException ioe) {
				ioe.printStackTrace(System.out);
			}
			request.setAttribute("replyBean", mailMessage);		
			portletConfig.getContext()
				.include(jspBaseDirectory + COMPOSE_JSP, 
					request, response);
			return;
		}
		// reply or replyall -- fill bean and compose
		if( reply != null || replyall != null) {
			// replyall also copies cc and bcc. A plain reply copies only the addresses and the
			// subject.
			try {
				if( replyall != null ) {
					mailMessage = 
						fillBeanForReply(request, 
								response, mailStore, true);
				} else {
					mailMessage = 
						fillBeanForReply(request, 
								response, mailStore, false);
				}
			} catch (IOException ioe) {
				ioe.printStackTrace(System.out);
			}
			subject = mailMessage.getSubject();
			
			// Adds the prefix unless it is already there, for example "Lunch" becomes "Re:Lunch"
			// and "Re:Lunch" stays the same. The test is case-sensitive, so "RE:x" becomes
			// "Re:RE:x", and a null subject becomes just "Re:".
			if( subject != null && ! subject.startsWith("Re:")) {
				subject = new StringBuffer().append("Re:")
							.append(subject).toString();
			} else {
				if( subject == null ) {
					subject = "Re:";
				}
			}
			mailMessage.setSubject(subject);
			request.setAttribute("replyBean", mailMessage);		
			portletConfig.getContext()
				.include(jspBaseDirectory + COMPOSE_JSP, 
					request, response);
			return;

		}
		// Send Message
		if(send != null ) {
			try {
				// If sending fails, sendMessage has already put the entered message in replyBean
				// and a reason in mailstatus, so the compose page is shown again filled in. On
				// success, the status page shows msgSent.
				sendMessage(request, response, mailStore); 
			} catch ( WpsMailException me) {
				success = false;
				portletConfig.getContext()
					.include(jspBaseDirectory 
						+ COMPOSE_JSP, request, response);
				me.printStackTrace(System.out);
			}
			if( success ) {
				portletConfig.getContext()
					.include(jspBaseDirectory 
					+ DEL_STATUS_JSP, request, response);
			}

			return;
		}
		// Delete the message
		if(delete != null ) {
			// 1. Delete it
			if( mailList != null ) {
				// An id that does not parse leaves 0 in its slot, and that 0 is still passed to
				// the store.
				int[] mailIds = new int[mailList.length];
				for(int i = 0; i < mailList.length; i++) {
					try {
						mailIds[i] = Integer.parseInt(mailList[i]);
					} catch (NumberFormatException nfe) {
						// Do Nothing
						;
					}
				}
				// Deletes from the folder named by "folder", the folder the messages were listed
				// from.
				mailStore.delete(folder, mailIds);
			}
			// 2. Which View
			if( currentview != null && currentview.equals("messageview")) {	
			// View the description
				request.setAttribute("mailstatus", 
					mailNlsBean.getMessage("successDeleted", 
					locale));
				// From the single-message view only a status line is shown. From a list, the same
				// folder is reloaded so the removed messages disappear.
				portletConfig.getContext()
					.include(jspBaseDirectory + DEL_STATUS_JSP, 
						request, response);
			} else {
				try {
					if(folderListHash == null) {
						folderListHash = mailStore.getAllFolders();
					}
					mailFolder = mailStore.getFolderBean(folder, false);
				} catch(WpsMailException me) {
					me.printStackTrace(System.out);
				}
			// View the Messages List
				request.setAttribute("mailFolder",mailFolder);		
				session.setAttribute("folderListHash",folderListHash);
				portletConfig.getContext()
					.include(jspBaseDirectory + FOLDER_JSP, 
						request, response);
			}
			return;
		}

		// Move the message
		if(move != null ) {
			// 1. Move it
			if( mailList != null ) {
				int[] mailIds = new int[mailList.length];
				for(int i = 0; i < mailList.length; i++) {
					try {
						mailIds[i] = Integer.parseInt(mailList[i]);
					} catch (NumberFormatException nfe) {
						;// Do nothing
					}
				}	
				// A failed move shows msgNotMoved and stops, so neither the message view nor the
				// folder view is shown.
				try {
					mailStore.move(folder, tofolder, mailIds);
				} catch (Exception me) {
					request.setAttribute("mailstatus", 
						mailNlsBean.getMessage("msgNotMoved", 
						locale));
					portletConfig.getContext()
						.include(jspBaseDirectory + STATUS_JSP, 
						request, response);
					return;
				}
			}
			// 2. Which View
			if( currentview != null && currentview.equals("messageview")) {	
			// View the description
				request.setAttribute("mailstatus", 
					mailNlsBean.getMessage("msgMoved",locale));
				portletConfig.getContext()
					.include(jspBaseDirectory + DEL_STATUS_JSP, 
						request, response);
			} else {
				try {
					if(folderListHash == null) {
						folderListHash = mailStore.getAllFolders();
					}
					mailFolder = mailStore.getFolderBean(folder, false);
				} catch(WpsMailException me) {
					me.printStackTrace(System.out);
				}
			// View the Messages List
				request.setAttribute("mailFolder",mailFolder);		
				session.setAttribute("folderListHash",folderListHash);
				portletConfig.getContext()
					.include(jspBaseDirectory + FOLDER_JSP, 
						request, response);
			}
			return;
		}
		// Signoff
		if(signoff != null ) {
			try {
				// A failed disconnect is only logged. The session is still marked signed off, so
				// later requests show the sign-on page.
				mailStore.disconnect();
			} catch(WpsMailException me) {
				me.printStackTrace(System.out);
			}
			session.setAttribute("signoff","true");
			portletConfig
				.getContext()
					.include(jspBaseDirectory + SIGNON_JSP, request, response);
			return;
		}	
		// Manage the folders
		if(managefolders != null) {
			// Always reloads the folder list rather than using the session cache, so the
			// management page reflects the store.
			folderListHash = mailStore.getAllFolders();
			session.setAttribute("folderListHash",folderListHash);
			portletConfig
				.getContext()
					.include(jspBaseDirectory + MANAGE_FOLDERS_JSP, 
					request, response);
			return;
		}
		// Create new folder
		if(createfolder != null) {
			String err_msg = null;
			// A missing or whitespace-only name skips the store call but still shows the
			// management page.
			if(newfolder != null && !newfolder.trim().equals("")) {
				try {
					mailStore.createFolder(newfolder);
				} catch(WpsMailException me) {
					err_msg = me.getMessage();
					request.setAttribute("mailstatus", err_msg);
				}
				// Reloaded even when creation failed, and in that case mailstatus carries the
				// exception text.
				folderListHash = mailStore.getAllFolders();
				session.setAttribute("folderListHash",folderListHash);
			}
			portletConfig
				.getContext()
					.include(jspBaseDirectory + MANAGE_FOLDERS_JSP, 
					request, response);
			return;
		}
		// Delete Folder
		if(deletefolder != null) {
			String err_msg = null;
			// Same rule as create: a blank folder name does nothing except redisplay the
			// management page.
			if(folder != null && !folder.trim().equals("") ) {
				try {
					mailStore.deleteFolder(folder);
				} catch(WpsMailException me) {
					err_msg = me.getMessage();
					request.setAttribute("mailstatus", err_msg);
				}
					folderListHash = mailStore.getAllFolders();
					session.setAttribute("folderListHash",folderListHash);
			}
			portletConfig
				.getContext()
					.include(jspBaseDirectory + MANAGE_FOLDERS_JSP, 
					request, response);
			return;
		}
		// Rename folder
		if(renamefolder != null) {
			String err_msg = null;
			// Renaming needs both a non-blank new name and a non-blank current folder; otherwise
			// the page is only redisplayed.
			if(newfolder != null && !newfolder.trim().equals("")) {
				if(folder != null && !folder.trim().equals("") ) {
					try {
						mailStore.renameFolder(folder, newfolder);
					} catch(WpsMailException me) {
						err_msg = me.getMessage();
						request.setAttribute("mailstatus", err_msg);
					}
					folderListHash = mailStore.getAllFolders();
					session.setAttribute("folderListHash",folderListHash);
				}
			}
			portletConfig
				.getContext()
					.include(jspBaseDirectory + MANAGE_FOLDERS_JSP, 
					request, response);
			return;
		}
		
		//Default action is to display folders
		folderListHash = mailStore.getAllFolders();
		session.setAttribute("folderListHash",folderListHash);
		portletConfig
			.getContext()
				.include(jspBaseDirectory + LIST_FOLDER_JSP, 
				request, response);
		return;
	}


// View message and process the action
	public WpsMailMessage viewMessage(PortletRequest request, 
						PortletResponse response, 
						WpsMailStore mailStore) throws WpsMailException {
		// A missing msgid, a non-numeric msgid or an msgid of 0 all leave msgid at 0, so null is
		// returned without a store call. Any store failure is turned into a WpsMailException.
		String msgidStr = request.getParameter("msgid");
		String folder = request.getParameter("folder");
		int msgid = 0;
		WpsMailMessage mailMessage = null;
		if( msgidStr != null) {
			try {
				msgid = Integer.parseInt(request.getParameter("msgid"));
			} catch (NumberFormatException mfe) {
				msgid = 0;
			}
		}
		if( msgid !=0 ) {
			try {
				mailMessage = mailStore.getMessageBean(folder, msgid);
			} catch(Exception me ) {
				me.printStackTrace(System.out);
				throw new WpsMailException("You might be trying to view a deleted message");
			}
		}
		return mailMessage;
	}

// View a message part
	public WpsMailAttachement viewMessagePart(PortletRequest request, 
						PortletResponse response, 
						WpsMailStore mailStore) throws IOException, WpsMailException {
		String msgidStr = request.getParameter("msgid");
		String partidStr = request.getParameter("partid");
		String folder = request.getParameter("folder");
		String contentPart = null;
		WpsMailAttachement attachement = null;
		int msgid = 0, partid = 0;
		// Both ids are parsed in one try block, so msgid "4" with partid "x" leaves msgid 4 and
		// partid 0, which then fails the check below.
		if( msgidStr != null && partidStr != null) {
			try {
				msgid = Integer.parseInt(msgidStr);
				partid = Integer.parseInt(partidStr);
			} catch (NumberFormatException mfe) {
				;
			}
		}
		// Zero ids or a missing folder raise "Expected params not found"; store failures raise
		// "Could not retrieve message part". selectView turns both into a 404.
		if( msgid == 0 || partid == 0 || folder == null) {
			throw new WpsMailException("Expected params not found");
		} else {
			try {
				attachement = mailStore.getPartAttachement(folder, msgid, partid);
			} catch(Exception msgE) { 
				System.out.println("Exception " + msgE.getMessage());
				throw new WpsMailException("Could not retrieve message part");
			}
		}
		return  attachement;
	}

// Send message
	public void sendMessage(PortletRequest request, 
							PortletResponse response, 
							WpsMailStore mailStore) throws WpsMailException{
		boolean success = true;
		WpsMailMessage msg = null;
		String reason = null;
		Locale locale = request.getLocale();
		try {
			String to = request.getParameter("to");
			String cc = request.getParameter("cc");
			String bcc = request.getParameter("bcc");
			String subject = request.getParameter("subject");
			String body = request.getParameter("body");
			// The sender is built from the portlet data as user@host, so user u and host h give
			// "u@h". The mail host is used here, not the SMTP host.
			String host = mailStore.getMailPortletData().getHost();
			String smtpHost = mailStore.getMailPortletData().getSMTPHost();
			String user = mailStore.getMailPortletData().getUser();
			String from = new StringBuffer().append(user)
								.append("@")
								.append(host).toString();
			msg = new WpsMailMessage();
			msg.setTo(to);
			msg.setFrom(from);
			msg.setCc(cc);
			msg.setBcc(bcc);
			msg.setSubject(subject);
			msg.setSentDate(new Date());
			msg.setText(body);
			// Set before sending so that, if sending fails, the compose page can redisplay what
			// was entered.
			request.setAttribute("replyBean", msg);
			mailStore.send(msg);
		} catch( MessagingException me ) {
			success = false;
			reason = me.getMessage();
			me.printStackTrace(System.out);
		} catch(Exception e) {
			success = false;
			reason = e.getMessage();
		}
		// Failures always get mailstatus set to msgNotSent followed by ". " and the reason before
		// the exception is thrown to the caller. Success only sets msgSent.
		if(success) {
			request.setAttribute("mailstatus", 
				mailNlsBean.getMessage("msgSent",locale));
		} else {
			request.setAttribute("mailstatus", 
				mailNlsBean.getMessage("msgNotSent",locale)
				+ ". " +reason );
			throw new WpsMailException("Could not send message");
		}
		return;
	}

// Fill bean for reply
	public WpsMailMessage fillBeanForReply(PortletRequest request, 
							PortletResponse response, 
							WpsMailStore mailStore, 
							boolean all) throws IOException{

		// Swaps the addresses of the original message: its "from" becomes the reply's To and its
		// "to" becomes the reply's From. The subject is copied unchanged, and the caller adds the
		// "Re:" prefix.
		WpsMailMessage replyBean = new WpsMailMessage();
		String from = request.getParameter("from");
		String to = request.getParameter("to");
		String cc = request.getParameter("cc");
		String bcc = request.getParameter("bcc");
		String subject = request.getParameter("subject");

		if( null != from ) replyBean.setTo(from);

		if( null != to ) replyBean.setFrom(to);
		// cc and bcc are carried over only when all is true, as for reply-all and compose.
		if( all && (null != cc )) {
			replyBean.setCc(cc);
		}
		if( all && (null != bcc )) {
			replyBean.setBcc(bcc);
		}
		if( null != subject ) {
			replyBean.setSubject(subject);
		}

		return replyBean;
	}


}
