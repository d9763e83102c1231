<%@ page import="com.ibm.wps.portlets.install.InstallPortlet,org.apache.jetspeed.portlet.PortletRequest" %><%
  out.print("<p>status: " + ((PortletRequest) request).getPortletSession().getAttribute(InstallPortlet.ATT_RESULT_STATUS) + "</p>");
  out.print("<p>select: " + request.getAttribute("saveURI") + "</p>");
%>
