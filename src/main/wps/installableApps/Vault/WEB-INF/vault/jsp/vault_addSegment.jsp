<%@ include file="head.jspf" %>
<form name="segment" method="post" action="<%= vaultBean.getReturnURI() %>">
<table>
<tr><td>Vault</td><td><%@ include file="vaults.jspf" %></td></tr>
<tr><td>Segment name</td><td><input name="seg_name"></td></tr>
<tr><td>Description</td><td><input name="seg_description"></td></tr>
</table>
<button type="submit" name="action" value="act_seg_add">OK</button>
<button type="submit" name="action" value="act_cancel">Cancel</button>
</form>
