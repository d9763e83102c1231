<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.portlets.markup.MarkupList" %><%
  out.print("<p>edit: " + ((MarkupList) request.getAttribute("mk_markups")).get((ObjectID) request.getAttribute("mk_markup")).getName() + "</p>");
%>
