/*
 * Renders the full-HTML or reduced (non-CSS) view of a portlet that reads mail, calendar,
 * contacts, notes and tasks from a configured groupware server over http or https. doView checks
 * the saved connection settings, then restores or creates the per-session WpsExchangeXslBean,
 * which carries the paging start and the selected folder between requests. It then dispatches on
 * nameOfPortlet to one of the doing* methods. Each of these picks an XSL stylesheet under
 * getXSLDir, passes localized labels and namespaced form names as transformer parameters, and
 * fetches transformed server output through getXMLResults. When a single-item fetch yields nothing
 * usable, the matching *FolderData method renders the folder listing or includes the server error
 * page, and contentsLink values from the request pass through isServerLink before they are
 * fetched.
 */
package com.ibm.wps.portlets.exchange2000;

import com.ibm.wps.engine.RunData;
import com.ibm.wps.portlets.syncConfig.WpsSyncConfig;
import com.ibm.wps.portlets.syncConfig.WpsSyncPim;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;
import java.util.Locale;
import java.util.Vector;

import javax.xml.transform.Transformer;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletData;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.jetspeed.portlet.UnavailableException;
import org.apache.xpath.objects.XNumber;
import org.apache.xpath.objects.XString;

/**
 * Controller for the HTML markup path; it reads and writes inherited state (protocol,
 * pimApplication, maxPerDisplay, nameOfPortlet, context, portletLog) and uses inherited helpers,
 * and it either writes markup straight to the response writer or includes a JSP.
 */
public class WpsExchangeHtmlController extends WpsExchangeBaseController
{
	private static final String COPYRIGHT =
		  "Product #5724-C94,  (C) COPYRIGHT Sample Vendor Inc.,"
		+ " 2002. All Rights Reserved * Licensed Materials - Property of Sample Vendor "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

	/**
	 * Stylesheet root returned by getXSLDir whenever usingPocketPC is false. It is static and not
	 * final, so reassigning it changes the directory for every instance at once.
	 */
	protected static String XSL_DIR = "/WEB-INF/exchange2000/html/xsl/";

	/**
	 * Adds nothing beyond the base controller's initialization.
	 */
	public void init(PortletConfig config)
		throws UnavailableException
	{
		super.init(config);
	}

	/**
	 * Maps the device flag to a stylesheet root. Callers append relative names such as
	 * mail/inbox.xsl, so both roots must end with a slash and hold the same relative layout.
	 */
	public String getXSLDir(boolean usingPocketPC)
	{
		if (!usingPocketPC)
		{
			return XSL_DIR;
		}
		else
		{
			return "/WEB-INF/exchange2000/ppc/xsl/";
		}

	}

	/**
	 * Entry point for every view render. The order of steps matters: the configuration check runs
	 * first so nothing is fetched without credentials, protocol is settled before any URL is
	 * built, and paging and folder state are resolved and stored in the session bean before the
	 * per-portlet method reads them back.
	 */
	public void doView(PortletRequest request, PortletResponse response)
		throws PortletException, IOException
	{
		// With isRushmore set, the sync object from setupSyncPim has its states reset at the start
		// of each view render; it must be a WpsSyncConfig or the cast throws ClassCastException.
		if (super.isRushmore)
		{
			WpsSyncPim syncPim = setupSyncPim(request.getPortletSession());
			((WpsSyncConfig) syncPim).resetStates();
		}
		// Connection settings come from per-user PortletData and are cast to String, so a stored
		// value of another type makes these casts fail.
		PortletData portData = request.getData();
		String serverName = (String) portData.getAttribute("serverName");
		String fromAddress = (String) portData.getAttribute("fromAddress");
		String userName = (String) portData.getAttribute("userName");
		String password = (String) portData.getAttribute("password");
		// If any of the four settings is null or whitespace-only, the configuration page is
		// included instead of contacting the server; the return stops the rest of the view from
		// running with partial credentials.
		if (serverName == null
			|| serverName.trim().equals("")
			|| userName == null
			|| userName.trim().equals("")
			|| password == null
			|| password.trim().equals("")
			|| fromAddress == null
			|| fromAddress.trim().equals(""))
		{
			super.context.include(
				"/WEB-INF/exchange2000/WpsExchangeConfigure.jsp",
				request,
				response);
			return;
		}

		// protocol is an inherited field reset on every call, so a previous https render does not
		// carry over to a plain one; every URL built below and isServerLink read it.
		super.protocol = "http://";
		String secureConn = (String) portData.getAttribute("secureConnection");
		// Only the exact text true enables https; any other value, including TRUE or a missing
		// attribute, stays on http.
		if (secureConn != null && secureConn.equals("true"))
		{
			// Sets a JVM-wide system property that adds a package prefix for URL protocol
			// handlers, so its effect is process-wide rather than per request.
			System.setProperty(
				"java.protocol.handler.pkgs",
				"com.ibm.net.ssl.internal.www.protocol");
			super.protocol = "https://";
		}

		// setupEditBean receives the raw settings and the base maxPerDisplay; the returned bean is
		// then updated by the rest of this method and by the doing* methods (device flag,
		// justStarted, doingMail, URIs, current date).
		WpsExchangeEditBean exchangeEditBean =
			setupEditBean(
				serverName,
				userName,
				password,
				fromAddress,
				super.maxPerDisplay,
				secureConn,
				request);
		boolean usingPocketPC = false;
		// Clients without the HTML_CSS capability get the reduced stylesheets, because every later
		// getXSLDir call reads the flag set here through getUsingPocketPC.
		if (!request.getClient().isCapableOf(Capability.HTML_CSS))
		{
			exchangeEditBean.setUsingPocketPC(true);
		}

		PortletSession session = request.getPortletSession();
		// One WpsExchangeXslBean per portlet session, stored under exchangeXslBean; it carries the
		// start number, folder name and user name between requests, holds the current response and
		// hands out the transformers.
		WpsExchangeXslBean xslBean =
			(WpsExchangeXslBean) session.getAttribute("exchangeXslBean");
		if (xslBean == null)
		{
			// Created on the first render of a session and given this controller.
			xslBean = new WpsExchangeXslBean(this);
			session.setAttribute("exchangeXslBean", xslBean);
		}

		String startNumberText = xslBean.getStartNumberText();
		String newStartNumberText = request.getParameter("startNumber");

		// A startNumber request parameter, when present, replaces the stored value; with no
		// parameter the stored value is kept. For example, stored 6 with no parameter stays 6,
		// while a parameter of 11 gives 11.
		if (newStartNumberText != null
			&& (startNumberText == null
				|| startNumberText.trim().equals("")
				|| !newStartNumberText.equals(startNumberText)))
		{
			startNumberText = newStartNumberText;
		}

		// A blank or missing start falls back to the first item; mailFolderData later parses this
		// text with new Integer, so it must be numeric.
		if (startNumberText == null || startNumberText.trim().equals(""))
		{
			startNumberText = "1";
		}

		// First render for this edit bean: the inbox is located on the server, and the last path
		// segment of its URL becomes the folder name, so a found URL ending in /Inbox gives Inbox.
		if (exchangeEditBean.getJustStarted())
		{
			super.pimApplication = null;
			WpsExchangeFolderUtils wpsEFUtils =
				new WpsExchangeFolderUtils(portData, super.portletLog);
			String urlString =
				wpsEFUtils.findFolder(
					serverName,
					userName,
					userName,
					password,
					"inbox");
			if (urlString != null && !urlString.equals(""))
			{
				int slashLoc = urlString.lastIndexOf("/");
				// With no slash in the URL the name stays null, and the settings fallback below
				// applies.
				if (slashLoc != -1)
				{
					super.pimApplication = urlString.substring(slashLoc + 1);
				}

			}

			// Falls back to the folderForPim portlet setting when discovery fails or yields an
			// empty segment, and logs the value used.
			if (super.pimApplication == null || super.pimApplication.equals(""))
			{
				super.pimApplication =
					request.getPortletSettings().getAttribute("folderForPim");
				super.portletLog.info(
					"WpsExchangeHtmlController::doView:: couldn't find folder, so using default values: "
						+ super.pimApplication);
			}
			// Cleared so that later renders in the same session take the else branch and reuse the
			// stored folder.
			exchangeEditBean.setJustStarted(false);
		}
		else
		{
			// Restores the folder chosen earlier in the session; the request may switch it.
			super.pimApplication = xslBean.getPimApplication();
			String newPimApplication = request.getParameter("pimApplication");
			// A missing parameter and the literal text null are both treated as no new choice.
			if (newPimApplication != null && !newPimApplication.equals("null"))
			{
				if (super.pimApplication == null
					|| super.pimApplication.trim().equals("")
					|| !newPimApplication.equals(super.pimApplication))
				{
					// Switching to a different folder resets paging to the first item. Example:
					// stored Inbox, request Sent Items, start 11 becomes 1; the same folder name
					// keeps the current start.
					startNumberText = "1";
					super.pimApplication = newPimApplication;
				}
			}
		}

		// Stores the resolved state before anything is rendered, so the doing* methods and the
		// next request read the same values.
		xslBean.setStartNumberText(startNumberText);
		xslBean.setPimApplication(super.pimApplication);
		xslBean.setUserName(userName);
		xslBean.setResponse(response);
		// The session bean keeps the plain folder name, while the inherited field, and every URL
		// later built from it, uses the encodeTheUrl form; swapping these steps would store the
		// encoded name in the session.
		super.pimApplication = encodeTheUrl(super.pimApplication);
		// Defaults to 5 when unset; a non-numeric saved value throws NumberFormatException from
		// new Integer.
		String maxPerDisplayText = (String) portData.getAttribute("maxPerDisplay");
		if (maxPerDisplayText == null)
		{
			maxPerDisplayText = "5";
		}
		int maxPerDisplay = new Integer(maxPerDisplayText).intValue();
		// Cleared before dispatch and set again only after the mail path, so the bean reflects
		// whether the last render was mail.
		exchangeEditBean.setDoingMail(false);

		// nameOfPortlet selects the view. Notes and Tasks share one method that picks its folder
		// internally, and any other name, including an unknown one, renders mail.
		if (super.nameOfPortlet.equals("Calendar"))
		{
			doingCalendar(request, response, secureConn, exchangeEditBean, xslBean);

		}
		else if (super.nameOfPortlet.equals("Contacts"))
		{
			doingContacts(request, response, exchangeEditBean, xslBean);

		}
		else if (super.nameOfPortlet.equals("Notes"))
		{
			doingNotesOrTask(request, response, exchangeEditBean, xslBean);

		}
		else if (super.nameOfPortlet.equals("Tasks"))
		{
			doingNotesOrTask(request, response, exchangeEditBean, xslBean);

		}
		else
		{
			doingMail(
				request,
				response,
				super.pimApplication,
				exchangeEditBean,
				xslBean);
			exchangeEditBean.setDoingMail(true);
		}
		return;
	}

	/**
	 * Renders the mail views. Button presses are tested first: compose, forward, reply or
	 * reply-all lead to a compose or response form. Without a button, a contentsLink opens one
	 * message, or a draft for editing, and with neither the folder listing is shown. Fetches that
	 * return empty output fall back to mailFolderData.
	 */
	private void doingMail(
		PortletRequest request,
		PortletResponse response,
		String pimApplication,
		WpsExchangeEditBean exchangeEditBean,
		WpsExchangeXslBean xslBean)
		throws PortletException, IOException
	{
		// Settings are read again from PortletData rather than passed in from doView.
		PortletData portData = request.getData();
		PrintWriter writer = response.getWriter();
		String serverName = (String) portData.getAttribute("serverName");
		String fromAddress = (String) portData.getAttribute("fromAddress");
		String userName = (String) portData.getAttribute("userName");
		String password = (String) portData.getAttribute("password");
		// Defaults to 5 when unset; a non-numeric value throws NumberFormatException.
		String maxPerDisplayText = (String) portData.getAttribute("maxPerDisplay");
		if (maxPerDisplayText == null)
		{
			maxPerDisplayText = "5";
		}
		int maxPerDisplay = new Integer(maxPerDisplayText).intValue();
		String urlString = "";
		// Image submit buttons send name.x and name.y coordinates, so the presence of a .x
		// parameter means that button was pressed; its value is not used.
		String composeSelected = request.getParameter("composeSelected.x");
		String forwardSelected = request.getParameter("forwardSelected.x");
		String replySelected = request.getParameter("replySelected.x");
		String replyAllSelected = request.getParameter("replyAllSelected.x");
		String contentsLink = request.getParameter("contentsLink");
		String runStyleSheet = "";
		// Request charset from the portal run data, passed to encodeTheSubject when a message link
		// is opened.
		RunData runData = RunData.from(request);
		String charSet = runData.getCharSet();
		// These settings build fallback URLs of the form protocol + server / folderForExchange /
		// user / folder whenever findFolder finds nothing.
		String folderForDraft =
			request.getPortletSettings().getAttribute("folderForDraft");
		String folderForExchange =
			request.getPortletSettings().getAttribute("folderForExchange");
		
		WpsExchangeFolderUtils wpsEFUtils;
		// Property list sent with single-message fetches: the first and last entries wrap DAV
		// property names for recipients, sender, subject and both body forms. The initial capacity
		// of 11 equals the 11 entries, and the fragments declare the d and e prefixes but not a.
		Vector returnProps = new Vector(11, 2);

		returnProps.add("<a:prop xmlns:d='urn:schemas:mailheader:' xmlns:e='urn:schemas:httpmail:'>");
		returnProps.add("<a:href/>");
		returnProps.add("<a:isfolder/>");
		returnProps.add("<d:to/>");
		returnProps.add("<d:cc/>");
		returnProps.add("<d:bcc/>");
		returnProps.add("<e:fromemail/>");
		returnProps.add("<e:subject/>");
		returnProps.add("<e:htmldescription/>");
		returnProps.add("<e:textdescription/>");
		returnProps.add("</a:prop>");

		// Buttons are tested before contentsLink, so pressing reply while a link parameter is also
		// present yields the reply form rather than the message view.
		if (composeSelected != null
			|| forwardSelected != null
			|| replySelected != null
			|| replyAllSelected != null)
		{
			String replyLink = "";
			// No checked rows become an empty array, so the length tests below need no null
			// checks.
			String[] messageNumber =
				request.getParameterValues("messageNumber");
			if (messageNumber == null)
			{
				messageNumber = new String[0];
			}

			wpsEFUtils =
				new WpsExchangeFolderUtils(portData, super.portletLog);
			// The drafts folder is looked up on every button press and handed to createDraftList
			// before any form is rendered; if it is not found, the configured draft path is used
			// and logged.
			String tempUrlString =
				wpsEFUtils.findFolder(
					serverName,
					userName,
					userName,
					password,
					"drafts");
			if (tempUrlString == null || tempUrlString.equals(""))
			{
				tempUrlString =
					super.protocol
						+ serverName
						+ "/"
						+ folderForExchange
						+ "/"
						+ userName
						+ "/"
						+ folderForDraft;
				super.portletLog.info(
					"WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values for draft: "
						+ tempUrlString);
			}
			createDraftList(
				request,
				tempUrlString,
				userName,
				password,
				exchangeEditBean,
				xslBean);

			// URL of the current folder, built from the encoded folder name; compose fetches it.
			urlString =
				super.protocol
					+ serverName
					+ "/"
					+ folderForExchange
					+ "/"
					+ userName
					+ "/"
					+ pimApplication;
			// Compose renders compose.xsl over the current folder; if the server returns nothing,
			// the folder view is shown instead.
			if (composeSelected != null)
			{
				runStyleSheet =
					getXSLDir(exchangeEditBean.getUsingPocketPC())
						+ "mail/compose.xsl";
				Transformer transformer =
					xslBean.getHtmlProcessor(runStyleSheet);

				// Localized labels are looked up in the exchange2000 bundle for the request locale
				// and passed as stylesheet parameters. Each mail transformer in this class gets
				// its own copy of this list, so a new label has to be added to every block that
				// should show it.
				transformer.setParameter(
					"nlsAdd",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"add",
						request.getLocale()));
				transformer.setParameter(
					"nlsUpdate",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"update",
						request.getLocale()));
				transformer.setParameter(
					"nlsDelete",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"delete",
						request.getLocale()));
				transformer.setParameter(
					"nlsCancel",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"cancel",
						request.getLocale()));
				transformer.setParameter(
					"nlsSave",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"save",
						request.getLocale()));
				transformer.setParameter(
					"nlsSubject",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"subject",
						request.getLocale()));
				transformer.setParameter(
					"nlsSend",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"send",
						request.getLocale()));
				transformer.setParameter(
					"nlsTo",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"to",
						request.getLocale()));
				transformer.setParameter(
					"nlsCc",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"cc",
						request.getLocale()));
				transformer.setParameter(
					"nlsBcc",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"bcc",
						request.getLocale()));
				transformer.setParameter(
					"nlsSubject",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"subject",
						request.getLocale()));
				transformer.setParameter(
					"nlsReply",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"reply",
						request.getLocale()));
				transformer.setParameter(
					"nlsReplyAll",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"replyAll",
						request.getLocale()));
				transformer.setParameter(
					"nlsForward",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"forward",
						request.getLocale()));
				transformer.setParameter(
					"nlsPrevious",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"previousButton",
						request.getLocale()));
				transformer.setParameter(
					"nlsNext",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"nextButton",
						request.getLocale()));
				transformer.setParameter(
					"nlsFrom",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"from",
						request.getLocale()));
				transformer.setParameter(
					"nlsDate",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"date",
						request.getLocale()));
				transformer.setParameter(
					"nlsSize",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"size",
						request.getLocale()));
				transformer.setParameter(
					"nlsMove",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"move",
						request.getLocale()));
				transformer.setParameter(
					"nlsMoveTo",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"moveTo",
						request.getLocale()));
				transformer.setParameter(
					"nlsChooseFolder",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"chooseFolder",
						request.getLocale()));
				// encForm carries the namespaced form name, so markup from the stylesheet can
				// refer to this portlet's form on a page shared with other portlets.
				transformer.setParameter(
					"encForm",
					new XString(response.encodeNamespace("mailForm")));

				String xmlResults =
					getXMLResults(
						urlString,
						userName,
						password,
						transformer,
						xslBean);

				// Empty output is treated as a failed fetch and leads to the folder listing.
				if (xmlResults.length() > 0)
				{
					writer.println(xmlResults);
				}
				else
				{
					mailFolderData(
						request,
						response,
						super.protocol,
						serverName,
						folderForExchange,
						userName,
						password,
						portData,
						super.portletLog,
						pimApplication,
						exchangeEditBean.getUsingPocketPC(),
						xslBean);
				}
			}
			else if (
				messageNumber.length <= 0
					&& (contentsLink == null || contentsLink.equals("")))
			{
				// Before the JSP is included, the bean receives the folder name and the text of a
				// NORMAL-state URI carrying the manageMail action.
				exchangeEditBean.setPimApplication(pimApplication);
				PortletURI mailURI =
					response.createURI(PortletWindow.State.NORMAL);
				DefaultPortletAction action =
					new DefaultPortletAction("manageMail");
				mailURI.addAction(action);
				exchangeEditBean.setMailURI(mailURI.toString());
				super.context.include(
					"/WEB-INF/exchange2000/WpsExchangeNoMailSelectedError.jsp",
					request,
					response);
			}
			else
			{
				// At least one of forward, reply or reply-all is set here, because compose was
				// handled above. The tests are not exclusive, so if several are present the last
				// one wins: reply-all over reply over forward.
				if (forwardSelected != null)
				{
					runStyleSheet =
						getXSLDir(exchangeEditBean.getUsingPocketPC())
							+ "mail/forward.xsl";
				}
				if (replySelected != null)
				{
					runStyleSheet =
						getXSLDir(exchangeEditBean.getUsingPocketPC())
							+ "mail/reply.xsl";
				}
				if (replyAllSelected != null)
				{
					runStyleSheet =
						getXSLDir(exchangeEditBean.getUsingPocketPC())
							+ "mail/replyAll.xsl";
				}
				// With exactly one checked row, its link comes from the per-row parameter named
				// contentsLink plus the row value; for row 3 that is contentsLink3.
				if (messageNumber.length == 1)
				{
					contentsLink =
						request.getParameter(
							"contentsLink" + messageNumber[0]);

				}

				// An empty link skips this block. With more than one row checked, contentsLink
				// still holds the plain request parameter at this point.
				if (contentsLink != null && !contentsLink.equals(""))
				{
					Transformer transformer =
						xslBean.getHtmlProcessor(runStyleSheet);
					transformer.setParameter(
						"nlsAdd",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"add",
							request.getLocale()));
					transformer.setParameter(
						"nlsUpdate",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"update",
							request.getLocale()));
					transformer.setParameter(
						"nlsDelete",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"delete",
							request.getLocale()));
					transformer.setParameter(
						"nlsCancel",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"cancel",
							request.getLocale()));
					transformer.setParameter(
						"nlsSave",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"save",
							request.getLocale()));
					transformer.setParameter(
						"nlsSubject",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"subject",
							request.getLocale()));
					transformer.setParameter(
						"nlsSend",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"send",
							request.getLocale()));
					transformer.setParameter(
						"nlsTo",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"to",
							request.getLocale()));
					transformer.setParameter(
						"nlsCc",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"cc",
							request.getLocale()));
					transformer.setParameter(
						"nlsBcc",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"bcc",
							request.getLocale()));
					transformer.setParameter(
						"nlsSubject",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"subject",
							request.getLocale()));
					transformer.setParameter(
						"nlsReply",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"reply",
							request.getLocale()));
					transformer.setParameter(
						"nlsReplyAll",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"replyAll",
							request.getLocale()));
					transformer.setParameter(
						"nlsForward",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"forward",
							request.getLocale()));
					transformer.setParameter(
						"nlsPrevious",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"previousButton",
							request.getLocale()));
					transformer.setParameter(
						"nlsNext",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"nextButton",
							request.getLocale()));
					transformer.setParameter(
						"nlsFrom",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"from",
							request.getLocale()));
					transformer.setParameter(
						"nlsDate",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"date",
							request.getLocale()));
					transformer.setParameter(
						"nlsSize",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"size",
							request.getLocale()));
					transformer.setParameter(
						"nlsMove",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"move",
							request.getLocale()));
					transformer.setParameter(
						"nlsMoveTo",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"moveTo",
							request.getLocale()));
					transformer.setParameter(
						"nlsChooseFolder",
						super.context.getText(
							"com.ibm.wps.portlets.exchange2000.exchange2000",
							"chooseFolder",
							request.getLocale()));
					transformer.setParameter(
						"encForm",
						new XString(response.encodeNamespace("mailForm")));

					// A link is fetched only when isServerLink accepts it; a rejected link gives
					// empty output and therefore the folder listing.
					String xmlResults =
						isServerLink(contentsLink, serverName)
							? getXMLResults(
								contentsLink,
								userName,
								password,
								transformer,
								xslBean,
								returnProps)
							: "";
					if (xmlResults.length() > 0)
					{
						writer.println(xmlResults);
					}
					else
					{
						mailFolderData(
							request,
							response,
							super.protocol,
							serverName,
							folderForExchange,
							userName,
							password,
							portData,
							super.portletLog,
							pimApplication,
							exchangeEditBean.getUsingPocketPC(),
							xslBean);
					}
				}
				// Several checked rows: each message is fetched on its own through mainTree.xsl,
				// and the pieces are merged into one document that the chosen reply or forward
				// stylesheet then renders.
				if (messageNumber.length > 1)
				{
					// The opening multistatus element declares the a, b, d and e prefixes for the
					// merged document; it is closed after the loop.
					StringBuffer mainTreeBuffer =
						new StringBuffer(
							"<a:multistatus xmlns:b=\"urn:uuid:c2f41010-65b3-11d1-a29f-00aa00c14882/\" xmlns:e=\"urn:schemas:httpmail:\" xmlns:d=\"urn:schemas:mailheader:\" xmlns:a=\"DAV:\">");


					boolean infoReturned = false;
					// A row whose link is missing or rejected adds nothing; infoReturned records
					// whether at least one fetch produced output.
					for (int z = 0; z < messageNumber.length; z++)
					{
						contentsLink =
							request.getParameter(
								"contentsLink" + messageNumber[z]);
						// A transformer is requested again for every row.
						Transformer transformer =
							xslBean.getHtmlProcessor(
								getXSLDir(
									exchangeEditBean.getUsingPocketPC())
									+ "mail/mainTree.xsl");
						String results =
							isServerLink(contentsLink, serverName)
								? getXMLResults(
									contentsLink,
									userName,
									password,
									transformer,
									xslBean,
									returnProps)
								: "";
						if (results.length() > 0)
						{
							mainTreeBuffer.append(results);
							infoReturned = true;
						}

					}
					mainTreeBuffer.append("</a:multistatus>");
					if (infoReturned == true)
					{
						// Only reached when at least one piece was fetched; the response
						// stylesheet gets the same label set as the single-message path.
						StringWriter xmlResultsWriter = new StringWriter();
						Transformer transformer =
							xslBean.getHtmlProcessor(runStyleSheet);
						transformer.setParameter(
							"nlsAdd",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"add",
								request.getLocale()));
						transformer.setParameter(
							"nlsUpdate",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"update",
								request.getLocale()));
						transformer.setParameter(
							"nlsDelete",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"delete",
								request.getLocale()));
						transformer.setParameter(
							"nlsCancel",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"cancel",
								request.getLocale()));
						transformer.setParameter(
							"nlsSave",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"save",
								request.getLocale()));
						transformer.setParameter(
							"nlsSubject",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"subject",
								request.getLocale()));
						transformer.setParameter(
							"nlsSend",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"send",
								request.getLocale()));
						transformer.setParameter(
							"nlsTo",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"to",
								request.getLocale()));
						transformer.setParameter(
							"nlsCc",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"cc",
								request.getLocale()));
						transformer.setParameter(
							"nlsBcc",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"bcc",
								request.getLocale()));
						transformer.setParameter(
							"nlsSubject",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"subject",
								request.getLocale()));
						transformer.setParameter(
							"nlsReply",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"reply",
								request.getLocale()));
						transformer.setParameter(
							"nlsReplyAll",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"replyAll",
								request.getLocale()));
						transformer.setParameter(
							"nlsForward",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"forward",
								request.getLocale()));
						transformer.setParameter(
							"nlsPrevious",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"previousButton",
								request.getLocale()));
						transformer.setParameter(
							"nlsNext",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"nextButton",
								request.getLocale()));
						transformer.setParameter(
							"nlsFrom",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"from",
								request.getLocale()));
						transformer.setParameter(
							"nlsDate",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"date",
								request.getLocale()));
						transformer.setParameter(
							"nlsSize",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"size",
								request.getLocale()));
						transformer.setParameter(
							"nlsMove",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"move",
								request.getLocale()));
						transformer.setParameter(
							"nlsMoveTo",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"moveTo",
								request.getLocale()));
						transformer.setParameter(
							"nlsChooseFolder",
							super.context.getText(
								"com.ibm.wps.portlets.exchange2000.exchange2000",
								"chooseFolder",
								request.getLocale()));
						transformer.setParameter(
							"encForm",
							new XString(response.encodeNamespace("mailForm")));

						// The merged document is stored on the bean before runXmlConvert is called
						// with true, and the transformation is collected in xmlResultsWriter and
						// then printed.
						xslBean.setMainTree(mainTreeBuffer.toString());
						xslBean.runXmlConvert(
							true,
							transformer,
							xmlResultsWriter);
						String xmlResults = xmlResultsWriter.toString();
						writer.println(xmlResults);
						return;
					}
					else
					{
						// No row produced output, so the folder listing is shown.
						mailFolderData(
							request,
							response,
							super.protocol,
							serverName,
							folderForExchange,
							userName,
							password,
							portData,
							super.portletLog,
							pimApplication,
							exchangeEditBean.getUsingPocketPC(),
							xslBean);
						return;

					}
				}

			}

		}
		else if (
			contentsLink != null && !contentsLink.trim().equals(""))
		{
			// Default name for the drafts comparison; a discovered drafts URL replaces it with its
			// last path segment.
			String draftPimApplication = "Drafts";
			wpsEFUtils =
				new WpsExchangeFolderUtils(portData, super.portletLog);
			urlString =
				wpsEFUtils.findFolder(
					serverName,
					userName,
					userName,
					password,
					"drafts");
			if (urlString != null && !urlString.equals(""))
			{
				int slashLoc = urlString.lastIndexOf("/");
				if (slashLoc != -1)
				{
					draftPimApplication = urlString.substring(slashLoc + 1);
				}

			}
			String nlsPimApplication = pimApplication;

			// Exact, case-sensitive comparison between the current folder name, which doView
			// encoded, and the drafts name.
			if (nlsPimApplication.equals(draftPimApplication))
			{
				// urlString is rebuilt from settings only when discovery failed; a discovered
				// drafts URL is used as it is.
				if (urlString == null || urlString.equals(""))
				{

					urlString =
						super.protocol
							+ serverName
							+ "/"
							+ folderForExchange
							+ "/"
							+ userName
							+ "/"
							+ folderForDraft;
					super.portletLog.info(
						"WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values: "
							+ urlString);

				}
				// The draft list is refreshed before the draft is rendered for editing.
				createDraftList(
					request,
					urlString,
					userName,
					password,
					exchangeEditBean,
					xslBean);
				runStyleSheet =
					getXSLDir(exchangeEditBean.getUsingPocketPC())
						+ "mail/contDraft.xsl";
			}
			else
			{
				// Any other folder: its URL is derived from the encoded name, and the message is
				// shown with mailView.xsl.
				urlString =
					super.protocol
						+ serverName
						+ "/"
						+ folderForExchange
						+ "/"
						+ userName
						+ "/"
						+ pimApplication;
				runStyleSheet =
					getXSLDir(exchangeEditBean.getUsingPocketPC())
						+ "mail/mailView.xsl";
			}
			Transformer transformer =
				xslBean.getHtmlProcessor(runStyleSheet);
			transformer.setParameter(
				"nlsAdd",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"add",
					request.getLocale()));
			transformer.setParameter(
				"nlsUpdate",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"update",
					request.getLocale()));
			transformer.setParameter(
				"nlsDelete",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"delete",
					request.getLocale()));
			transformer.setParameter(
				"nlsCancel",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"cancel",
					request.getLocale()));
			transformer.setParameter(
				"nlsSave",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"save",
					request.getLocale()));
			transformer.setParameter(
				"nlsSubject",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"subject",
					request.getLocale()));
			transformer.setParameter(
				"nlsSend",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"send",
					request.getLocale()));
			transformer.setParameter(
				"nlsTo",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"to",
					request.getLocale()));
			transformer.setParameter(
				"nlsCc",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"cc",
					request.getLocale()));
			transformer.setParameter(
				"nlsBcc",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"bcc",
					request.getLocale()));
			transformer.setParameter(
				"nlsSubject",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"subject",
					request.getLocale()));
			transformer.setParameter(
				"nlsReply",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"reply",
					request.getLocale()));
			transformer.setParameter(
				"nlsReplyAll",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"replyAll",
					request.getLocale()));
			transformer.setParameter(
				"nlsForward",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"forward",
					request.getLocale()));
			transformer.setParameter(
				"nlsPrevious",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"previousButton",
					request.getLocale()));
			transformer.setParameter(
				"nlsNext",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"nextButton",
					request.getLocale()));
			transformer.setParameter(
				"nlsFrom",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"from",
					request.getLocale()));
			transformer.setParameter(
				"nlsDate",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"date",
					request.getLocale()));
			transformer.setParameter(
				"nlsSize",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"size",
					request.getLocale()));
			transformer.setParameter(
				"nlsMove",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"move",
					request.getLocale()));
			transformer.setParameter(
				"nlsMoveTo",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"moveTo",
					request.getLocale()));
			transformer.setParameter(
				"nlsChooseFolder",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"chooseFolder",
					request.getLocale()));
			transformer.setParameter(
				"encForm",
				new XString(response.encodeNamespace("mailForm")));
			// encodeTheSubject rewrites the link using the folder URL and request charset before
			// the host check and the fetch; the button paths above do not apply it.
			contentsLink =
				encodeTheSubject(contentsLink, urlString, charSet);
			String xmlResults =
				isServerLink(contentsLink, serverName)
					? getXMLResults(
						contentsLink,
						userName,
						password,
						transformer,
						xslBean,
						returnProps)
					: "";
			if (xmlResults.length() > 0)
			{
				writer.println(xmlResults);
			}
			else
			{
				mailFolderData(
					request,
					response,
					super.protocol,
					serverName,
					folderForExchange,
					userName,
					password,
					portData,
					super.portletLog,
					pimApplication,
					exchangeEditBean.getUsingPocketPC(),
					xslBean);
			}
			return;

		}
		else
		{
			// No button and no link: the plain folder listing.
			mailFolderData(
				request,
				response,
				super.protocol,
				serverName,
				folderForExchange,
				userName,
				password,
				portData,
				super.portletLog,
				pimApplication,
				exchangeEditBean.getUsingPocketPC(),
				xslBean);
			return;

		}
		return;
	}



	/**
	 * Renders the folder picker and, unless the choose-folder placeholder is the current folder,
	 * the paged message list, both inside one form posting the manageMail action. The folder-list
	 * fetch also serves as the server check: when it returns nothing, only the server error page
	 * is included.
	 */
	private void mailFolderData(
		PortletRequest request,
		PortletResponse response,
		String protocol,
		String serverName,
		String folderForExchange,
		String userName,
		String password,
		PortletData portData,
		PortletLog portletLog,
		String pimApplication,
		boolean usingPocketPC,
		WpsExchangeXslBean xslBean)
		throws PortletException, IOException
	{
		PrintWriter writer = response.getWriter();
		// 1-based start taken from the session bean, where doView stored it.
		int startNumber = new Integer(xslBean.getStartNumberText()).intValue();
		String previousSelected = request.getParameter("previousSelected.x");
		String nextSelected = request.getParameter("nextSelected.x");
		// Previous wins if both buttons arrive. Paging steps by the inherited maxPerDisplay: with
		// 5 per page, previous from 11 gives 6 and from 3 gives 1, while next from 96 with 100
		// messages stays 96, because 101 exceeds the total.
		if (previousSelected != null || nextSelected != null)
		{
			String totalMessagesText = request.getParameter("totalMessages");
			// Without a totalMessages parameter the upper bound defaults to 100; a non-numeric
			// value throws NumberFormatException.
			int totalMessages = 100;
			if (totalMessagesText != null && !totalMessagesText.trim().equals(""))
			{
				totalMessages = new Integer(totalMessagesText).intValue();
			}

			if (previousSelected != null)
			{
				if ((startNumber - super.maxPerDisplay) < 1)
				{
					startNumber = 1;
				}
				else
				{
					startNumber = startNumber - super.maxPerDisplay;
				}
			}
			else
			{
				if ((startNumber + super.maxPerDisplay) <= totalMessages)
				{
					startNumber = startNumber + super.maxPerDisplay;
				}
			}
		}

		// Form action for the whole mail view, so every submit from the rendered page reaches the
		// manageMail action.
		PortletURI mailURI = response.createURI(PortletWindow.State.NORMAL);
		DefaultPortletAction action = new DefaultPortletAction("manageMail");
		mailURI.addAction(action);

		// The folder list is fetched from this user root URL, which ends in a slash.
		String urlString =
			protocol
				+ serverName
				+ "/"
				+ folderForExchange
				+ "/"
				+ userName
				+ "/";
		String runStyleSheet =
			getXSLDir(usingPocketPC) + "mail/folders.xsl";
		Transformer transformer = xslBean.getHtmlProcessor(runStyleSheet);
		// Kept in a local because it is compared below to decide whether a real folder is
		// selected.
		String nlsChooseFolder = super.context.getText(
			"com.ibm.wps.portlets.exchange2000.exchange2000",
			"chooseFolder",
			request.getLocale());
		transformer.setParameter(
			"nlsFolder",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"folder",
				request.getLocale()));
		transformer.setParameter("nlsChooseFolder", nlsChooseFolder);
		transformer.setParameter(
			"nlsGoTo",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"goTo",
				request.getLocale()));
		transformer.setParameter(
			"foldersGoLogo",
			new XString(response.encodeURI("/images/go.gif")));
		// The three setters prepare this instance for the one-argument findFolder calls made
		// through nlsGetFolder.
		WpsExchangeFolderUtils wpsEFUtils =
			new WpsExchangeFolderUtils(portData, portletLog);
		wpsEFUtils.setServerName(serverName);
		wpsEFUtils.setUserName(userName);
		wpsEFUtils.setPassword(password);

		// Each special folder's discovered URL, with a trailing slash, or an empty string when not
		// found, is passed to the stylesheet under its nls name.
		transformer.setParameter(
			"nlsTasks",
			nlsGetFolder(wpsEFUtils, "tasks"));
		transformer.setParameter(
			"nlsNotes",
			nlsGetFolder(wpsEFUtils, "notes"));
		transformer.setParameter(
			"nlsContacts",
			nlsGetFolder(wpsEFUtils, "contacts"));
		transformer.setParameter(
			"nlsCalendar",
			nlsGetFolder(wpsEFUtils, "calendar"));
		transformer.setParameter(
			"nlsJournal",
			nlsGetFolder(wpsEFUtils, "journal"));
		transformer.setParameter(
			"nlsDeletedItems",
			nlsGetFolder(wpsEFUtils, "deleteditems"));
		transformer.setParameter(
			"nlsOutbox",
			nlsGetFolder(wpsEFUtils, "outbox"));
		transformer.setParameter(
			"nlsSentItems",
			nlsGetFolder(wpsEFUtils, "sentitems"));
		transformer.setParameter(
			"nlsDrafts",
			nlsGetFolder(wpsEFUtils, "drafts"));

		transformer.setParameter(
			"encForm",
			new XString(response.encodeNamespace("mailForm")));

		// Empty output means the root folder could not be read; the else branch then includes the
		// server error page, and no form is written.
		String xmlResults =
			getXMLResults(urlString, userName, password, transformer, xslBean);

		if (xmlResults.length() > 0)
		{
			// The form opens before the folder list and closes after the message list, so both
			// share one submit target.
			writer.print(
				"<form method=\"post\" name=\""
					+ response.encodeNamespace("exchange2000Form")
					+ "\" action=\""
					+ mailURI
					+ "\">");
			int pimLoc =
				xmlResults.indexOf(
					"pimApplication=" + pimApplication);
			// mark the current folder as selected in the folder list
			if (pimLoc > -1)
			{
				// Inserts selected right after the first double quote that follows the match, so
				// value="...pimApplication=Inbox"> becomes value="...pimApplication=Inbox"
				// selected>. Only the first occurrence is marked, and the match uses the encoded
				// folder name.
				int quoteLoc = xmlResults.indexOf("\"", pimLoc) + 1;
				xmlResults =
					xmlResults.substring(0, quoteLoc)
						+ " "
						+ "selected"
						+ xmlResults.substring(quoteLoc);
			}
			writer.print(xmlResults.trim());

			// pimApplication was encoded in doView, so it is compared with the encoded placeholder
			// label; when the placeholder is current, only the folder list is shown.
			if (!pimApplication.equals(encodeTheUrl(nlsChooseFolder)))
			{
				// Sent-items and drafts URLs are discovered here to choose the list stylesheet;
				// each falls back to a default path under the user root and logs it.
				String sentItemsUrlString =
					wpsEFUtils.findFolder(
						serverName,
						userName,
						userName,
						password,
						"sentitems");
				if (sentItemsUrlString == null || sentItemsUrlString.equals(""))
				{
					sentItemsUrlString
						= protocol
							+ serverName
							+ "/"
							+ folderForExchange
							+ "/"
							+ userName
							+ "/"
							+ "Sent Items";
					portletLog.info(
						"WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values for sent items: "
							+ sentItemsUrlString);
				}
				String draftsUrlString =
					wpsEFUtils.findFolder(
						serverName,
						userName,
						userName,
						password,
						"drafts");
				if (draftsUrlString == null || draftsUrlString.equals(""))
				{
					String folderForDraft =
						request.getPortletSettings().getAttribute(
							"folderForDraft");
					draftsUrlString
						= protocol
							+ serverName
							+ "/"
							+ folderForExchange
							+ "/"
							+ userName
							+ "/"
							+ folderForDraft;
					portletLog.info(
						"WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values for drafts: "
							+ draftsUrlString);
				}
				// Default target for an ordinary folder; replaced below when the current folder is
				// sent items or drafts.
				urlString = protocol
					+ serverName
					+ "/"
					+ folderForExchange
					+ "/"
					+ userName
					+ "/"
					+ pimApplication;
				String nlsPimApplication = pimApplication;
				// Suffix match against the discovered URLs. Sent items is tested first, so a name
				// that matches both uses sentItems.xsl, and anything else uses inbox.xsl.
				if (sentItemsUrlString.endsWith(nlsPimApplication))
				{
					urlString = sentItemsUrlString;
					runStyleSheet =
						getXSLDir(usingPocketPC)
							+ "mail/sentItems.xsl";
				}
				else if (draftsUrlString.endsWith(nlsPimApplication))
				{
					urlString = draftsUrlString;
					runStyleSheet =
						getXSLDir(usingPocketPC)
							+ "mail/drafts.xsl";
				}
				else
				{
					runStyleSheet =
						getXSLDir(usingPocketPC)
							+ "mail/inbox.xsl";
				}

				// A second transformer, for the chosen list stylesheet, receives the paging window
				// and the labels.
				transformer = xslBean.getHtmlProcessor(runStyleSheet);
				transformer.setParameter(
					"startNumber",
					new XNumber(startNumber));
				// endNumber is inclusive: start 6 with 5 per page gives 10.
				transformer.setParameter(
					"endNumber",
					new XNumber((startNumber + super.maxPerDisplay - 1)));
				// Right-to-left locales swap the previous and next images and align right.
				boolean bidi = findBidi(request.getLocale());
				if (!bidi)
				{
					transformer.setParameter(
						"previousLogo",
						new XString(
							response.encodeURI(
								"/images/tab_prev_dis.gif")));
					transformer.setParameter(
						"nextLogo",
						new XString(
							response.encodeURI(
								"/images/tab_next_dis.gif")));
					transformer.setParameter(
						"bidiAlign",
						new XString("left"));
				}
				else
				{
					transformer.setParameter(
						"previousLogo",
						new XString(
							response.encodeURI(
								"/images/tab_next_dis.gif")));
					transformer.setParameter(
						"nextLogo",
						new XString(
							response.encodeURI(
								"/images/tab_prev_dis.gif")));
					transformer.setParameter(
						"bidiAlign",
						new XString("right"));
				}
				transformer.setParameter(
					"nlsAdd",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"add",
						request.getLocale()));
				transformer.setParameter(
					"nlsUpdate",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"update",
						request.getLocale()));
				transformer.setParameter(
					"nlsDelete",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"delete",
						request.getLocale()));
				transformer.setParameter(
					"nlsCancel",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"cancel",
						request.getLocale()));
				transformer.setParameter(
					"nlsSave",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"save",
						request.getLocale()));
				transformer.setParameter(
					"nlsSubject",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"subject",
						request.getLocale()));
				transformer.setParameter(
					"nlsSend",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"send",
						request.getLocale()));
				transformer.setParameter(
					"nlsTo",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"to",
						request.getLocale()));
				transformer.setParameter(
					"nlsCc",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"cc",
						request.getLocale()));
				transformer.setParameter(
					"nlsBcc",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"bcc",
						request.getLocale()));
				transformer.setParameter(
					"nlsSubject",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"subject",
						request.getLocale()));
				transformer.setParameter(
					"nlsReply",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"reply",
						request.getLocale()));
				transformer.setParameter(
					"nlsReplyAll",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"replyAll",
						request.getLocale()));
				transformer.setParameter(
					"nlsForward",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"forward",
						request.getLocale()));
				transformer.setParameter(
					"nlsPrevious",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"previousButton",
						request.getLocale()));
				transformer.setParameter(
					"nlsNext",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"nextButton",
						request.getLocale()));
				transformer.setParameter(
					"nlsFrom",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"from",
						request.getLocale()));
				transformer.setParameter(
					"nlsDate",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"date",
						request.getLocale()));
				transformer.setParameter(
					"nlsSize",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"size",
						request.getLocale()));
				transformer.setParameter(
					"nlsMove",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"move",
						request.getLocale()));
				transformer.setParameter(
					"nlsMoveTo",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"moveTo",
						request.getLocale()));
				transformer.setParameter(
					"nlsChooseFolder",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"chooseFolder",
						request.getLocale()));
				// nlsOf is passed only to this list transformer.
				transformer.setParameter(
					"nlsOf",
					super.context.getText(
						"com.ibm.wps.portlets.exchange2000.exchange2000",
						"of",
						request.getLocale()));
				transformer.setParameter(
					"encForm",
					new XString(response.encodeNamespace("mailForm")));

				xmlResults =
					getXMLResults(
						urlString,
						userName,
						password,
						transformer,
						xslBean);

				// An empty list result prints nothing, but the form is still closed below.
				if (xmlResults.length() > 0)
				{
					writer.print(xmlResults);
				}
			}
			writer.print("</form>");
		}
		else
		{
			super.context.include(
				"/WEB-INF/exchange2000/WpsExchangeServerError.jsp",
				request,
				response);

		}
		return;
	}

	/**
	 * Returns the URL from the one-argument findFolder with a trailing slash added, or an empty
	 * string when nothing is found, so callers never get null. A result ending in /Tasks becomes
	 * one ending in /Tasks/.
	 */
	private String nlsGetFolder(
		WpsExchangeFolderUtils wpsEFUtils,
		String folderVariable)
	{
		String urlString = wpsEFUtils.findFolder(folderVariable);
		if (urlString != null && !urlString.equals(""))
		{
			if (!urlString.endsWith("/"))
			{
				urlString += "/";
			}
		}
		else
		{
			urlString = "";
		}
		return urlString;
	}

	/**
	 * Renders the calendar: by default a month or day view, or with a link or compose press an
	 * appointment view or a new/edit form. The shown month lives in the edit bean's current date,
	 * which previous and next shift by one month. yearMonthText derived from it is passed to the
	 * stylesheets and findLocalTime and drives the appointment-day scan in calendarFolderData.
	 */
	private void doingCalendar(
		PortletRequest request,
		PortletResponse response,
		String secureConn,
		WpsExchangeEditBean exchangeEditBean,
		WpsExchangeXslBean xslBean)
		throws PortletException, IOException
	{
		PortletData portData = request.getData();
		PrintWriter writer = response.getWriter();
		String serverName = (String) portData.getAttribute("serverName");
		String userName = (String) portData.getAttribute("userName");
		String password = (String) portData.getAttribute("password");
		String runStyleSheet = "";
		
		// Return URI carrying the calendarURI action; its text is stored on the bean, and the
		// object itself is passed to the stylesheets.
		PortletURI calendarURI = response.createReturnURI();
		DefaultPortletAction action =
			new DefaultPortletAction("calendarURI");
		calendarURI.addAction(action);
		exchangeEditBean.setCalendarURI(calendarURI.toString());

		// NORMAL-state URI carrying the createAppt action, handed to the form stylesheets.
		PortletURI createApptURI =
			response.createURI(PortletWindow.State.NORMAL);
		action = new DefaultPortletAction("createAppt");
		createApptURI.addAction(action);

		// The first calendar render for this edit bean starts at the current date in the request
		// locale; later renders reuse the stored Calendar, which is changed in place below.
		Calendar currentDate = exchangeEditBean.getCurrentDate();
		if (currentDate == null)
		{
			currentDate = Calendar.getInstance(request.getLocale());
			exchangeEditBean.setCurrentDate(currentDate);
		}

		String previousSelected = request.getParameter("previousSelected.x");
		String nextSelected = request.getParameter("nextSelected.x");
		// Previous wins if both arrive; Calendar.add carries into the year, so previous from
		// January gives December of the year before.
		if (previousSelected != null || nextSelected != null)
		{
			if (previousSelected != null)
			{
				currentDate.add(Calendar.MONTH, -1);
			}
			else
			{
				currentDate.add(Calendar.MONTH, 1);
			}
			exchangeEditBean.setCurrentDate(currentDate);
		}

		int yearInt = currentDate.get(Calendar.YEAR);
		// Calendar months are 0-based, hence the +1; a single digit gets a leading zero, so month
		// index 4 gives 05 and yearMonthText ends in -05.
		int monthInt = currentDate.get(Calendar.MONTH) + 1;
		int dateInt = currentDate.get(Calendar.DATE);
		String yearText = new Integer(yearInt).toString();
		String monthText = new Integer(monthInt).toString();
		if (monthText.length() < 2)
		{
			monthText = "0" + monthText;

		}
		// yearMonthText is fixed before chosenDate is applied, and chosenDate sets only the
		// day-of-month field.
		String yearMonthText = yearText + "-" + monthText;

		String composeSelected = request.getParameter("composeSelected.x");
		String chosenDate = request.getParameter("chosenDate");
		if (chosenDate != null)
		{
			// A non-numeric chosenDate throws NumberFormatException; the changed date is stored on
			// the bean so later renders keep it.
			currentDate.set(Calendar.DATE, new Integer(chosenDate).intValue());
			exchangeEditBean.setCurrentDate(currentDate);
		}
		String urlString = "";
		WpsExchangeFolderUtils wpsEFUtils =
			new WpsExchangeFolderUtils(portData, super.portletLog);
		
		urlString =
			wpsEFUtils.findFolder(
				serverName,
				userName,
				userName,
				password,
				"calendar");
		// The fallback path uses the folderForPim setting as its last segment.
		if (urlString == null || urlString.equals(""))
		{

			String folderForPim =
				request.getPortletSettings().getAttribute("folderForPim");
			String folderForExchange =
				request.getPortletSettings().getAttribute(
					"folderForExchange");

			urlString =
				super.protocol
					+ serverName
					+ "/"
					+ folderForExchange
					+ "/"
					+ userName
					+ "/"
					+ folderForPim;
			super.portletLog.info(
				"WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values: "
					+ urlString);

		}
		String contentsLink = request.getParameter("contentsLink");
		RunData runData = RunData.from(request);
		String charSet = runData.getCharSet();
		// encodeTheSubject is applied only to a non-empty request link, using the calendar folder
		// URL and the request charset.
		if (contentsLink != null && !contentsLink.equals(""))
		{
			contentsLink =
				encodeTheSubject(contentsLink, urlString, charSet);
		}
		// A link or a compose press leads to a single-item view; otherwise the month listing is
		// shown.
		if ((contentsLink != null && !contentsLink.trim().equals(""))
			|| composeSelected != null)
		{
			String[] messageNumber =
				request.getParameterValues("messageNumber");
			if (messageNumber == null)
			{
				messageNumber = new String[0];
			}
			// A checked row replaces the request link with its per-row parameter.
			if (messageNumber.length > 0)
			{
				contentsLink =
					request.getParameter(
						"contentsLink" + messageNumber[0]);
			}
			Transformer transformer;
			if (composeSelected != null)
			{
				// Compose with a checked row edits that appointment and keeps its link as the old
				// subject; without one, a blank form opens over the folder URL.
				if (messageNumber.length > 0)
				{
					exchangeEditBean.setOldSubject(contentsLink);
					runStyleSheet =
						getXSLDir(exchangeEditBean.getUsingPocketPC())
							+ "calendar/editAppt.xsl";
				}
				else
				{
					contentsLink = urlString;
					exchangeEditBean.setOldSubject("");
					runStyleSheet =
						getXSLDir(exchangeEditBean.getUsingPocketPC())
							+ "calendar/newAppt.xsl";
				}

				transformer = xslBean.getHtmlProcessor(runStyleSheet);
				if (messageNumber.length > 0)
				{
					// Both per-row time parameters must be present for the checked row, or
					// NullPointerException is thrown; each is read as hour:minute, a space, then
					// AM or PM.
					String currentStartTime = request.getParameter("chosenStartTime" + messageNumber[0]);
					String currentStopTime = request.getParameter("chosenStopTime" + messageNumber[0]);
					// Only the text after the first T of the stop value is kept, so xxxT10:00 PM
					// becomes 10:00 PM; a value without T is left alone.
					int tLoc = currentStopTime.indexOf("T");
					if (tLoc!= -1)
					{
						currentStopTime = currentStopTime.substring(tLoc+1);	
					}
					
					// One leading zero is dropped, so 09:30 AM becomes 9:30 AM.
					if (currentStartTime.startsWith("0"))
					{
						currentStartTime = currentStartTime.substring(1);
					}
					if (currentStopTime.startsWith("0"))
					{
						currentStopTime = currentStopTime.substring(1);
					}

					// Text after the first space decides the half-day: PM gives 1 and anything
					// else 0. For 9:30 AM this yields hour 9, minute 30 and AM/PM 0.
					String startAmPmString = currentStartTime.substring(currentStartTime.indexOf(" ")+1);
					int amPm = 0;
					if (startAmPmString.equals("PM"))
					{
						amPm = 1;	
					}
					transformer.setParameter("currentStartHour",currentStartTime.substring(0, currentStartTime.indexOf(":")));
					transformer.setParameter("currentStartMinute",currentStartTime.substring(currentStartTime.indexOf(":")+1, currentStartTime.indexOf(" ")));	
					transformer.setParameter("currentStartAmPm",new XNumber(amPm));
					
					String stopAmPmString = currentStopTime.substring(currentStopTime.indexOf(" ")+1);
					amPm = 0;
					if (stopAmPmString.equals("PM"))
					{
						amPm = 1;	
					}
					transformer.setParameter("currentStopHour",currentStopTime.substring(0, currentStopTime.indexOf(":")));
					transformer.setParameter("currentStopMinute",currentStopTime.substring(currentStopTime.indexOf(":")+1, currentStopTime.indexOf(" ")));	
					transformer.setParameter("currentStopAmPm",new XNumber(amPm));
					
				}
				else
				{
					// New appointments default to the current half hour and the next one, as
					// computed by timeInfo.
					Calendar nowDate = Calendar.getInstance(request.getLocale());
					Calendar currentStartTime = timeInfo(nowDate, true);
					Calendar currentStopTime = timeInfo(nowDate, false);
					// Calendar.HOUR runs from 0 to 11, so 0 is shown as 12; minutes are
					// zero-padded, so 7 becomes 07.
					String hourString = new Integer(currentStartTime.get(Calendar.HOUR)).toString();
					if (hourString.equals("0"))
					{
						hourString = "12";	
					}
					String minString = new Integer(currentStartTime.get(Calendar.MINUTE)).toString();
					if (minString.length()==1)
					{	
						minString = "0"+minString;	
					} 
					transformer.setParameter("currentStartHour",hourString);
					transformer.setParameter("currentStartMinute",minString);	
					transformer.setParameter("currentStartAmPm",new XNumber(currentStartTime.get(Calendar.AM_PM)));
					
					hourString = new Integer(currentStopTime.get(Calendar.HOUR)).toString();
					if (hourString.equals("0"))
					{
						hourString = "12";	
					}
					minString = new Integer(currentStopTime.get(Calendar.MINUTE)).toString();
					if (minString.length()==1)
					{	
						minString = "0"+minString;	
					} 
					transformer.setParameter("currentStopHour",hourString);
					transformer.setParameter("currentStopMinute",minString);	
					transformer.setParameter("currentStopAmPm",new XNumber(currentStopTime.get(Calendar.AM_PM)));
				}
				// Each parameter is the namespaced form of the plain field name used by the
				// appointment form.
				transformer.setParameter(
					"encSaveText",
					response.encodeNamespace("save"));
				transformer.setParameter(
					"encSubject",
					response.encodeNamespace("subject"));
				transformer.setParameter(
					"encMeetingLocation",
					response.encodeNamespace("meetingLocation"));
				transformer.setParameter(
					"encBody",
					response.encodeNamespace("body"));
				transformer.setParameter(
					"encMonth",
					response.encodeNamespace("month"));
				transformer.setParameter(
					"encDate",
					response.encodeNamespace("day"));
				transformer.setParameter(
					"encYear",
					response.encodeNamespace("year"));
				transformer.setParameter(
					"encStartHour",
					response.encodeNamespace("startHour"));
				transformer.setParameter(
					"encStartMinute",
					response.encodeNamespace("startMinute"));
				transformer.setParameter(
					"encStartAmPm",
					response.encodeNamespace("startAmPm"));
				transformer.setParameter(
					"encStopHour",
					response.encodeNamespace("stopHour"));
				transformer.setParameter(
					"encStopMinute",
					response.encodeNamespace("stopMinute"));
				transformer.setParameter(
					"encStopAmPm",
					response.encodeNamespace("stopAmPm"));
				// Date fields of the form are preset from the current date, with the month
				// converted to 1-based.
				transformer.setParameter(
					"currentMonth",
					new XNumber(currentDate.get(Calendar.MONTH) + 1));
				transformer.setParameter(
					"currentDate",
					new XNumber(currentDate.get(Calendar.DATE)));
				transformer.setParameter(
					"currentYear",
					new XNumber(currentDate.get(Calendar.YEAR)));
				transformer.setParameter("createAppt", createApptURI);

			}
			else
			{
				runStyleSheet =
					getXSLDir(exchangeEditBean.getUsingPocketPC())
						+ "calendar/calendarView.xsl";
				transformer = xslBean.getHtmlProcessor(runStyleSheet);
			}
			// Set on every single-item view, both form and read-only.
			transformer.setParameter(
				"encChosenDate",
				response.encodeNamespace("chosenDate"));
			transformer.setParameter(
				"encAllDayEvent",
				response.encodeNamespace("allDayEvent"));
			transformer.setParameter("calendarURI", calendarURI);
			transformer.setParameter(
				"chosenDate",
				new XNumber(currentDate.get(Calendar.DATE)));
			transformer.setParameter("selectedHref", contentsLink);
			// The localized start-time label is kept in a local because it doubles as the success
			// marker for the fetched output.
			String checkForStartTime =
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"startTime",
					request.getLocale());
			transformer.setParameter(
				"nlsAdd",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"add",
					request.getLocale()));
			transformer.setParameter(
				"nlsUpdate",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"update",
					request.getLocale()));
			transformer.setParameter(
				"nlsDelete",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"delete",
					request.getLocale()));
			transformer.setParameter(
				"nlsStartTime",
				checkForStartTime);
			transformer.setParameter(
				"nlsEndTime",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"endTime",
					request.getLocale()));
			transformer.setParameter(
				"nlsDuration",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"duration",
					request.getLocale()));
			transformer.setParameter(
				"nlsActivity",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"activity",
					request.getLocale()));
			transformer.setParameter(
				"nlsMinutes",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"minutes",
					request.getLocale()));
			transformer.setParameter(
				"nlsAllDayEvent",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"allDayEvent",
					request.getLocale()));
			transformer.setParameter(
				"nlsSave",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"save",
					request.getLocale()));
			transformer.setParameter(
				"nlsDayView",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"dayView",
					request.getLocale()));
			transformer.setParameter(
				"nlsMonthView",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"monthView",
					request.getLocale()));
			transformer.setParameter(
				"nlsSubject",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"subject",
					request.getLocale()));
			transformer.setParameter(
				"nlsLocation",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"location",
					request.getLocale()));
			transformer.setParameter(
				"nlsDate",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"date",
					request.getLocale()));
			transformer.setParameter(
				"nlsMorning",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"morning",
					request.getLocale()));
			transformer.setParameter(
				"nlsEvening",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"evening",
					request.getLocale()));
			// Property list for appointment fetches; the initial capacity of 10 equals the entry
			// count.
			Vector returnProps = new Vector(10, 2);
			returnProps.add("<a:prop xmlns:d='urn:schemas:calendar:' xmlns:e='urn:schemas:httpmail:'>");
			returnProps.add("<a:href/>");
			returnProps.add("<d:dtstart/>");
			returnProps.add("<d:dtend/>");
			returnProps.add("<d:alldayevent/>");
			returnProps.add("<d:location/>");
			returnProps.add("<e:subject/>");
			returnProps.add("<e:htmldescription/>");
			returnProps.add("<e:textdescription/>");
			returnProps.add("</a:prop>");
	

			transformer.setParameter(
				"encForm",
				new XString(response.encodeNamespace("calendarForm")));
			String xmlResults =
				isServerLink(contentsLink, serverName)
					? getXMLResults(
						contentsLink,
						userName,
						password,
						transformer,
						xslBean,
						returnProps)
					: "";
			// Output counts as valid only if it contains the localized start-time label, not
			// merely if non-empty; valid output goes through findLocalTime with false before
			// printing, and anything else falls back to the month view.
			if (xmlResults.indexOf(checkForStartTime) != -1)
			{
				xmlResults =
					findLocalTime(
						xmlResults,
						yearMonthText,
						false,
						exchangeEditBean);
				writer.println(xmlResults);
					
			}
			else
			{
				calendarFolderData(
					request,
					response,
					urlString,
					userName,
					password,
					super.portletLog,
					exchangeEditBean,
					yearMonthText,
					currentDate,
					chosenDate,
					createApptURI,
					calendarURI,
					xslBean);

			}
		}
		else
		{
			// No link and no compose: month view of the calendar folder.
			calendarFolderData(
				request,
				response,
				urlString,
				userName,
				password,
				super.portletLog,
				exchangeEditBean,
				yearMonthText,
				currentDate,
				chosenDate,
				createApptURI,
				calendarURI,
				xslBean);
		}
		return;
	}

	/**
	 * Renders the calendar folder, or shows the failed appointment form again with the values the
	 * user entered. After transforming, it collects the days with appointments in the shown month
	 * into the edit bean. It then includes the month JSP when no day is chosen, or passes the
	 * output to detailCalendar.
	 */
	private void calendarFolderData(
		PortletRequest request,
		PortletResponse response,
		String urlString,
		String userName,
		String password,
		PortletLog portletLog,
		WpsExchangeEditBean exchangeEditBean,
		String yearMonthText,
		Calendar currentDate,
		String chosenDate,
		PortletURI createApptURI,
		PortletURI calendarURI,
		WpsExchangeXslBean xslBean)
		throws PortletException, IOException
	{
		String runStyleSheet;
		// The failed-appointment flag is read here and again below, where it is cleared; the old
		// subject is reset only on the normal path.
		if (exchangeEditBean.getFailedApptResults())
		{
			runStyleSheet = 
				getXSLDir(exchangeEditBean.getUsingPocketPC())
					+ "calendar/failedAppt.xsl";
		}
		else
		{
			exchangeEditBean.setOldSubject("");
			runStyleSheet = 
				getXSLDir(exchangeEditBean.getUsingPocketPC())
					+ "calendar/calendar.xsl";
		}

		// Parameters shared by both stylesheets.
		Transformer transformer =
			xslBean.getHtmlProcessor(runStyleSheet);
		transformer.setParameter("yearMonthText", yearMonthText);
		transformer.setParameter("createAppt", createApptURI);
		transformer.setParameter("calendarURI", calendarURI);
		transformer.setParameter(
			"encChosenDate",
			response.encodeNamespace("chosenDate"));
		transformer.setParameter(
			"chosenDate",
			new XNumber(currentDate.get(Calendar.DATE)));
		transformer.setParameter(
			"encChosenStartTime",
			response.encodeNamespace("chosenStartTime"));
		transformer.setParameter(
			"encChosenStopTime",
			response.encodeNamespace("chosenStopTime"));
		transformer.setParameter(
			"nlsAdd",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"add",
				request.getLocale()));
		transformer.setParameter(
			"nlsUpdate",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"update",
				request.getLocale()));
		transformer.setParameter(
			"nlsDelete",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"delete",
				request.getLocale()));
		transformer.setParameter(
			"nlsStartTime",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"startTime",
				request.getLocale()));
		transformer.setParameter(
			"nlsEndTime",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"endTime",
				request.getLocale()));
		transformer.setParameter(
			"nlsDuration",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"duration",
				request.getLocale()));
		transformer.setParameter(
			"nlsActivity",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"activity",
				request.getLocale()));
		transformer.setParameter(
			"nlsMinutes",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"minutes",
				request.getLocale()));
		transformer.setParameter(
			"nlsAllDayEvent",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"allDayEvent",
				request.getLocale()));
		transformer.setParameter(
			"nlsSave",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"save",
				request.getLocale()));
		transformer.setParameter(
			"nlsDayView",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"dayView",
				request.getLocale()));
		transformer.setParameter(
			"nlsMonthView",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"monthView",
				request.getLocale()));
		transformer.setParameter(
			"nlsSubject",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"subject",
				request.getLocale()));
		transformer.setParameter(
			"nlsLocation",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"location",
				request.getLocale()));
		transformer.setParameter(
			"nlsDate",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"date",
				request.getLocale()));
		transformer.setParameter(
			"nlsMorning",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"morning",
				request.getLocale()));
		transformer.setParameter(
			"nlsEvening",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"evening",
				request.getLocale()));
		if (exchangeEditBean.getFailedApptResults())
		{
			// Cleared first so the failed form is shown once; the next render returns to the
			// normal view.
			exchangeEditBean.setFailedApptResults(false);
			WpsFailedAppt failedAppt =
				exchangeEditBean.getFailedAppt();
			transformer.setParameter(
				"encSaveText",
				response.encodeNamespace("save"));
			transformer.setParameter(
				"encSubject",
				response.encodeNamespace("subject"));
			transformer.setParameter(
				"encMeetingLocation",
				response.encodeNamespace("meetingLocation"));
			transformer.setParameter(
				"encBody",
				response.encodeNamespace("body"));
			transformer.setParameter(
				"encAllDayEvent",
				response.encodeNamespace("allDayEvent"));
			transformer.setParameter(
				"encMonth",
				response.encodeNamespace("month"));
			transformer.setParameter(
				"encDate",
				response.encodeNamespace("day"));
			transformer.setParameter(
				"encYear",
				response.encodeNamespace("year"));
			transformer.setParameter(
				"encStartHour",
				response.encodeNamespace("startHour"));
			transformer.setParameter(
				"encStartMinute",
				response.encodeNamespace("startMinute"));
			transformer.setParameter(
				"encStartAmPm",
				response.encodeNamespace("startAmPm"));
			transformer.setParameter(
				"encStopHour",
				response.encodeNamespace("stopHour"));
			transformer.setParameter(
				"encStopMinute",
				response.encodeNamespace("stopMinute"));
			transformer.setParameter(
				"encStopAmPm",
				response.encodeNamespace("stopAmPm"));
			// The user's earlier entries are restored into the form from the stored WpsFailedAppt.
			transformer.setParameter(
				"failedSubject",
				failedAppt.getSubject());
			transformer.setParameter(
				"failedLocation",
				failedAppt.getLocation());
			transformer.setParameter(
				"failedDetails",
				failedAppt.getDetails());
			transformer.setParameter(
				"failedAllDayEvent",
				failedAppt.getAllDayEvent());
			transformer.setParameter(
				"currentMonth",
				failedAppt.getMonthText());
			transformer.setParameter(
				"currentDate",
				failedAppt.getDateText());
			transformer.setParameter(
				"currentYear",
				failedAppt.getYearText());
			transformer.setParameter(
				"currentStartHour",
				failedAppt.getStartHour());
			transformer.setParameter(
				"currentStartMinute",
				failedAppt.getStartMinute());
			transformer.setParameter(
				"currentStartAmPm",
				failedAppt.getStartAmPm());
			transformer.setParameter(
				"currentStopHour",
				failedAppt.getStopHour());
			transformer.setParameter(
				"currentStopMinute",
				failedAppt.getStopMinute());
			transformer.setParameter(
				"currentStopAmPm",
				failedAppt.getStopAmPm());
		}
		transformer.setParameter(
			"encForm",
			new XString(response.encodeNamespace("calendarForm")));

		// Empty output means the folder could not be read, and the server error page is included.
		String xmlResults =
			getXMLResults(
				urlString,
				userName,
				password,
				transformer,
				xslBean);

		if (xmlResults.length() > 0)
		{
			// findLocalTime runs with true before the scan, so the scan below sees its output.
			xmlResults =
				findLocalTime(
					xmlResults,
					yearMonthText,
					true,
					exchangeEditBean);
			// Each occurrence of yearMonthText is examined; a day with several appointments is
			// added once per appointment.
			int monthLoc = xmlResults.indexOf(yearMonthText);

			StringBuffer apptsList = new StringBuffer();
			while (monthLoc > -1)
			{
				// A match counts when the character three past its end is T, that is, the text
				// continues with -dd and then T. A match fewer than four characters from the end
				// throws StringIndexOutOfBoundsException.
				if (xmlResults
					.charAt(monthLoc + yearMonthText.length() + 3)
					== 'T')
				{
					// Appends the two day digits and a comma, so a match followed by -12T adds 12,
					// to the list.
					apptsList.append(
						xmlResults.substring(
							monthLoc + yearMonthText.length() + 1,
							xmlResults.indexOf("T", monthLoc)))
						.append(", ");
				}
				// Logs the growing list on every match, not once at the end.
				portletLog.info(
					"WpsExchangeHtmlController::doingCalendar:: apptsList: "
						+ apptsList);
				monthLoc =
					xmlResults.indexOf(yearMonthText, monthLoc + 1);
			}
			// Stored on the edit bean for the month JSP to read.
			exchangeEditBean.setApptsList(apptsList.toString());

			// Without a chosen day the month JSP renders the page, and the transformed output is
			// not written here.
			if (chosenDate == null)
			{
				super.context.include(
					"/WEB-INF/exchange2000/WpsCalendarMonth.jsp",
					request,
					response);
				return;
			}
			detailCalendar(
				xmlResults,
				yearMonthText,
				chosenDate,
				response);
		}
		else
		{
			super.context.include(
				"/WEB-INF/exchange2000/WpsExchangeServerError.jsp",
				request,
				response);
		}
		return;
	}

	/**
	 * Rounds the hour and minute of nowDate to half hours for a default appointment. For the
	 * start, minutes 1 to 29 become 0 and 31 to 59 become 30, while 0 and 30 are kept. For the
	 * stop, 0 to 29 become 30, and 30 to 59 become 0 of the next hour. At 10:17 this gives 10:00
	 * to 10:30; at 10:45, 10:30 to 11:00.
	 */
	private Calendar timeInfo(Calendar nowDate, boolean startTimeRequested)
	{
		// A fresh Calendar in the default time zone and locale; only hour of day and minute come
		// from nowDate, and seconds stay as they are.
		Calendar currentDate = Calendar.getInstance();
		currentDate.set(Calendar.HOUR_OF_DAY, nowDate.get(Calendar.HOUR_OF_DAY));
		int currentMinute = nowDate.get(Calendar.MINUTE);
		if (startTimeRequested)
		{
			if (currentMinute > 0 && currentMinute < 30)
			{
				currentMinute = 0;	
			}
			else if (currentMinute > 30)
			{
				currentMinute = 30;	
			}	
			
		}
		else
		{
			if (currentMinute >= 0 && currentMinute < 30)
			{
				currentMinute = 30;	
			}
			else if (currentMinute >= 30)
			{
				currentMinute = 0;	
				// Adding an hour at 23:30 or later rolls the date forward; the callers here read
				// only HOUR, MINUTE and AM_PM, so 23:45 shows a stop of 12:00 AM.
				currentDate.add(Calendar.HOUR_OF_DAY, 1);
			}	
		}
		currentDate.set(Calendar.MINUTE, currentMinute);
		return currentDate;
	}

	/**
	 * Renders the contacts folder list, one contact, or the new/edit contact form, in the same way
	 * as doingCalendar. The request link is encoded, a checked row overrides it, and compose picks
	 * editContact or newContact. Fetched output is accepted only if it contains the localized
	 * last-name label.
	 */
	private void doingContacts(
		PortletRequest request,
		PortletResponse response,
		WpsExchangeEditBean exchangeEditBean,
		WpsExchangeXslBean xslBean)
		throws PortletException, IOException
	{
		PortletData portData = request.getData();
		PrintWriter writer = response.getWriter();
		// The old subject is cleared on every contacts render and set again only when a checked
		// contact is edited.
		exchangeEditBean.setOldSubject("");
		String serverName = (String) portData.getAttribute("serverName");
		String userName = (String) portData.getAttribute("userName");
		String password = (String) portData.getAttribute("password");
		String runStyleSheet = "";
		String urlString = "";
		// Return URI carrying the contactsURI action, passed to the stylesheets as an object;
		// createContactURI carries the createContact action.
		PortletURI contactsURI = response.createReturnURI();
		DefaultPortletAction action =
			new DefaultPortletAction("contactsURI");
		contactsURI.addAction(action);

		PortletURI createContactURI =
			response.createURI(PortletWindow.State.NORMAL);
		action = new DefaultPortletAction("createContact");
		createContactURI.addAction(action);

		String composeSelected = request.getParameter("composeSelected.x");
		WpsExchangeFolderUtils wpsEFUtils =
			new WpsExchangeFolderUtils(portData, super.portletLog);
		urlString =
			wpsEFUtils.findFolder(
				serverName,
				userName,
				userName,
				password,
				"contacts");
		// The fallback path uses the folderForPim setting as its last segment.
		if (urlString == null || urlString.equals(""))
		{

			String folderForPim =
				request.getPortletSettings().getAttribute("folderForPim");
			String folderForExchange =
				request.getPortletSettings().getAttribute(
					"folderForExchange");

			urlString =
				super.protocol
					+ serverName
					+ "/"
					+ folderForExchange
					+ "/"
					+ userName
					+ "/"
					+ folderForPim;
			super.portletLog.info(
				"WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values: "
					+ urlString);

		}
		String contentsLink = request.getParameter("contentsLink");
		RunData runData = RunData.from(request);
		String charSet = runData.getCharSet();
		// encodeTheSubject is applied only to a non-empty request link.
		if (contentsLink != null && !contentsLink.equals(""))
		{
			contentsLink =
				encodeTheSubject(contentsLink, urlString, charSet);
		}
		if ((contentsLink != null && !contentsLink.trim().equals(""))
			|| composeSelected != null)
		{
			String[] messageNumber =
				request.getParameterValues("messageNumber");
			if (messageNumber == null)
			{
				messageNumber = new String[0];
			}
			// A checked row replaces the request link with its per-row parameter.
			if (messageNumber.length > 0)
			{
				contentsLink =
					request.getParameter(
						"contentsLink" + messageNumber[0]);
			}
			Transformer transformer;
			if (composeSelected != null)
			{
				// Editing keeps the contact's link as the old subject; a new contact opens over
				// the folder URL with an empty old subject.
				if (messageNumber.length > 0)
				{
					exchangeEditBean.setOldSubject(contentsLink);
					runStyleSheet =
						getXSLDir(exchangeEditBean.getUsingPocketPC())
							+ "contacts/editContact.xsl";
				}
				else
				{
					contentsLink = urlString;
					exchangeEditBean.setOldSubject("");
					runStyleSheet =
						getXSLDir(exchangeEditBean.getUsingPocketPC())
							+ "contacts/newContact.xsl";
				}

				transformer = xslBean.getHtmlProcessor(runStyleSheet);
				// Namespaced names for each field of the contact form.
				transformer.setParameter(
					"encSaveText",
					response.encodeNamespace("save"));
				transformer.setParameter(
					"encLastName",
					response.encodeNamespace("lastName"));
				transformer.setParameter(
					"encFirstName",
					response.encodeNamespace("firstName"));
				transformer.setParameter(
					"encMiddleName",
					response.encodeNamespace("middleName"));
				transformer.setParameter(
					"encJobTitle",
					response.encodeNamespace("jobTitle"));
				transformer.setParameter(
					"encCompanyName",
					response.encodeNamespace("companyName"));
				transformer.setParameter(
					"encHomeStreet",
					response.encodeNamespace("homeStreet"));
				transformer.setParameter(
					"encHomeCity",
					response.encodeNamespace("homeCity"));
				transformer.setParameter(
					"encHomeState",
					response.encodeNamespace("homeState"));
				transformer.setParameter(
					"encHomePostalCode",
					response.encodeNamespace("homePostalCode"));
				transformer.setParameter(
					"encHomeCountry",
					response.encodeNamespace("homeCountry"));
				transformer.setParameter(
					"encBusinessStreet",
					response.encodeNamespace("businessStreet"));
				transformer.setParameter(
					"encBusinessCity",
					response.encodeNamespace("businessCity"));
				transformer.setParameter(
					"encBusinessState",
					response.encodeNamespace("businessState"));
				transformer.setParameter(
					"encBusinessPostalCode",
					response.encodeNamespace("businessPostalCode"));
				transformer.setParameter(
					"encBusinessCountry",
					response.encodeNamespace("businessCountry"));
				transformer.setParameter(
					"encBusPhone",
					response.encodeNamespace("busPhone"));
				transformer.setParameter(
					"encHomePhone",
					response.encodeNamespace("homePhone"));
				transformer.setParameter(
					"encCellPhone",
					response.encodeNamespace("cellPhone"));
				transformer.setParameter(
					"encFax",
					response.encodeNamespace("faxNumber"));
				transformer.setParameter(
					"encPager",
					response.encodeNamespace("pagerNumber"));
				transformer.setParameter(
					"encEmailAddress",
					response.encodeNamespace("emailAddress"));
				transformer.setParameter(
					"encEmailAddress2",
					response.encodeNamespace("emailAddress2"));
				transformer.setParameter(
					"encDepartment",
					response.encodeNamespace("department"));
				transformer.setParameter(
					"encOfficeNumber",
					response.encodeNamespace("officeNumber"));
				transformer.setParameter(
					"encManagerName",
					response.encodeNamespace("managerName"));
				transformer.setParameter(
					"encAssistantName",
					response.encodeNamespace("assistantName"));

				transformer.setParameter("createContact", createContactURI);
			}
			else
			{
				runStyleSheet =
					getXSLDir(exchangeEditBean.getUsingPocketPC())
						+ "contacts/contactView.xsl";
				transformer = xslBean.getHtmlProcessor(runStyleSheet);
			}
			transformer.setParameter("contactsURI", contactsURI);
			transformer.setParameter("selectedHref", contentsLink);
			// Right-to-left locales align the view right.
			boolean bidi = findBidi(request.getLocale());
			if (!bidi)
			{
				transformer.setParameter(
					"bidiAlign",
					new XString("left"));

			}
			else
			{
				transformer.setParameter(
					"bidiAlign",
					new XString("right"));
			}
			transformer.setParameter(
				"nlsAdd",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"add",
					request.getLocale()));
			transformer.setParameter(
				"nlsUpdate",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"update",
					request.getLocale()));
			transformer.setParameter(
				"nlsDelete",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"delete",
					request.getLocale()));
			transformer.setParameter(
				"nlsCancel",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"cancel",
					request.getLocale()));
			transformer.setParameter(
				"nlsSave",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"save",
					request.getLocale()));
			transformer.setParameter(
				"nlsName",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"name",
					request.getLocale()));
			transformer.setParameter(
				"nlsBusinessPhone",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"businessPhone",
					request.getLocale()));
			transformer.setParameter(
				"nlsEmail",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"emailAddress",
					request.getLocale()));
			// The localized last-name label doubles as the success marker for the fetched output.
			String checkForLastName =
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"lastName",
					request.getLocale());
			transformer.setParameter(
				"nlsLastName",
				checkForLastName);
			transformer.setParameter(
				"nlsBusinessPhone",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"businessPhone",
					request.getLocale()));
			transformer.setParameter(
				"nlsFirstName",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"firstName",
					request.getLocale()));
			transformer.setParameter(
				"nlsHomePhone",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"homePhone",
					request.getLocale()));
			transformer.setParameter(
				"nlsMiddleName",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"middleName",
					request.getLocale()));
			transformer.setParameter(
				"nlsMobilePhone",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"mobilePhone",
					request.getLocale()));
			transformer.setParameter(
				"nlsPager",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"pager",
					request.getLocale()));
			transformer.setParameter(
				"nlsFax",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"fax",
					request.getLocale()));
			transformer.setParameter(
				"nlsJobTitle",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"jobTitle",
					request.getLocale()));
			transformer.setParameter(
				"nlsCompany",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"companyName",
					request.getLocale()));
			transformer.setParameter(
				"nlsLongEmailAddress1",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"longEmailAddress1",
					request.getLocale()));
			transformer.setParameter(
				"nlsLongEmailAddress2",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"longEmailAddress2",
					request.getLocale()));
			transformer.setParameter(
				"nlsBusinessAddress",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"businessAddress",
					request.getLocale()));
			transformer.setParameter(
				"nlsHomeAddress",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"homeAddress",
					request.getLocale()));
			transformer.setParameter(
				"nlsStreet",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"street",
					request.getLocale()));
			transformer.setParameter(
				"nlsCity",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"city",
					request.getLocale()));
			transformer.setParameter(
				"nlsState",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"state",
					request.getLocale()));
			transformer.setParameter(
				"nlsPostalCode",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"postalCode",
					request.getLocale()));
			transformer.setParameter(
				"nlsCountry",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"country",
					request.getLocale()));
			transformer.setParameter(
				"nlsDepartment",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"department",
					request.getLocale()));
			transformer.setParameter(
				"nlsManager",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"manager",
					request.getLocale()));
			transformer.setParameter(
				"nlsOfficeNum",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"officeNum",
					request.getLocale()));
			transformer.setParameter(
				"nlsSecretary",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"secretary",
					request.getLocale()));
			// Contact property list; its 29 entries equal the initial capacity.
			Vector returnProps = new Vector(29, 2);
			returnProps.add("<a:prop xmlns:g='urn:schemas:contacts:' xmlns:e='urn:schemas:httpmail:'>");
			returnProps.add("<a:href/>");
			returnProps.add("<g:sn/>");
			returnProps.add("<g:givenName/>");
			returnProps.add("<g:middlename/>");
			returnProps.add("<g:profession/>");
			returnProps.add("<g:o/>");
			returnProps.add("<g:homeStreet/>");
			returnProps.add("<g:homeCity/>");
			returnProps.add("<g:homeState/>");
			returnProps.add("<g:homePostalCode/>");
			returnProps.add("<g:homeCountry/>");
			returnProps.add("<g:street/>");
			returnProps.add("<g:l/>");
			returnProps.add("<g:st/>");
			returnProps.add("<g:postalcode/>");
			returnProps.add("<g:co/>");
			returnProps.add("<g:telephoneNumber/>");
			returnProps.add("<g:homePhone/>");
			returnProps.add("<g:mobile/>");
			returnProps.add("<g:facsimiletelephonenumber/>");
			returnProps.add("<g:pager/>");
			returnProps.add("<g:email1/>");
			returnProps.add("<g:email2/>");
			returnProps.add("<g:department/>");
			returnProps.add("<g:roomnumber/>");
			returnProps.add("<g:manager/>");
			returnProps.add("<g:secretarycn/>");
			returnProps.add("</a:prop>");

			transformer.setParameter(
				"encForm",
				new XString(response.encodeNamespace("contactsForm")));
			String xmlResults =
				isServerLink(contentsLink, serverName)
					? getXMLResults(
						contentsLink,
						userName,
						password,
						transformer,
						xslBean,
						returnProps)
					: "";
			
			// Output without the label, including the empty result of a rejected link, falls back
			// to the folder list.
			if (xmlResults.indexOf(checkForLastName) != -1)
			{
				writer.println(xmlResults);
			}
			else
			{
				contactsFolderData(
					request,
					response,
					urlString,
					userName,
					password,
					createContactURI,
					contactsURI,
					exchangeEditBean.getUsingPocketPC(),
					xslBean);

			}
		}
		else
		{
			contactsFolderData(
				request,
				response,
				urlString,
				userName,
				password,
				createContactURI,
				contactsURI,
				exchangeEditBean.getUsingPocketPC(),
				xslBean);
		}
		return;
	}

	/**
	 * Lists the contacts folder with contacts.xsl; empty output includes the server error page.
	 */
	private void contactsFolderData(
		PortletRequest request,
		PortletResponse response,
		String urlString,
		String userName,
		String password,
		PortletURI createContactURI,
		PortletURI contactsURI,
		boolean usingPocketPC,
		WpsExchangeXslBean xslBean)
		throws PortletException, IOException
	{
		PrintWriter writer = response.getWriter();

		String runStyleSheet =
			getXSLDir(usingPocketPC)
				+ "contacts/contacts.xsl";
		Transformer transformer = xslBean.getHtmlProcessor(runStyleSheet);
		transformer.setParameter("createContact", createContactURI);
		transformer.setParameter("contactsURI", contactsURI);
		transformer.setParameter(
			"nlsAdd",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"add",
				request.getLocale()));
		transformer.setParameter(
			"nlsUpdate",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"update",
				request.getLocale()));
		transformer.setParameter(
			"nlsDelete",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"delete",
				request.getLocale()));
		transformer.setParameter(
			"nlsCancel",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"cancel",
				request.getLocale()));
		transformer.setParameter(
			"nlsSave",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"save",
				request.getLocale()));
		transformer.setParameter(
			"nlsName",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"name",
				request.getLocale()));
		transformer.setParameter(
			"nlsBusinessPhone",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"businessPhone",
				request.getLocale()));
		transformer.setParameter(
			"nlsEmail",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"emailAddress",
				request.getLocale()));
		transformer.setParameter(
			"nlsLastName",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"lastName",
				request.getLocale()));
		transformer.setParameter(
			"nlsBusinessPhone",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"businessPhone",
				request.getLocale()));
		transformer.setParameter(
			"nlsFirstName",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"firstName",
				request.getLocale()));
		transformer.setParameter(
			"nlsHomePhone",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"homePhone",
				request.getLocale()));
		transformer.setParameter(
			"nlsMiddleName",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"middleName",
				request.getLocale()));
		transformer.setParameter(
			"nlsMobilePhone",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"mobilePhone",
				request.getLocale()));
		transformer.setParameter(
			"nlsPager",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"pager",
				request.getLocale()));
		transformer.setParameter(
			"nlsFax",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"fax",
				request.getLocale()));
		transformer.setParameter(
			"nlsJobTitle",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"jobTitle",
				request.getLocale()));
		transformer.setParameter(
			"nlsCompany",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"companyName",
				request.getLocale()));
		transformer.setParameter(
			"nlsLongEmailAddress1",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"longEmailAddress1",
				request.getLocale()));
		transformer.setParameter(
			"nlsLongEmailAddress2",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"longEmailAddress2",
				request.getLocale()));
		transformer.setParameter(
			"nlsBusinessAddress",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"businessAddress",
				request.getLocale()));
		transformer.setParameter(
			"nlsHomeAddress",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"homeAddress",
				request.getLocale()));
		transformer.setParameter(
			"nlsStreet",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"street",
				request.getLocale()));
		transformer.setParameter(
			"nlsCity",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"city",
				request.getLocale()));
		transformer.setParameter(
			"nlsState",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"state",
				request.getLocale()));
		transformer.setParameter(
			"nlsPostalCode",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"postalCode",
				request.getLocale()));
		transformer.setParameter(
			"nlsCountry",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"country",
				request.getLocale()));
		transformer.setParameter(
			"nlsDepartment",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"department",
				request.getLocale()));
		transformer.setParameter(
			"nlsManager",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"manager",
				request.getLocale()));
		transformer.setParameter(
			"nlsOfficeNum",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"officeNum",
				request.getLocale()));
		transformer.setParameter(
			"nlsSecretary",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"secretary",
				request.getLocale()));

		transformer.setParameter(
			"encForm",
			new XString(response.encodeNamespace("contactsForm")));

		String xmlResults =
			getXMLResults(
				urlString,
				userName,
				password,
				transformer,
				xslBean);

		if (xmlResults.length() > 0)
		{
			writer.println(xmlResults);
		}
		else
		{
			super.context.include(
				"/WEB-INF/exchange2000/WpsExchangeServerError.jsp",
				request,
				response);
		}
		return;
	}

	/**
	 * Shared by the Notes and Tasks portlets; only the discovered folder differs, and both use the
	 * stylesheets under notes/. The folder name, taken from the discovered URL or from the
	 * folderForPim setting, is passed to the stylesheets as pimApplication. Unlike calendar and
	 * contacts, any non-empty fetched output is accepted.
	 */
	private void doingNotesOrTask(
		PortletRequest request,
		PortletResponse response,
		WpsExchangeEditBean exchangeEditBean,
		WpsExchangeXslBean xslBean)
		throws PortletException, IOException
	{
		PortletData portData = request.getData();
		PrintWriter writer = response.getWriter();
		// The old subject is cleared on every render and set again only when a checked item is
		// edited.
		exchangeEditBean.setOldSubject("");
		String serverName = (String) portData.getAttribute("serverName");
		String userName = (String) portData.getAttribute("userName");
		String password = (String) portData.getAttribute("password");
		String runStyleSheet = "";
		String urlString = "";

		// Return URI carrying the notesURI action; createNoteURI carries the createNote action.
		PortletURI notesURI = response.createReturnURI();
		DefaultPortletAction action = new DefaultPortletAction("notesURI");
		notesURI.addAction(action);

		PortletURI createNoteURI =
			response.createURI(PortletWindow.State.NORMAL);
		action = new DefaultPortletAction("createNote");
		createNoteURI.addAction(action);

		String composeSelected = request.getParameter("composeSelected.x");

		String folderForPim =
			request.getPortletSettings().getAttribute("folderForPim");

		WpsExchangeFolderUtils wpsEFUtils =
			new WpsExchangeFolderUtils(portData, super.portletLog);
		// The Tasks portlet reads the tasks folder; any other caller reads notes.
		if (super.nameOfPortlet.equals("Tasks"))
		{
			urlString =
				wpsEFUtils.findFolder(
					serverName,
					userName,
					userName,
					password,
					"tasks");
		}
		else
		{
			urlString =
				wpsEFUtils.findFolder(
					serverName,
					userName,
					userName,
					password,
					"notes");
		}
		// On fallback, folderForPim keeps the setting value and becomes the path's last segment;
		// on success it becomes the last path segment of the discovered URL.
		if (urlString == null || urlString.equals(""))
		{

			String folderForExchange =
				request.getPortletSettings().getAttribute(
					"folderForExchange");

			urlString =
				super.protocol
					+ serverName
					+ "/"
					+ folderForExchange
					+ "/"
					+ userName
					+ "/"
					+ folderForPim;
			super.portletLog.info(
				"WpsExchangeHtmlController::doingMail:: couldn't find folder, so using default values: "
					+ urlString);

		}
		else
		{
			int slashLoc = urlString.lastIndexOf("/");
			if (slashLoc != -1)
			{
				folderForPim = urlString.substring(slashLoc + 1);
			}

		}
		String contentsLink = request.getParameter("contentsLink");
		RunData runData = RunData.from(request);
		String charSet = runData.getCharSet();
		// encodeTheSubject is applied only to a non-empty request link.
		if (contentsLink != null && !contentsLink.equals(""))
		{
			contentsLink =
				encodeTheSubject(contentsLink, urlString, charSet);
		}
		if ((contentsLink != null && !contentsLink.trim().equals(""))
			|| composeSelected != null)
		{
			String[] messageNumber =
				request.getParameterValues("messageNumber");
			if (messageNumber == null)
			{
				messageNumber = new String[0];
			}
			// A checked row replaces the request link with its per-row parameter.
			if (messageNumber.length > 0)
			{
				contentsLink =
					request.getParameter(
						"contentsLink" + messageNumber[0]);
			}
			Transformer transformer;
			if (composeSelected != null)
			{
				// Editing keeps the item's link as the old subject; a new item opens over the
				// folder URL with an empty old subject.
				if (messageNumber.length > 0)
				{
					exchangeEditBean.setOldSubject(contentsLink);
					runStyleSheet =
						getXSLDir(exchangeEditBean.getUsingPocketPC())
							+ "notes/editNote.xsl";
				}
				else
				{
					contentsLink = urlString;
					exchangeEditBean.setOldSubject("");
					runStyleSheet =
						getXSLDir(exchangeEditBean.getUsingPocketPC())
							+ "notes/newNote.xsl";
				}

				transformer = xslBean.getHtmlProcessor(runStyleSheet);
				transformer.setParameter("createNote", createNoteURI);
			}
			else
			{
				runStyleSheet =
					getXSLDir(exchangeEditBean.getUsingPocketPC())
						+ "notes/noteView.xsl";
				transformer = xslBean.getHtmlProcessor(runStyleSheet);
			}
			transformer.setParameter("notesURI", notesURI);
			transformer.setParameter("selectedHref", contentsLink);
			// pimApplication gets both its namespaced field name and the folder name.
			transformer.setParameter(
				"encPimApplication",
				new XString(response.encodeNamespace("pimApplication")));
			transformer.setParameter(
				"pimApplication",
				folderForPim);
			transformer.setParameter(
				"nlsAdd",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"add",
					request.getLocale()));
			transformer.setParameter(
				"nlsUpdate",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"update",
					request.getLocale()));
			transformer.setParameter(
				"nlsDelete",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"delete",
					request.getLocale()));
			transformer.setParameter(
				"nlsCancel",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"cancel",
					request.getLocale()));
			transformer.setParameter(
				"nlsSave",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"save",
					request.getLocale()));
			transformer.setParameter(
				"nlsSubject",
				super.context.getText(
					"com.ibm.wps.portlets.exchange2000.exchange2000",
					"subject",
					request.getLocale()));
			// Notes property list: display name and both body forms, six entries in all.
			Vector returnProps = new Vector(6, 2);
			returnProps.add("<a:prop xmlns:e='urn:schemas:httpmail:'>");
			returnProps.add("<a:href/>");
			returnProps.add("<a:displayname/>");
			returnProps.add("<e:htmldescription/>");
			returnProps.add("<e:textdescription/>");
			returnProps.add("</a:prop>");
			transformer.setParameter(
				"encForm",
				new XString(response.encodeNamespace("notesForm")));

			String xmlResults =
				isServerLink(contentsLink, serverName)
					? getXMLResults(
						contentsLink,
						userName,
						password,
						transformer,
						xslBean,
						returnProps)
					: "";
			// Any non-empty output is printed; empty output, including that of a rejected link,
			// falls back to the folder list.
			if (xmlResults.length() > 0)
			{
				writer.println(xmlResults);
			}
			else
			{
				notesFolderData(
					request,
					response,
					urlString,
					userName,
					password,
					createNoteURI,
					notesURI,
					exchangeEditBean.getUsingPocketPC(),
					xslBean);

			}
		}
		else
		{
			notesFolderData(
				request,
				response,
				urlString,
				userName,
				password,
				createNoteURI,
				notesURI,
				exchangeEditBean.getUsingPocketPC(),
				xslBean);
		}
		return;
	}

	/**
	 * Lists the notes or tasks folder with notes.xsl; empty output includes the server error page.
	 */
	private void notesFolderData(
		PortletRequest request,
		PortletResponse response,
		String urlString,
		String userName,
		String password,
		PortletURI createNoteURI,
		PortletURI notesURI,
		boolean usingPocketPC,
		WpsExchangeXslBean xslBean)
		throws PortletException, IOException
	{
		PrintWriter writer = response.getWriter();

		String runStyleSheet =
			getXSLDir(usingPocketPC)
				+ "notes/notes.xsl";
		Transformer transformer = xslBean.getHtmlProcessor(runStyleSheet);
		transformer.setParameter("createNote", createNoteURI);
		transformer.setParameter("notesURI", notesURI);
		transformer.setParameter(
			"nlsAdd",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"add",
				request.getLocale()));
		transformer.setParameter(
			"nlsUpdate",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"update",
				request.getLocale()));
		transformer.setParameter(
			"nlsDelete",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"delete",
				request.getLocale()));
		transformer.setParameter(
			"nlsCancel",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"cancel",
				request.getLocale()));
		transformer.setParameter(
			"nlsSave",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"save",
				request.getLocale()));
		transformer.setParameter(
			"nlsSubject",
			super.context.getText(
				"com.ibm.wps.portlets.exchange2000.exchange2000",
				"subject",
				request.getLocale()));
		transformer.setParameter(
			"encForm",
			new XString(response.encodeNamespace("notesForm")));

		String xmlResults =
			getXMLResults(
				urlString,
				userName,
				password,
				transformer,
				xslBean);

		if (xmlResults.length() > 0)
		{
			writer.println(xmlResults);
		}
		else
		{
			super.context.include(
				"/WEB-INF/exchange2000/WpsExchangeServerError.jsp",
				request,
				response);
		}
		return;
	}

	/**
	 * Accepts a link only if it parses as a URL with an http or https scheme, ignoring case, and
	 * its host equals the host of protocol + serverName, also ignoring case. Null input or a
	 * malformed URL returns false. Port and path are not compared, so any path on the configured
	 * host passes.
	 */
	private boolean isServerLink(String link, String serverName)
	{
		if (link == null || serverName == null)
		{
			return false;
		}
		try
		{
			URL linkUrl = new URL(link.trim());
			// serverName may carry a port or path; only its host part is compared.
			URL serverUrl = new URL(super.protocol + serverName.trim());
			String scheme = linkUrl.getProtocol();
			return ("http".equalsIgnoreCase(scheme)
				|| "https".equalsIgnoreCase(scheme))
				&& linkUrl.getHost().equalsIgnoreCase(serverUrl.getHost());
		}
		catch (MalformedURLException e)
		{
			// Malformed input, including a scheme with no registered handler, returns false rather
			// than propagating the exception.
			return false;
		}
	}

	/**
	 * Reports right-to-left only for a locale equal to language iw with empty country and variant;
	 * Locale.equals compares all three, so iw_IL returns false. A null locale throws
	 * NullPointerException at the comparison.
	 */
	private boolean findBidi(Locale preferredLocale)
	{
		boolean bidi = false;
		// Logs the locale at info level on every call.
		super.portletLog.info(
			"WpsExchangeXslBean::findBidi:: preferredLocale is "
				+ preferredLocale);

		if (preferredLocale.equals(new Locale("iw", "", "")))
		{
			bidi = true;
		}
		return bidi;
	}

}
