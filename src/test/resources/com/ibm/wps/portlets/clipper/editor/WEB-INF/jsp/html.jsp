<%@ page import="org.apache.jetspeed.portlet.PortletRequest,javax.servlet.http.HttpSession,org.w3c.dom.html.*" %><%
  // the preview of the numbered page's story element
  HttpSession portletSession = (HttpSession) ((PortletRequest) request).getPortletSession();
  HTMLElement story = (HTMLElement) ((HTMLDocument) portletSession.getAttribute("clipping_htmlDocument")).getElementsByTagName("DIV").item(0);
  out.print("<p>preview: " + request.getContextPath() + "/preview?previewDataKey=com.ibm.wps.portlets.clipper." + portletSession.getId()
      + "&html_clip_elements=" + story.getId() + "&com.ibm.wps.portlets.clipper.clientDeviceId=html</p>");
%>
