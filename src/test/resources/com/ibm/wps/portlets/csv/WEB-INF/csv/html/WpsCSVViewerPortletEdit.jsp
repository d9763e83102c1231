<%@ page import="com.ibm.wps.portlets.csv.WpsCSVViewerEditBean" %><%
  out.print("<p>save: " + ((WpsCSVViewerEditBean) request.getAttribute("editBean")).getSaveUri() + "</p>");
%>
