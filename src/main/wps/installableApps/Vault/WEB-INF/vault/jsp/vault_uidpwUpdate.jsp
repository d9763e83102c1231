<%@ include file="head.jspf" %><%
  String slot = request.getParameter("updatebutton") != null ? request.getParameter("updatebutton") : request.getParameter("slot_name");
  String userID = vaultBean.getRequestParamAttribute("userID");
%><form name="credential" method="post" action="<%= vaultBean.getReturnURI() %>">
<input type="hidden" name="slot_name" value="<%= slot == null ? "" : slot %>">
<p><%= slot == null ? "" : slot %></p>
<table>
<tr><td>User ID</td><td><input name="shared_user_id" value="<%= userID == null ? "" : userID %>"></td></tr>
<tr><td>Password</td><td><input type="password" name="shared_password"></td></tr>
<tr><td>Confirm the password</td><td><input type="password" name="confirm_password"></td></tr>
</table>
<button type="submit" name="action" value="act_uidpw_update">OK</button>
<button type="submit" name="action" value="act_cancel">Cancel</button>
</form>
