<%@ include file="head.jspf" %>
<form name="task" method="post" action="<%= vaultBean.getReturnURI() %>">
<input type="hidden" name="action" value="act_select_task">
<label><input type="radio" name="task" value="task_add_seg" checked> Add a vault segment</label><br>
<label><input type="radio" name="task" value="task_add_slot"> Add a vault slot</label><br>
<label><input type="radio" name="task" value="task_manage_seg"> Manage the vault segments</label><br>
<label><input type="radio" name="task" value="task_manage_non_user_slot"> Manage the system vault slots</label><br>
<button type="submit">OK</button>
</form>
