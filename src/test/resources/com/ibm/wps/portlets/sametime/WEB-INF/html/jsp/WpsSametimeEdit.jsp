<%@ page import="com.ibm.wps.portlets.sametime.WpsSametimeEditBean" %><%
  WpsSametimeEditBean bean = (WpsSametimeEditBean) request.getAttribute("sametimeEditBean");
  out.print("<p>edit: " + bean.getServerName() + " " + bean.getPort() + "</p>");
  out.print("<p>save: " + bean.getSaveURI() + "</p>");
%>
