<%@ page import="com.ibm.wps.portlets.quickplace.WpsQuickplaceEditBean" %><%
  out.print("<p>save: " + ((WpsQuickplaceEditBean) request.getAttribute("editBean")).getSaveURI() + "</p>");
%>
