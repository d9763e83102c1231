<%@ page import="com.ibm.wps.pco.PCOOverAllAdmin,org.apache.jetspeed.portlet.PortletResponse,org.apache.jetspeed.portlet.PortletURI" %><%
  PortletResponse portletResponse = (PortletResponse) response;
  PortletURI categories = portletResponse.createURI(), register = portletResponse.createURI();
  categories.addParameter("link", "category");
  register.addParameter("link", "register");
  if (request.getAttribute("statusMsg") != null) { %><p class="success"><%= request.getAttribute("statusMsg") %></p><% }
  if (request.getAttribute("errorKey") != null) { %><p class="error"><%= java.util.ResourceBundle.getBundle("nls.pcoadmin", request.getLocale()).getString((String) request.getAttribute("errorKey")) %></p><% }
%><p>The content organizer holds <%= PCOOverAllAdmin.getPCOOverAllAdmin().pcoGetStatusInfo().getNumberOfDocuments() %> documents.</p>
<% if (request.getAttribute("delDocNumber") != null) { %><p><%= request.getAttribute("delDocNumber") %> deleted documents were purged.</p><% } %>
<form name="import" method="post" action="<%= request.getAttribute("save_uri") %>"><input type="hidden" name="link" value="import"><button type="submit">Import the queued content</button></form>
<form name="purge" method="post" action="<%= request.getAttribute("save_uri") %>"><input type="hidden" name="link" value="delete"><button type="submit">Purge deleted content</button></form>
<p><a href="<%= categories %>">Categories</a> <a href="<%= register %>">Register a user</a></p>
<%@ include file="../back.jspf" %>
