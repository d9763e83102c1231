<%@ page import="com.ibm.wps.datastore.PortletDescriptor,com.ibm.wps.portlets.publish.Util,java.util.List" %><%@ include file="common.jspf" %><%
  String action = Util.getNewActionURI(portletResponse, "getPortlets");
  List keys = (List) request.getAttribute("pp_objectkeys"), names = (List) request.getAttribute("pp_objectnames"), found = (List) request.getAttribute("pp_searchlist");
  StringBuffer keyList = new StringBuffer(), nameList = new StringBuffer();
  for (int i = 0; keys != null && i < keys.size(); i++) { keyList.append(keys.get(i)).append("&#1;"); nameList.append(names.get(i)).append("&#1;"); }
  String contains = (String) request.getAttribute("pp_namecontains");
%><p>Chosen: <% for (int i = 0; names != null && i < names.size(); i++) { %><%= names.get(i) %> <% } %></p>
<form name="search" method="post" action="<%= action %>">
<input type="hidden" name="pp_formobjectkeys" value="<%= keyList %>"><input type="hidden" name="pp_formobjectnames" value="<%= nameList %>">
<label><input type="radio" name="pp_searchtype" value="0"> All portlets</label>
<label><input type="radio" name="pp_searchtype" value="1" checked><input type="hidden" name="pp_searchsubtype" value="1"> Title contains <input name="pp_namecontains" value="<%= contains == null ? "" : contains %>"></label>
<button type="submit" name="currentAction" value="2">Search</button>
</form>
<table>
<% for (int i = 0; found != null && i < found.size(); i++) { PortletDescriptor portlet = (PortletDescriptor) found.get(i); %>
<tr><td><%= portlet.getPortletName() %></td><td><form name="choose<%= i %>" method="post" action="<%= action %>">
<input type="hidden" name="pp_formobjectkeys" value="<%= keyList %><%= portlet.getObjectID() %>"><input type="hidden" name="pp_formobjectnames" value="<%= nameList %><%= portlet.getPortletName() %>">
<button type="submit" name="currentAction" value="0">Choose</button></form></td></tr>
<% } %>
</table>
<form name="done" method="post" action="<%= action %>">
<input type="hidden" name="pp_formobjectkeys" value="<%= keyList %>"><input type="hidden" name="pp_formobjectnames" value="<%= nameList %>">
<button type="submit" name="currentAction" value="0">OK</button>
<button type="submit" name="currentAction" value="1">Cancel</button>
</form>
