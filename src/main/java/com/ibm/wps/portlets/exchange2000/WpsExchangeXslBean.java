/*
 * Builds XSLT transformers from stylesheets read through the portlet context, and uses them to
 * turn Exchange WebDAV PROPFIND replies or stored XML text into portlet markup. A caller first
 * sets the user name, the response (which also creates the folder, mail and send action URIs) and
 * the PIM application. It then asks for an HTML or WML transformer, whose stylesheet parameters
 * are filled from those values and from namespaced form field names. runXmlConvert posts a
 * PROPFIND body, reads the UTF-8 reply, renames two tokens with replaceStr, and then either
 * transforms the XML or writes it out unchanged. Most errors are written to the portlet log
 * instead of being thrown.
 */
package com.ibm.wps.portlets.exchange2000;

import com.ibm.webdav.protocol.http.WebDAVURLConnection;
import com.ibm.wps.portlets.AbstractPortletController;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.jetspeed.portlet.DefaultPortletAction;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletLog;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.PortletWindow;
import org.apache.xpath.objects.XString;

public class WpsExchangeXslBean
{
	private static final String COPYRIGHT = "Product #5724-C94, "
	+ " (C) COPYRIGHT International Business Machines Corp., 2002. All Rights Reserved "
	+ "* Licensed Materials - Property of IBM US Government Users Restricted Rights - Use, duplication or disclosure "
	+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Needed before a fully parameterized transformer can be built: the parameter branches call
	 * its encodeNamespace and encodeURI methods, and only TransformerConfigurationException and
	 * IOException are caught there.
	 */
	private PortletResponse response;
	/**
	 * These three action URIs stay null until setResponse or their setters run; initHtmlProcessor
	 * requires all three, initWmlProcessor only mailURI.
	 */
	private PortletURI folderURI = null;
	private PortletURI mailURI = null;
	private PortletURI sendURI = null;

	/**
	 * An empty string counts as "not set", so the init methods log an error and skip all
	 * parameters.
	 */
	private String userName = "";
	/**
	 * Text transformed by runXmlConvert(false, ...); it starts out empty.
	 */
	private String inboxData = "";
	private PortletLog portletLog;
	private PortletContext context;
	private String pimApplication = "";
	private String startNumberText = "";
	/**
	 * Only stored and returned here, as a flag kept for callers.
	 */
	private boolean alreadySetup = false;
	/**
	 * Holds the last WML transformer; on a missing stylesheet initWmlProcessor returns whatever
	 * this holds, which is null before the first successful build.
	 */
	private Transformer transformer;

	/**
	 * Casts the controller to AbstractPortletController to reach its log and context; a controller
	 * that does not extend it throws ClassCastException.
	 */
	public WpsExchangeXslBean(WpsExchangeBaseController portlet)
	{
		portletLog = ((AbstractPortletController)portlet).getPortletLog();
		context = ((AbstractPortletController)portlet).getPortletConfig().getContext();
	}

	public void setUserName(String newUserName)
	{
		userName = newUserName;
	}
	
	/**
	 * Folder and mail URIs use the NORMAL window state with the manageFolders and manageMail
	 * actions, while the send URI is a return URI carrying composeMail; any URIs set earlier
	 * through the setters are replaced.
	 */
	public void setResponse(PortletResponse portletResponse) 
	{
		response = portletResponse;

		this.folderURI = this.response.createURI(PortletWindow.State.NORMAL);
		DefaultPortletAction action = new DefaultPortletAction("manageFolders");
		this.folderURI.addAction(action);

		this.mailURI = this.response.createURI(PortletWindow.State.NORMAL);
		action = new DefaultPortletAction("manageMail");
		this.mailURI.addAction(action);

		this.sendURI = this.response.createReturnURI();
		action = new DefaultPortletAction("composeMail");
		this.sendURI.addAction(action);
	}  

	public void setFolderURI(PortletURI uri)
	{
		this.folderURI = uri;
	}
		
	public void setMailURI(PortletURI uri)
	{
		this.mailURI = uri;
	}

	public void setSendURI(PortletURI uri)
	{
		this.sendURI = uri;
	}

	public void setPimApplication(String application)
	{
		this.pimApplication = application;
	}

	public String getPimApplication()
	{
		return this.pimApplication;
	}

	public void setStartNumberText(String text)
	{
		this.startNumberText = text;
	}

	public String getStartNumberText()
	{
		return this.startNumberText;
	}
	
	/**
	 * XML text transformed by runXmlConvert(true, ...).
	 */
	public void setMainTree(String tree)
	{
		mainTree = tree;
	}
	
	public boolean getAlreadySetup() {
		return this.alreadySetup;
	}
	
	public void setAlreadySetup(boolean setup) {
		this.alreadySetup = setup;
	}
	
	/**
	 * Builds a new transformer on every call, so values set afterwards do not reach one already
	 * returned.
	 */
	public Transformer getHtmlProcessor(String runStyleSheet)
	{
		return initHtmlProcessor(runStyleSheet);
	}

	public Transformer getWmlProcessor(String runStyleSheet)
	{
		return initWmlProcessor(runStyleSheet);
	}

	private Transformer initWmlProcessor(String runStyleSheet)
	{
		try
		{
			InputStream xslStream = context.getResourceAsStream(runStyleSheet);
			if (xslStream == null)
			{
				portletLog.error("WpsExchangeXslBean::initWmlProcessor:: stylesheet not found: " + runStyleSheet);
				return transformer;
			}

			// Reads the stylesheet with the platform default charset and rejoins its lines with
			// CRLF before compiling it from the string.
			String input = null;
			StringBuffer xslStringBuffer = new StringBuffer("");
			BufferedReader reader = new BufferedReader(new InputStreamReader(xslStream));
			while ((input = reader.readLine()) != null)
			{
				xslStringBuffer.append(input + "\r\n");
			}
			reader.close();

			TransformerFactory tFactory = TransformerFactory.newInstance();
			transformer = tFactory.newTransformer(new StreamSource(new StringReader(xslStringBuffer.toString())));
			// Without mailURI or userName, the compiled transformer is returned with no parameters
			// set; these values are plain strings, unlike the XString values in the HTML version.
			if ((mailURI == null) || (userName.equals("")))
			{
				portletLog.error("WpsExchangeXslBean::initWmlProcessor:: Variable not set: mailURI=" + mailURI + " userName=" + userName);
			}
			else
			{
				transformer.setParameter("mailURI", mailURI.toString());
				transformer.setParameter("replySelected", response.encodeNamespace("replySelected"));
				transformer.setParameter("replyAllSelected", response.encodeNamespace("replyAllSelected"));
				transformer.setParameter("forwardSelected", response.encodeNamespace("forwardSelected"));
				transformer.setParameter("checkMail", response.encodeNamespace("checkMail"));
				transformer.setParameter("encContentsLink", response.encodeNamespace("contentsLink"));
				transformer.setParameter("encSendText", response.encodeNamespace("send"));
				transformer.setParameter("encTo", response.encodeNamespace("to"));
				transformer.setParameter("encCc", response.encodeNamespace("cc"));
				transformer.setParameter("encBcc", response.encodeNamespace("bcc"));
				transformer.setParameter("encSubject", response.encodeNamespace("subject"));
				transformer.setParameter("encBody", response.encodeNamespace("body"));
			}
		}
		catch (TransformerConfigurationException e)
		{
			portletLog.error("WpsExchangeXslBean::initWmlProcessor:: XSL transformer not configured for " + runStyleSheet +
				" Exception: " + e.toString());
		}
		catch (IOException e)
		{
			portletLog.error("WpsExchangeXslBean::initWmlProcessor:: IOException error " + e);
		}
		
		return transformer;
	}

	private Transformer initHtmlProcessor(String runStyleSheet)
	{
		// This local shadows the field, so this method returns null when the stylesheet is missing
		// or fails to compile.
		Transformer transformer = null;

		try
		{
			InputStream xslStream = context.getResourceAsStream(runStyleSheet);
			if (xslStream == null)
			{
				portletLog.error("WpsExchangeXslBean::initHtmlProcessor:: stylesheet not found: " + runStyleSheet);
				return null;
			}

			String input = null;
			StringBuffer xslStringBuffer = new StringBuffer("");
			BufferedReader reader = new BufferedReader(new InputStreamReader(xslStream));
			while ((input = reader.readLine()) != null)
			{
				xslStringBuffer.append(input + "\r\n");
			}
			reader.close();

			TransformerFactory tFactory = TransformerFactory.newInstance();
			transformer = tFactory.newTransformer(new StreamSource(new StringReader(xslStringBuffer.toString())));
			
			// All five values must be set; if any one is missing, the transformer is still
			// returned, but with no parameters.
			if ((folderURI == null) ||
				(mailURI == null) ||
				(sendURI == null) ||
				(pimApplication.equals("")) ||
				(userName.equals("")))
			{
				portletLog.error("WpsExchangeXslBean::initHtmlProcessor:: Variable not set: folderURI=" + folderURI + " mailURI=" + mailURI + " sendURI=" + sendURI + " pimApplication=" + pimApplication + " userName=" + userName);
			}
			else
			{
				// Each value is wrapped as a Xalan XString, so the stylesheet receives it as an
				// XPath string.
				transformer.setParameter("folderURI", new XString(folderURI.toString()));
				transformer.setParameter("mailURI", new XString(mailURI.toString()));
				transformer.setParameter("sendURI", new XString(sendURI.toString()));
				transformer.setParameter("pimApplication", new XString(pimApplication));
				transformer.setParameter("userName", new XString(userName));

				// The enc* and *Selected parameters carry field names encoded with this response's
				// namespace.
				transformer.setParameter("encPimApplication", new XString(response.encodeNamespace("pimApplication")));
				transformer.setParameter("encContentsLink", new XString(response.encodeNamespace("contentsLink")));
				transformer.setParameter("encMessageNumber", new XString(response.encodeNamespace("messageNumber")));
				transformer.setParameter("encOperation", new XString(response.encodeNamespace("operation")));
				transformer.setParameter("encFolderName", new XString(response.encodeNamespace("folderName")));
				transformer.setParameter("encOldFolderName", new XString(response.encodeNamespace("oldFolderName")));
				transformer.setParameter("deleteMailSelected", new XString(response.encodeNamespace("deleteMailSelected")));
				transformer.setParameter("checkMailSelected", new XString(response.encodeNamespace("checkMailSelected")));
				transformer.setParameter("composeSelected", new XString(response.encodeNamespace("composeSelected")));
				transformer.setParameter("replySelected", new XString(response.encodeNamespace("replySelected")));
				transformer.setParameter("replyAllSelected", new XString(response.encodeNamespace("replyAllSelected")));
				transformer.setParameter("forwardSelected", new XString(response.encodeNamespace("forwardSelected")));
				transformer.setParameter("previousSelected", new XString(response.encodeNamespace("previousSelected")));
				transformer.setParameter("nextSelected", new XString(response.encodeNamespace("nextSelected")));
				transformer.setParameter("moveToSelected", new XString(response.encodeNamespace("moveToSelected")));
				transformer.setParameter("doItSelected", new XString(response.encodeNamespace("doItSelected")));

				// Image paths are passed through encodeURI before the stylesheet uses them.
				transformer.setParameter("saveLogo", new XString(response.encodeURI("/images/Saveicon.gif")));
				transformer.setParameter("sendLogo", new XString(response.encodeURI("/images/sendMail.jpg")));
				transformer.setParameter("vertDarkLogo", new XString(response.encodeURI("/images/vertDark.jpg")));
				transformer.setParameter("updateLogo", new XString(response.encodeURI("/images/reset_reversed.gif")));
				transformer.setParameter("deleteLogo", new XString(response.encodeURI("/images/delete.jpg")));
				transformer.setParameter("addLogo", new XString(response.encodeURI("/images/add_reversed.gif")));
				transformer.setParameter("replyLogo", new XString(response.encodeURI("/images/reply.gif")));
				transformer.setParameter("replyAllLogo", new XString(response.encodeURI("/images/reply_all.gif")));
				transformer.setParameter("forwardLogo", new XString(response.encodeURI("/images/forward.gif")));
				transformer.setParameter("doItLogo", new XString(response.encodeURI("/images/goArrow.gif")));
				transformer.setParameter("deleteGrayLogo", new XString(response.encodeURI("/images/delete.gif")));
				transformer.setParameter("cancelGrayLogo", new XString(response.encodeURI("/images/cancel_gray.gif")));
				transformer.setParameter("okGrayLogo", new XString(response.encodeURI("/images/ok_gray.gif")));
				transformer.setParameter("vertGrayLogo", new XString(response.encodeURI("/images/tab_separator.gif")));

				transformer.setParameter("encSaveText", new XString(response.encodeNamespace("save")));
				transformer.setParameter("encSendText", new XString(response.encodeNamespace("send")));
				transformer.setParameter("encDraftText", new XString(response.encodeNamespace("draft")));
				transformer.setParameter("encTo", new XString(response.encodeNamespace("to")));
				transformer.setParameter("encCc", new XString(response.encodeNamespace("cc")));
				transformer.setParameter("encBcc", new XString(response.encodeNamespace("bcc")));
				transformer.setParameter("encSubject", new XString(response.encodeNamespace("subject")));
				transformer.setParameter("encBody", new XString(response.encodeNamespace("body")));
				transformer.setParameter("encChosenSubject", new XString(response.encodeNamespace("chosenSubject")));
			}
		}
		catch (TransformerConfigurationException e)
		{
			portletLog.error("WpsExchangeXslBean::initHtmlProcessor:: XSL transformer not configured for " + runStyleSheet +
				" Exception: " + e.toString());
		}
		catch (IOException e)
		{
			portletLog.error("WpsExchangeXslBean::initHtmlProcessor:: IOException error " + e);
		}
		
		return transformer;
	}

	public boolean runXmlConvert(WebDAVURLConnection connection, Transformer transformer, Writer writer)
	{
		// The default asks for every property; the request body becomes "<?xml
		// version='1.0'?><a:propfind xmlns:a='DAV:'><a:allprop/></a:propfind>".
		Vector returnProps = new Vector(1);
		returnProps.add("<a:allprop/>");
		return runXmlConvert(connection, transformer, writer, returnProps);
	}

	public boolean runXmlConvert(WebDAVURLConnection connection, Transformer transformer, Writer writer, Vector returnProps)
	{
		try
		{
			StringBuffer query = new StringBuffer("<?xml version='1.0'?>");
			query.append("<a:propfind xmlns:a='DAV:'>");
			// Each element is cast to String and appended as a raw XML fragment with no escaping;
			// a non-String element throws ClassCastException, which the outer catch turns into
			// false.
			for (int i = 0; i < returnProps.size(); i++)
				query.append((String)returnProps.elementAt(i));
			query.append("</a:propfind>");

			// Output must be enabled before getOutputStream so that the query can be sent as the
			// request body.
			connection.setDoOutput(true);
			OutputStream xmlOutput = connection.getOutputStream();

			BufferedWriter queryWriter = new BufferedWriter(new OutputStreamWriter(xmlOutput));

			try
			{
				queryWriter.write(query.toString());
				queryWriter.flush();
			}
			finally
			{
				// Closing in finally releases the request stream even if the write fails.
				queryWriter.close();
			}


			connection.getResponseMessage();
			int code = connection.getResponseCode();

			// Only 2xx codes are read; for example, 207 continues, while 404 returns false with
			// nothing written.
			if ((code < 200) || (code >= 300))
			{
				return false;
			}
			else
			{
				InputStream xmlIs = connection.getInputStream();

				String line = null;
				StringBuffer xmlStringBuffer = new StringBuffer("");
				// The reply is decoded as UTF-8 and its lines are rejoined with CRLF, so any reply
				// with at least one line is non-empty.
				BufferedReader reader = new BufferedReader(new InputStreamReader(xmlIs, "UTF-8"));
				try
				{
					while ((line = reader.readLine()) != null)
					{
						xmlStringBuffer.append(line + "\r\n");
					}
				}
				finally
				{
					reader.close();
				}

				String xmlStringOutput = xmlStringBuffer.toString();
				if (xmlStringOutput.length() > 0)
				{
					// rename the :0x001A001F property and the &#x01; entity before transforming
					xmlStringOutput = replaceStr(xmlStringOutput, ":0x001A001F", "NoteType");
					xmlStringOutput = replaceStr(xmlStringOutput, "&#x01;", "Hex01");
					// Only text that starts with an XML declaration is transformed; other text is
					// copied to the writer as it is, and both cases return true.
					if (xmlStringOutput.startsWith("<?xml"))
						transformer.transform(new StreamSource(new StringReader(xmlStringOutput)), new StreamResult(writer));
					else
						writer.write(xmlStringOutput);
					return true;
				}
				else
				{
					portletLog.info("WpsExchangeXslBean::runXmlConvert:: no information returned for " + connection);
					return false;
				}
			}
		}
		catch (Exception exc)
		{
			portletLog.error("WpsExchangeXslBean::runXmlConvert:: Couldn't get info for xsl transform for " + connection +
				" Exception: " + exc);
			return false;
		}
	}
	
	private String mainTree = "";
	
	public void runXmlConvert(boolean getFolders, Transformer transformer, Writer writer)
	{
		try
		{
			// true selects mainTree and false selects inboxData; with an empty string the
			// transform fails, and that failure is only logged.
			String xmlStringOutput = getFolders ? mainTree : inboxData;

			transformer.transform(new StreamSource(new StringReader(xmlStringOutput)), new StreamResult(writer));
		}
		catch (Exception exc)
		{
			portletLog.error("WpsExchangeXslBean::runXmlConvert:: Couldn't get folders for xsl." + exc);
		}
	}

	/**
	 * Returns "" for a null source. toReplace must not be empty: with an empty string, each search
	 * matches at index + 1 and index never advances.
	 */
	public static String replaceStr (String source, String toReplace, String replaceWith)
	{
		if (source == null)
			return "";
		StringBuffer sb = new StringBuffer();
		int next = -1;
		int index = -1;
		boolean done = false;
		while ((next = source.indexOf(toReplace, index + 1)) != -1)
		{
			sb.append(source.substring(index + 1, next));
			sb.append(replaceWith);				
			// index marks the last character consumed. For "a&#x01;b" the match is at 1, so index
			// becomes 1+6-1=6, the next search starts at 7, and the result is "aHex01b".
			index = (next + toReplace.length()) - 1 ;
		}
		// Appends the text after the last match; with no match, index is still -1, so the whole
		// source is copied.
		sb.append(source.substring(index + 1 , source.length()));
		return sb.toString();
	}
}
