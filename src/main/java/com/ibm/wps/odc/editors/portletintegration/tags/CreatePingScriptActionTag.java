/*
 * Emits the browser-side session keep-alive script for the current document. It creates an
 * ActionInvoker for the request, builds an absolute ping URL to PingServlet carrying that
 * invoker's docId, and prints script tags that load the session controller and logger libraries.
 * It then calls sessionControllerInit with the interval, URL, dialog texts and CSS, followed by
 * startPing().
 */
package com.ibm.wps.odc.editors.portletintegration.tags;

import com.ibm.wps.odc.editors.portletintegration.ActionInvoker;
import com.ibm.wps.odc.editors.portletintegration.Constants;
import com.ibm.wps.odc.editors.portletintegration.util.MiscUtils;
import com.ibm.wps.odc.editors.portletintegration.util.RequestResponseUtils;

import java.net.URLEncoder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class CreatePingScriptActionTag extends TagSupport {

	//Member of the Tag	
	String jslLocation="jsl/";	
	/**
	 * This initial value is only a placeholder. Unless setPingInterval runs, the script gets
	 * MiscUtils.getPingInterval() instead.
	 */
	int pingInterval = Constants.PING_INTERVAL;
	boolean pingIntervalSet = false;
	String odcSessionExpireWarning = "Your session will expire , please click the button to continue!";
	String odcSessionExpiredWarning ="Your session may have expired, you may need to login again to continue your work!";
	String odcSessionOkBtn = "Ok";
	String odcSessionTitle = "Session Warning";
	/**
	 * While null, this is concatenated as the literal text "null" into the sessionControllerInit
	 * call.
	 */
	String odcWarningDlgCss = null;
	
	public void setJslLocation(String jslLocation) {
		this.jslLocation = jslLocation;
	}


	/**
	 * Raising the flag makes an explicit tag attribute win over the configured interval.
	 */
	public void setPingInterval(int pingInterval) {
		this.pingInterval = pingInterval;
		this.pingIntervalSet = true;
	}
	
	public int doStartTag() throws JspException 
	{       
		try            
		{
			// Create current invoker to build the ping url
			HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
			ActionInvoker invoker = ActionInvoker.getInstance(request, pageContext.getServletContext());

			String context = request.getContextPath();
			// The docId is URL-encoded as UTF-8. For example, docId 42 gives "?docId=42".
			String docId = "?" + Constants.DOC_ID_ATTR_NAME + "=" + URLEncoder.encode(String.valueOf(invoker.getDocId()), "UTF-8");
			// For a context "/app", this yields the protocol-host-port prefix followed by
			// "/app/pingportlet?docId=42".
			String pingUrl = RequestResponseUtils.getProtocolHostPortPrefix(request) + context + Constants.PING_SERVLET_URL + docId;


			StringBuffer scriptElem = new StringBuffer();			
			// Normalizes "jsl" to "jsl/" so both script src values resolve inside the folder. The
			// field itself is updated, and a second pass leaves it unchanged.
			if (!jslLocation.endsWith("/")) {
			  jslLocation = jslLocation + "/";
			}

			scriptElem.append("<SCRIPT language=\"JavaScript\" src=\"" + jslLocation + "odcSessionController.js\"></SCRIPT>");
			scriptElem.append("\n");
			scriptElem.append("<SCRIPT language=\"JavaScript\" src=\"" + jslLocation + "logger.js\"></SCRIPT>");
			scriptElem.append("\n");
			scriptElem.append("<script language=\"JavaScript\">");
			scriptElem.append("\n");

			// The arguments are, in order: interval, true, ping URL, expire warning, expired
			// warning, button label, title and dialog CSS. Each string is wrapped in double
			// quotes.
			scriptElem.append("sessionControllerInit(" + (pingIntervalSet ? String.valueOf(pingInterval) : String.valueOf(MiscUtils.getPingInterval())) + ", true,\""+ pingUrl + "\"," + 
					"\"" + odcSessionExpireWarning + "\",\"" + odcSessionExpiredWarning +"\",\""+ odcSessionOkBtn + "\",\"" + odcSessionTitle + 
					"\",\"" + odcWarningDlgCss + "\");");
			scriptElem.append("\n");
			scriptElem.append("startPing();");
			scriptElem.append("\n");
			scriptElem.append("</script>");

         	pageContext.getOut().print(scriptElem.toString());
         
		}
		catch (Throwable th)
		{
			// Any failure is only logged to stderr and swallowed. The page then renders without
			// the script, and SKIP_BODY is still returned.
			String wrappingExceptionMessage = "EJPMV017E: com.ibm.wps.odc.editors.portletintegration.tags.CreatePingScriptActionTag: An unexpected exception occured: "  + th;
			System.err.println(wrappingExceptionMessage);
		}
		return SKIP_BODY; 
	}



	public void setOdcSessionExpiredWarning(String odcSessionExpiredWarning) {
		this.odcSessionExpiredWarning = odcSessionExpiredWarning;
	}

	public void setOdcSessionExpireWarning(String odcSessionExpireWarning) {
		this.odcSessionExpireWarning = odcSessionExpireWarning;
	}

	public void setOdcSessionOkBtn(String odcSessionOkBtn) {
		this.odcSessionOkBtn = odcSessionOkBtn;
	}

	public void setOdcSessionTitle(String odcSessionTitle) {
		this.odcSessionTitle = odcSessionTitle;
	}

	public void setOdcWarningDlgCss(String odcWarningDlgCss) {
		this.odcWarningDlgCss = odcWarningDlgCss;
	}
}
