<%@ include file="/jsp/common.jspf" %><%--
  A new project of the document manager (saveProject with its name). --%>
<form name="newproject" method="post" action="<%= action(pResponse, "saveProject") %>">
<p>Name of the new project: <input type="text" name="newProjectName" size="30"/></p>
<p><input type="submit" value="Create"/></p>
</form>
