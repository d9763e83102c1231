<%
  out.print("<p>message: " + request.getAttribute("errorKey") + " " + request.getAttribute("errorParams") + "</p>");
  out.print("<p>manage: " + ((org.apache.jetspeed.portlet.PortletResponse) response).createURI() + "</p>");
%>
