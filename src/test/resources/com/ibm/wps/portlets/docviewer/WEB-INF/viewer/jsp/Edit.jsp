<%@ page import="com.ibm.wps.portlets.docviewer.ViewerEditBean" %><%
  ViewerEditBean bean = (ViewerEditBean) request.getAttribute("viewerEditBean");
  out.print("<p>edit: " + bean.getFile() + " " + request.getAttribute("invalidMsg") + "</p>");
  out.print("<p>save: " + bean.getSaveURI() + "</p>");
%>
