<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.portlets.client.ClientList,com.ibm.wps.portlets.client.MarkupList" %><%
  out.print("<p>edit: " + ClientList.find((ObjectID) request.getAttribute("cl_client")).getUserAgentPattern()
    + " markup html: " + (((MarkupList) request.getAttribute("cl_markups")).getByName("html") != null) + "</p><p>form: " + request.getAttribute("cl_uri") + "</p>");
%>
