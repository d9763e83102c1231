<%@ include file="/jsp/common.jspf" %><%--
  A new document of one of the editors' types (the bean's types: extension and name) in the current
  folder (saveDoc2): its file name, title, description, language and versions. --%><%
  String[][] types = bean.getTypes();
%><form name="newdoc" method="post" action="<%= action(pResponse, "saveDoc2", "reqFolderName", bean.getFolderName()) %>">
<p>New document in <%= text(bean.getFolderName()) %></p>
<p>Type: <select name="newDocExt"><%
  for (int i = 0; types != null && i < types.length; i++) {
%><option value="<%= text(types[i][0]) %>"><%= text(types[i][1]) %></option><%
  }
%></select></p>
<p>File name: <input type="text" name="newDocFName" size="30"/></p>
<p>Title: <input type="text" name="newDocTitle" size="40"/></p>
<p>Description: <input type="text" name="newDocDesc" size="50" maxlength="255"/></p>
<p>Language: <input type="text" name="newDocLang" size="5" value="<%= pRequest.getLocale().getLanguage() %>"/></p>
<p><input type="checkbox" name="newDocVersion"/> Keep versions</p>
<p><input type="submit" value="Create"/> <a href="<%= action(pResponse, "viewFolder", "reqFolderName", bean.getFolderName()) %>">Cancel</a></p>
</form>
