<%@ page import="java.util.Iterator,java.util.Map" %><%@ include file="head.jspf" %><%
  Map slots = vaultBean.getSlots();
%><form name="vault" method="post" action="<%= vaultBean.getReturnURI() %>">
<%@ include file="vaults.jspf" %> <button type="submit" name="action" value="act_chg_vault">Show its slots</button>
</form>
<table>
<tr><th></th><th>Slot</th><th>Resource</th><th>Shared</th><th>Segment</th><th></th></tr>
<% for (Iterator i = slots == null ? new java.util.ArrayList().iterator() : slots.keySet().iterator(); i.hasNext();) { String slot = (String) i.next(); String[] info = (String[]) slots.get(slot); %>
<tr><td><input type="radio" name="radiobutton" value="<%= slot %>" form="slots"></td><td><%= slot %></td><td><%= info[0] %></td><td><%= info[1] %></td><td><%= info[2] %></td>
<td><% if ("yes".equals(info[1])) { %><form name="update<%= slot %>" method="post" action="<%= vaultBean.getReturnURI() %>"><input type="hidden" name="action" value="act_uidpw_update"><button type="submit" name="updatebutton" value="<%= slot %>">Change the credential</button></form><% } %></td></tr>
<% } %>
</table>
<form name="slots" id="slots" method="post" action="<%= vaultBean.getReturnURI() %>">
<button type="submit" name="action" value="act_manage_non_user_slot_delete">Delete</button>
<button type="submit" name="action" value="act_cancel">Back</button>
</form>
