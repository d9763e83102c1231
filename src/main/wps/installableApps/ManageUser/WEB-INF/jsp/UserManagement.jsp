<%@ page import="com.ibm.wps.portlets.managegroup.ErrorBean,com.ibm.wps.puma.User,java.util.List" %><%@ taglib uri="/WEB-INF/tld/admin.tld" prefix="admin" %><%
  ErrorBean error = (ErrorBean) session.getAttribute("errorBean");
  if (error != null) { %><admin:errorMsg bundle="<%= error.getMessageFile() %>" key="<%= error.getMessageKey() %>" severity="<%= error.getSeverity() %>"/><% }
  List users = (List) session.getAttribute("searchUserResult");
  String nameContains = (String) session.getAttribute("nameContains"), restrictToGroup = (String) session.getAttribute("restrictToGroup");
%><% if (Boolean.TRUE.equals(request.getAttribute("hasCreatePermission"))) { %>
<form name="create" method="post" action="<%= request.getAttribute("save_uri") %>">
<button type="submit" name="currentAction" value="createUserAction">New user</button>
</form>
<% } %>
<form name="search" method="post" action="<%= request.getAttribute("save_uri") %>">
<input type="hidden" name="currentAction" value="getUserAction">
<label>User name contains <input name="MU_nameContains" value="<%= nameContains == null ? "" : nameContains %>"></label>
<label>in group <input name="MU_restrictToGroup" value="<%= restrictToGroup == null ? "" : restrictToGroup %>"></label>
<button type="submit">Search</button>
</form>
<form name="users" method="post" action="<%= request.getAttribute("save_uri") %>">
<table>
<tr><th></th><th>Name</th><th>User ID</th></tr>
<% for (int i = 0; users != null && i < users.size(); i++) { User user = (User) users.get(i); %>
<tr><td><input type="radio" name="userSearchResult" value="<%= user.getId() %>"></td><td><%= user.getCommonName() %></td><td><%= user.getUid() %></td></tr>
<% } %>
</table>
<button type="submit" name="currentAction" value="editUserAction">Edit</button>
<button type="submit" name="currentAction" value="deleteUserAction">Delete</button>
</form>
