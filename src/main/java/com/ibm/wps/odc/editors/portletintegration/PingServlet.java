/*
 * Answers the browser-side ping with a short HTML text report. It reads the docId request
 * parameter, looks up that document's ActionInvoker in the current session and calls ping() on it.
 * The outcome is written into the response body, including any exception message.
 */
package com.ibm.wps.odc.editors.portletintegration;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class PingServlet extends HttpServlet {

	/* (non-Javadoc)
	 * @see javax.servlet.http.HttpServlet#service(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */

	public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		PrintWriter pOut = null;
		try {
			response.setContentType("text/html");
			pOut = response.getWriter();
			// Only the first docId value is used. If the parameter is absent, the array is null,
			// the indexing throws, and the catch below reports the exception message instead.
			String docIdValues[] = request.getParameterValues(Constants.DOC_ID_ATTR_NAME);
			String docId = docIdValues[0];
			pOut.println("DOC Id.." + escapeHtml(docId));

			// A null invoker means the session holds none for this docId. The servlet answers with
			// text and skips ping().
			ActionInvoker invoker = ActionInvoker.getInstance(request.getSession(), docId);
			if (invoker == null) {
				pOut.println("Action Invoker is null... Portlet couldn't be invoked");
				return;
			}
			ActionStatus status = null;
			status = invoker.ping();
			pOut.println("Portlet Contacted.. STATUS:" + status);
		} catch (Throwable e) {
			// Every failure, including errors, becomes text in the body rather than a propagated
			// exception. A null message is printed as "null".
			pOut.println(escapeHtml(e.getMessage()));
		}
	}

	// escapes HTML special characters of text written into the html response
	private static String escapeHtml(String text) {
		// Returns null unchanged, which println then prints as "null".
		if (text == null) {
			return null;
		}
		StringBuffer escaped = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Exactly five characters are replaced; for example, a<b&"c' becomes
			// a&lt;b&amp;&quot;c&#39;.
			switch (c) {
				case '<': escaped.append("&lt;"); break;
				case '>': escaped.append("&gt;"); break;
				case '&': escaped.append("&amp;"); break;
				case '"': escaped.append("&quot;"); break;
				case '\'': escaped.append("&#39;"); break;
				default: escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
