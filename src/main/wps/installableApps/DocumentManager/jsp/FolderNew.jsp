<%@ include file="/jsp/common.jspf" %><%--
  A new folder in the current folder: its name and description (saveFolder1). --%>
<form name="newfolder" method="post" action="<%= action(pResponse, "saveFolder1", "reqFolderName", bean.getFolderName()) %>">
<p>New folder in <%= text(bean.getFolderName()) %></p>
<p>Name: <input type="text" name="newFolderName" size="30"/></p>
<p>Description: <input type="text" name="newFolderDesc" size="50" maxlength="255"/></p>
<p><input type="submit" value="Create"/> <a href="<%= action(pResponse, "viewFolder", "reqFolderName", bean.getFolderName()) %>">Cancel</a></p>
</form>
