package com.ibm.wps.odc.editors.portletintegration;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Calls the portlet that opened an editor: the editor's request carries the portlet's load, save
 * and ping URLs (see CallEditorTag); the invoker requests the URL with the user's session and
 * single sign-on cookies, the portlet runs the action and posts its status on the
 * ActionStatusMessageBoard, and the invoker returns that status. The invokers of a session are
 * kept in its map under Constants.ACTIN_MAP_KEY by doc id.
 */
public class ActionInvoker implements Serializable {

	private final String docId;
	private final String loadUrl;
	private final String saveUrl;
	private final String pingUrl;
	private final String[] cssFiles;
	private final String cookies;

	private ActionInvoker(HttpServletRequest request) {
		docId = request.getParameter(Constants.DOC_ID_PARAM_NAME);
		loadUrl = request.getParameter(Constants.LOADURL_PARAM_NAME);
		saveUrl = request.getParameter(Constants.SAVEURL_PARAM_NAME);
		pingUrl = request.getParameter(Constants.PINGURL_PARAM_NAME);
		String css = request.getParameter(Constants.CSSFILES_PARAM_NAME);
		cssFiles = css == null || css.length() == 0 ? new String[0] : css.split(Constants.CSSFILES_SEPARATOR);
		StringBuffer sb = new StringBuffer();
		Cookie[] all = request.getCookies();
		for (int i = 0; all != null && i < all.length; i++) {
			String name = all[i].getName();
			if (name.equals(Constants.JSESSIONID_COOKIE_NAME) || name.equals(Constants.LTPA_TOKEN_COOKIE_NAME)) {
				sb.append(sb.length() == 0 ? "" : "; ").append(name).append('=').append(all[i].getValue());
			}
		}
		cookies = sb.toString();
	}

	/**
	 * Creates the invoker of the editor's request and keeps it in the session's map under its doc id.
	 */
	public static ActionInvoker getInstance(HttpServletRequest request, ServletContext context) {
		ActionInvoker invoker = new ActionInvoker(request);
		HttpSession session = request.getSession();
		Hashtable actionInvokersMap;
		synchronized (session) {
			actionInvokersMap = (Hashtable) session.getAttribute(Constants.ACTIN_MAP_KEY);
			if (actionInvokersMap == null) {
				actionInvokersMap = new Hashtable();
				session.setAttribute(Constants.ACTIN_MAP_KEY, actionInvokersMap);
			}
		}
		actionInvokersMap.put(invoker.docId, invoker);
		return invoker;
	}

	/**
	 * Returns the invoker kept in the session for the doc id, or null.
	 */
	public static ActionInvoker getInstance(HttpSession session, String docId) {
		Hashtable actionInvokersMap;
		synchronized (session) {
			actionInvokersMap = (Hashtable) session.getAttribute(Constants.ACTIN_MAP_KEY);
		}
		return actionInvokersMap == null ? null : (ActionInvoker) actionInvokersMap.get(docId);
	}

	public String getDocId() {
		return docId;
	}

	public String[] getCssFiles() {
		return cssFiles;
	}

	public ActionStatus load() throws IOException {
		return invoke(loadUrl, ActionType.LOAD);
	}

	public ActionStatus save() throws IOException {
		return invoke(saveUrl, ActionType.SAVE);
	}

	public ActionStatus ping() throws IOException {
		return invoke(pingUrl, ActionType.PING);
	}

	/**
	 * Requests the portlet's URL and returns the status the portlet posted, or null when it posted none.
	 */
	private ActionStatus invoke(String url, ActionType actionType) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		if (cookies.length() > 0) {
			connection.setRequestProperty("Cookie", cookies);
		}
		InputStream in = connection.getInputStream();
		try {
			byte[] buffer = new byte[4096];
			while (in.read(buffer) != -1) {
				// the portlet's page is not needed, only its status
			}
		} finally {
			in.close();
		}
		return ActionStatusMessageBoard.takeActionStatus(docId, actionType);
	}
}
