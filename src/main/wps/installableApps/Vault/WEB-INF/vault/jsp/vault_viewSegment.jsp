<%@ page import="java.util.Iterator,java.util.Map" %><%@ include file="head.jspf" %><%
  Map segments = vaultBean.getSegments();
%><form name="segments" method="post" action="<%= vaultBean.getReturnURI() %>">
<table>
<tr><th></th><th>Segment</th><th>Vault</th><th>Description</th></tr>
<% for (Iterator i = segments == null ? new java.util.ArrayList().iterator() : segments.keySet().iterator(); i.hasNext();) { String segment = (String) i.next(); String[] info = (String[]) segments.get(segment); %>
<tr><td><input type="radio" name="radiobutton" value="<%= segment %>"></td><td><%= segment %></td><td><%= info[0] %></td><td><%= info[1] == null ? "" : info[1] %></td></tr>
<% } %>
</table>
<button type="submit" name="action" value="act_del_seg">Delete</button>
<button type="submit" name="action" value="act_cancel">Back</button>
</form>
