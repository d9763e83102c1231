<%@ page import="com.ibm.wps.portlets.publish.Util,org.apache.jetspeed.portlet.PortletResponse" %><%
  out.print("<p>add: " + Util.getNewActionURI((PortletResponse) response, "addBusiness") + "</p>");
%>
