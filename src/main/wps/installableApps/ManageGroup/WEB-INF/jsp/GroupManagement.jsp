<%@ page import="com.ibm.wps.puma.Group,java.util.List" %><%@ taglib uri="/WEB-INF/tld/admin.tld" prefix="admin" %><%@ include file="message.jspf" %><%
  List groups = (List) session.getAttribute("searchGroupResult");
  Group selected = (Group) session.getAttribute("selectedGroup");
  String nameContains = (String) session.getAttribute("nameContainsGroup");
%><% if (Boolean.TRUE.equals(request.getAttribute("hasCreatePermission"))) { %>
<form name="create" method="post" action="<%= request.getAttribute("save_uri") %>">
<input type="hidden" name="currentAction" value="createGroupAction">
<label>New group <input name="groupname"></label>
<button type="submit">Create</button>
</form>
<% } %>
<form name="search" method="post" action="<%= request.getAttribute("save_uri") %>">
<input type="hidden" name="currentAction" value="getGroupActionMNG">
<label>Group name contains <input name="nameContainsGroup" value="<%= nameContains == null ? "" : nameContains %>"></label>
<button type="submit">Search</button>
</form>
<form name="groups" method="post" action="<%= request.getAttribute("save_uri") %>">
<table>
<tr><th></th><th>Group</th></tr>
<% for (int i = 0; groups != null && i < groups.size(); i++) { Group group = (Group) groups.get(i); %>
<tr><td><input type="radio" name="groupList" value="<%= group.getId() %>"<%= selected != null && group.getId().equals(selected.getId()) ? " checked" : "" %>></td><td><%= group.getCommonName() %></td></tr>
<% } %>
</table>
<button type="submit" name="currentAction" value="editGroupAction">Members</button>
<button type="submit" name="currentAction" value="deleteGroupAction">Delete</button>
</form>
