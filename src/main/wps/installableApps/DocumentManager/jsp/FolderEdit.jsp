<%@ include file="/jsp/common.jspf" %><%--
  The folder's description to change (saveFolder2), in its project. --%><%
  ResourceInfo folderRI = (ResourceInfo) request.getAttribute("folderRI");
  String current = (String) request.getAttribute("currentFolder");
%><form name="editfolder" method="post" action="<%= action(pResponse, "saveFolder2", "reqFolderName", current) %>">
<p>Folder <%= text(request.getAttribute("folderName")) %> of the project <%= text(request.getAttribute("projectName")) %></p>
<p>Description: <input type="text" name="newFolderDesc" size="50" maxlength="255" value="<%= folderRI == null ? "" : text(folderRI.getProperty("description")) %>"/></p>
<p><input type="submit" value="Save"/> <a href="<%= action(pResponse, "viewFolder", "reqFolderName", current) %>">Cancel</a></p>
</form>
