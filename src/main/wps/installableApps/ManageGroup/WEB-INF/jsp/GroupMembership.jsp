<%@ page import="com.ibm.wps.portlets.managegroup.GroupSupport,com.ibm.wps.puma.Group,java.util.Vector" %><%@ taglib uri="/WEB-INF/tld/admin.tld" prefix="admin" %><%@ include file="message.jspf" %><%
  Group group = (Group) session.getAttribute("selectedGroup");
  Vector members = (Vector) session.getAttribute("membersList");
  Vector found = (Vector) session.getAttribute("searchResult_Membership");
  members = GroupSupport.formatMembershipList(members == null ? new Vector() : members, "", " (group)");
  found = GroupSupport.formatMembershipList(found == null ? new Vector() : found, "", " (group)");
%><h3><%= group == null ? "" : group.getCommonName() %></h3>
<form name="search" method="post" action="<%= request.getAttribute("save_uri") %>">
<input type="hidden" name="currentAction" value="getMemberActionMEM">
<label><input type="radio" name="searchUserOrGroup" value="searchUserForGroup" checked> Users whose name contains <input name="nameContains_User"></label>
<label>in group <input name="restrictToGroup"></label><br>
<label><input type="radio" name="searchUserOrGroup" value="searchGroupForGroup"> Groups whose name contains <input name="Membership_nameContains_Group"></label>
<button type="submit">Search</button>
</form>
<form name="members" method="post" action="<%= request.getAttribute("save_uri") %>">
<table><tr><td>Found<br>
<% for (int i = 0; i < found.size(); i++) { String[] entry = ((String) found.get(i)).split("&&&", 2); %>
<label><input type="checkbox" name="membersSearchResult" value="<%= entry[0] %>"> <%= entry[1] %></label><br>
<% } %>
<button type="submit" name="currentAction" value="addToGroupAction">Add &gt;&gt;</button></td>
<td>Members<br>
<% for (int i = 0; i < members.size(); i++) { String[] entry = ((String) members.get(i)).split("&&&", 2); %>
<label><input type="checkbox" name="membershipList" value="<%= entry[0] %>"> <%= entry[1] %></label><br>
<% } %>
<button type="submit" name="currentAction" value="deleteFromGroupAction">&lt;&lt; Remove</button></td></tr></table>
<button type="submit" name="currentAction" value="saveAction">OK</button>
<button type="submit" name="currentAction" value="cancelAction">Cancel</button>
</form>
