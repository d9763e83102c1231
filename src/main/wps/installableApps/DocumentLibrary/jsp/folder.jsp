<%@ include file="/jsp/common.jspf" %><%@ taglib uri="/WEB-INF/tld/pdm.tld" prefix="pdm" %><%--
  A folder of the library (the bean's current folder): the trail of the folders above it, the folders
  below it to open (the bean's folders, by their path from this one), its documents to read, the
  user's drafts (and the submitted ones under the workflow), and the forms that create a folder,
  import a document (or a draft), search and save a query. --%>
<table class="trail"><tr><pdm:folderTrail isTreeShown="false" libraryName="Library"/></tr></table>
<%
  String folder = bean.getCurrFolder().getModelPath();
  Folder[] folders = bean.getFolders();
  ContentItem[] documents = bean.getDocuments();
%><p class="folder">Folder: <%= text(folder) %></p>
<%
  if (folders != null && folders.length > 0) {
%><ul class="folders">
<%
    for (int i = 0; i < folders.length; i++) {
%><li><a href="<%= action(request, "/viewFolder.do", "reqFolderName", path(folders[i].getModelPath())) %>"><%= text(folders[i].getModelPath().substring(folder.endsWith("/") ? folder.length() : folder.length() + 1)) %></a></li>
<%
    }
%></ul>
<%
  }
  if (documents == null || documents.length == 0) {
%><p>This folder has no documents.</p>
<%
  } else {
%><table class="documents"><tr><th>Document</th><th>Title</th><th>Locked by</th></tr>
<%
    for (int i = 0; i < documents.length; i++) {
%><tr><td><a href="<%= action(request, "/readDoc.do", "reqDoc", path(documents[i].getModelPath())) %>"><%= text(documents[i].getName()) %></a></td><td><%= text(documents[i].getTitle()) %></td><td><%= holder(documents[i].getLock()) %></td></tr>
<%
    }
%></table>
<%
  }
%><p class="views"><a href="<%= action(request, "/viewTasks.do", "reqFolderName", path(":FolderTasks")) %>">My drafts</a><%
  if (workflow) {
%>
<a href="<%= action(request, "/viewTasks2.do", "reqFolderName", path(":FolderTasks2")) %>">Submitted drafts</a><%
  }
%></p>
<form name="newFolder" method="post" action="<%= action(request, "/saveFolderNew.do") %>">
<p><label>New folder <input type="text" name="newFolderName"/></label> <input type="submit" value="Create"/></p>
</form>
<form name="import" method="post" enctype="multipart/form-data" action="<%= action(request, "/importSave.do") %>">
<p><label>Import a file <input type="file" name="newDocFile"/></label> <label>Title <input type="text" name="newDocTitle"/></label>
<label>Description <input type="text" name="newDocDescription"/></label> <input type="submit" value="Import"/></p>
</form>
<form name="importDraft" method="post" enctype="multipart/form-data" action="<%= action(request, "/importSaveAsDraft.do") %>">
<p><label>Import a draft <input type="file" name="newDocFile"/></label> <label>Title <input type="text" name="newDocTitle"/></label>
<label>Description <input type="text" name="newDocDescription"/></label> <input type="submit" value="Import as a draft"/></p>
</form>
<form name="search" method="post" action="<%= action(request, "/viewSearchResults.do", "reqFolderName", path(folder)) %>">
<p>Search <select name="pdmSearchScope"><option value="Current">this folder</option><option value="All">the library</option></select>
<select name="pdmSearchType"><option value="All">in the whole text</option><option value="Title">in the title</option><option value="Desc">in the description</option><option value="Author">by author</option></select>
for <input type="text" name="pdmSearchString"/> <input type="submit" value="Search"/></p>
</form>
<form name="saveQuery" method="post" action="<%= action(request, "/saveQuery.do") %>">
<p><label>Save a query named <input type="text" name="viewName"/></label>: documents whose title holds <input type="text" name="wpcp_title"/>
<select name="andOrCondition"><option value="AND">and</option><option value="OR">or</option></select>
whose description holds <input type="text" name="wpcp_description"/> <input type="submit" value="Save the query"/></p>
</form>
