/*
 * Shared string constants for the crawler code. They cover crawl setting names, HTTP method and
 * header names, and HTML tag and attribute names that the page handler matches case-insensitively.
 * They also hold fixed HTML and JavaScript fragments that are concatenated into rewritten pages.
 * The class holds no state.
 */
package com.ibm.wps.portlets.clipper.common.crawler;

public class CrawlConstants {
	public static final String DEF_AGENT_NAME = "SACrawler";
	public static final String ACCEPT_LANG = "Accept-Language";
	public static final String LIST_DELIMITER = ";";
	public static final String PROXY_HOST = "proxyHost";
	public static final String PROXY_PORT = "proxyPort";
	public static final String PROXY_SET = "proxySet";
	public static final String SOCKS_HOST = "socksProxyHost";
	public static final String SOCKS_PORT = "socksProxyPort";

	public static final String TRUE = "true";
	public static final String FALSE = "false";

	public static final String IMG = "img";
	public static final String HEAD = "HEAD";
	public static final String GET = "GET";

	public static final String HTML_TYPE = "text/html";

	public static final String URL = "url";

	public static final String ALT = "alt";

	public static final String ANCHOR = "a";
	/**
	 * End-element names reach the page handler with the slash included, so a closing anchor is
	 * matched against "/a" and echoed back as "<" + name + ">".
	 */
	public static final String ANCHOR_END = "/a";

	public static final String APPLET = "applet";

	public static final String BACKGROUND = "background";

	public static final String BAD_LINK_IMG = "images/link2.gif";
	public static final String BASE = "base";
	public static final String BODY = "body";
	public static final String BODY_END = "/body";
	/**
	 * Concatenated as TITLE_POPUP + text + CLOSE_POPUP, this yields onMouseOver="ibmsa_tp('text');
	 * return true;" onMouseOut="ibmsa_cp(); return true;", so the text sits in single quotes
	 * inside a double-quoted attribute.
	 */
	public static final String CLOSE_POPUP =
		"'); return true;\" onMouseOut=\"ibmsa_cp(); return true;\"";
	public static final String CLOSE_TAG = ">";
	public static final String COMMA = ",";
	public static final String CRLF = "\r\n";
	public static final String DBL_QUOTE = "\"";
	public static final String EMPTY_ANCHOR = "#\"";
	/**
	 * The page handler treats an attribute named "/" as a self-closing marker and writes this bare
	 * slash instead of a name=value pair.
	 */
	public static final String END_TAG = "/";
	public static final String EQUALS = "=";

	public static final String FRAMESET = "frameset";

	public static final String HEIGHT = "height";
	public static final String HORIZ_LINE = "<HR>";
	public static final String HREF = "href";
	public static final String HREF_EQ = " href=\"";
	public static final String HTML_END = "/html";

	/**
	 * After a closing anchor with a known link, the page handler writes IMG_LINK + its relative
	 * root + one link image + DBL_QUOTE + ">". A status of 400 or more picks BAD_LINK_IMG, 0 or
	 * less picks UNK_LINK_IMG, and anything else picks OK_LINK_IMG, so 404 gives the bad image and
	 * 200 the valid one.
	 */
	public static final String IMG_LINK = "<img border=0 src=\"";
	/**
	 * JS_SCRIPT1 + query string + JS_SCRIPT2 forms one script block that sets the paHeader frame's
	 * location to paResultsHeader.jsp with that query.
	 */
	public static final String JS_SCRIPT1 =
		"<SCRIPT LANGUAGE=\"JavaScript\">\r\n"
			+ "parent.frames.paHeader.window.location=\"paResultsHeader.jsp?";

	public static final String JS_SCRIPT2 = "\"\r\n" + "</SCRIPT>\r\n";

	public static final String LINE_BREAK = "<BR>";
	public static final String LINK = "link";

	public static final String NOT_REAL_LINK = "notRealLink.html";

	public static final String OK_LINK_IMG = "images/link1.gif";
	public static final String ONBLUR = "onblur";
	public static final String ONCLICK = "onclick";
	public static final String ONDBLCLICK = "ondblclick";
	public static final String ONFOCUS = "onfocus";
	public static final String ONKEYDOWN = "onkeydown";
	public static final String ONKEYPRESS = "onkeypress";
	public static final String ONKEYUP = "onkeyup";
	public static final String ONLOAD = "onload";
	public static final String ONMOUSEDOWN = "onmousedown";
	public static final String ONMOUSEMOVE = "onmousemove";
	public static final String ONMOUSEOUT = "onmouseout";
	public static final String ONMOUSEOVER = "onmouseover";
	
	public static final String ONMOUSEUP = "onmouseup";

	public static final String OPEN_TAG = "<";

	public static final String PARM_SEP = "&";
	public static final String PA_CHAINED = "pagealizerResults.jsp?chained=";
	public static final String SGL_QUOTE = "'";

	public static final String SPACE = " ";
	public static final String SRC = "src";
	/**
	 * Appended right after a rewritten href value, it closes the href quote itself and adds
	 * target="_blank"; the handler then drops the link's own target attribute.
	 */
	public static final String TARGET_BLANK = "\" target=\"_blank\" ";
	public static final String TITLE = "title";
	public static final String TITLE_EQ = " title=\"\"\r\n";
	public static final String TITLE_POPUP = "onMouseOver=\"ibmsa_tp('";
	public static final String UNK_LINK_IMG = "images/link3.gif";
	public static final String URL_EQUALS = "&url=";
	public static final String WIDTH = "width";

	/**
	 * Setting names whose values are the key strings themselves, so ENABLE_PROXY is looked up as
	 * "enableFirewall".
	 */
	public static final String AGENT_NAME = "agentName";

	public static final String TIME_LIMIT = "timeLimit";
	public static final String CONN_TIMEOUT = "connTimeout";
	public static final String NODE_LIMIT = "nodeLimit";
	public static final String DEPTH_LIMIT = "depthLimit";
	public static final String DOMAINS = "domains";
	public static final String EXCLUSIONS = "exclusions";
	public static final String AUTH_REALM = "authRealm";
	public static final String USERID = "userid";
	public static final String PASSWORD = "password";
	public static final String HONOR_ROBOTS = "honorRobots";
	public static final String VERIFY_OUTSIDE = "verifyOutside";
	public static final String LANGUAGE = "language";
	public static final String PROXY = "proxy";
	public static final String PROXY_USERID = "proxyUserid";
	public static final String PROXY_PASSWORD = "proxyPassword";

	public static final String ENABLE_PROXY = "enableFirewall";
	public static final String ENABLE_REALM = "enableRealm";
	public static final String REALM = "realm";

}
