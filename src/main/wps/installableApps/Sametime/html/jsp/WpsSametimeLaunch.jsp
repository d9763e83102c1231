<%@ page contentType="text/html; charset=UTF-8" %><%--
  The page the view's launch link opens: the Sametime Java client, loaded from the base URL
  (ST_baseurl), connects to the server (ST_servername) on its port (ST_port). --%><%!
  static String html(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); } %><%
  String base = html(request.getParameter("ST_baseurl")), server = html(request.getParameter("ST_servername")), port = html(request.getParameter("ST_port")); %>
<html><head><title>Sametime</title></head><body>
<p>Sametime server <%= server %>, port <%= port %></p>
<applet codebase="<%= base %>" code="Sametime.class" width="250" height="400">
<param name="server" value="<%= server %>"><param name="port" value="<%= port %>">
The Sametime client cannot start: it needs Java, and its server at <%= base %>.
</applet>
</body></html>
