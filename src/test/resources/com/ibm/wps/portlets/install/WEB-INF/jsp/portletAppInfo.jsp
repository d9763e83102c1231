<%@ page import="org.apache.jetspeed.portlet.PortletRequest" %><%
  out.print("<p>war: " + ((PortletRequest) request).getPortletSession().getAttribute("parFileName") + "</p>");
  out.print("<p>install: " + request.getAttribute("saveURI") + "</p>");
%>
