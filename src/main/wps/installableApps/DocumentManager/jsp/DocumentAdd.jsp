<%@ include file="/jsp/common.jspf" %><%--
  A file imported into the current folder (saveDoc1, a multipart form): the file, its title,
  description and language, and whether it starts its versions. --%>
<form name="import" method="post" enctype="multipart/form-data" action="<%= action(pResponse, "saveDoc1", "reqFolderName", bean.getFolderName()) %>">
<p>Import a document into <%= text(bean.getFolderName()) %></p>
<p>File: <input type="file" name="newDocFile"/></p>
<p>File name (if another): <input type="text" name="newDocFName" size="30"/></p>
<p>Title: <input type="text" name="newDocTitle" size="40"/></p>
<p>Description: <input type="text" name="newDocDescription" size="50" maxlength="255"/></p>
<p>Language: <input type="text" name="newDocLang" size="5" value="<%= pRequest.getLocale().getLanguage() %>"/></p>
<p><input type="checkbox" name="newDocVersion"/> Keep versions</p>
<p><input type="submit" value="Import"/> <a href="<%= action(pResponse, "viewFolder", "reqFolderName", bean.getFolderName()) %>">Cancel</a></p>
</form>
