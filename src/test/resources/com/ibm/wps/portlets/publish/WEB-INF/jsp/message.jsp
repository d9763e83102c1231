<%@ page import="com.ibm.wps.portlets.publish.PublishBean,org.apache.jetspeed.portlet.PortletRequest" %><%
  out.print("<p>message: " + ((PublishBean) ((PortletRequest) request).getPortletSession().getAttribute("publishBean")).getMessageKey() + "</p>");
%>
