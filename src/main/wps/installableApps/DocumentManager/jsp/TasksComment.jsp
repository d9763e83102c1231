<%@ include file="/jsp/common.jspf" %><%--
  A task's comments, and the comment that goes with its viewing, approval or rejection (reqAct,
  newComment). --%><%
  String reqAct = (String) request.getAttribute("reqAct");
%><p><%= "approveDoc".equals(reqAct) ? "Approve the task" : "rejectDoc".equals(reqAct) ? "Reject the task" : "The task's comments" %></p>
<pre class="comments"><%= text(request.getAttribute("comments")) %></pre>
<form name="comment" method="post" action="<%= action(pResponse, "newComment", "reqAct", reqAct, "reqDoc", (String) request.getAttribute("reqDoc")) %>">
<p>Comment: <textarea name="newActComments" rows="3" cols="50"></textarea></p>
<p><input type="submit" value="OK"/> <a href="<%= action(pResponse, "viewTasks") %>">Cancel</a></p>
</form>
