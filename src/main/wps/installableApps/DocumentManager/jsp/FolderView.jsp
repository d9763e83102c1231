<%@ include file="/jsp/common.jspf" %><%--
  The folder (or the search's results): the trail of its folders, its subfolders to open, its
  documents with their actions, the folder's actions and the search. --%><%
  String folder = bean.getFolderName() == null ? "/" : bean.getFolderName();
%><p class="trail"><a href="<%= action(pResponse, "viewFolder", "reqFolderName", "/") %>">Library</a><%
  String path = "", shown = "";
  Vector display = bean.getFolderPathDisplay();
  int depth = 0;
  for (Iterator names = bean.getFolderPath() == null ? Collections.EMPTY_LIST.iterator() : bean.getFolderPath().iterator(); names.hasNext(); depth++) {
    String name = (String) names.next();
    // a folder stored under a generated id shows its part of the folder's title (the display path)
    String label = display != null && display.size() > depth ? (String) display.get(depth) : name;
    path += name + "/";
    shown += label + "/";
%> / <a href="<%= action(pResponse, "viewFolder", "reqFolderName", path) %>"><%= text(label) %></a><%
  }
%></p>
<p class="folder">Folder: <%= text(folder.equals(path) ? shown : folder) %></p><%
  String[] fileURL = (String[]) request.getAttribute("fileURL");
  if (fileURL != null) {
    String server = (String) request.getAttribute("server");
%><p><a href="<%= fileURL[0].startsWith("/") && server != null ? server + fileURL[0] : fileURL[0] %>" target="_blank">Open <%= text(fileURL[1]) %></a></p><%
  }
  Vector folders = bean.getFolders();
  if (folders != null && !folders.isEmpty()) {
%><ul class="folders"><%
    for (Iterator i = folders.iterator(); i.hasNext();) {
      ResourceInfo sub = (ResourceInfo) i.next();
      String subPath = (sub.getProperty("path") == null ? "" : sub.getProperty("path")) + sub.getId() + "/";
%><li><a href="<%= action(pResponse, "viewFolder", "reqFolderName", subPath) %>"><%= text(sub.getProperty("title")) %></a></li><%
    }
%></ul><%
  }
  Vector documents = bean.getDocuments();
  if (documents == null || documents.isEmpty()) {
%><p>This folder has no documents.</p><%
  } else {
%><table class="documents"><tr><th>Document</th><th>Title</th><th>Locked by</th><th></th></tr><%
    for (Iterator i = documents.iterator(); i.hasNext();) {
      ResourceInfo doc = (ResourceInfo) i.next();
      String full = (doc.getProperty("path") == null ? "" : doc.getProperty("path")) + doc.getId();
      String docFolder = doc.getProperty("path") == null ? folder : doc.getProperty("path");
      boolean locked = doc.getProperty("lockedBy") != null && doc.getProperty("lockedBy").length() > 0;
%><tr><td><a href="<%= action(pResponse, "viewDoc", "reqDoc", doc.getId(), "reqFolderName", docFolder) %>"><%= text(doc.getId()) %></a></td>
<td><%= text(doc.getProperty("title")) %></td><td><%= locked ? text(doc.getProperty("lockedBy")) : "" %></td>
<td><a href="<%= action(pResponse, locked ? "unlockDoc" : "lockDoc", "reqDoc", full, "reqFolderName", docFolder) %>"><%= locked ? "Unlock" : "Lock" %> <%= text(doc.getId()) %></a>
<a href="<%= action(pResponse, "editDoc", "reqDoc", full, "reqFolderName", docFolder) %>">Edit</a>
<a href="<%= action(pResponse, "displayProperties", "reqDoc", doc.getId()) %>">Properties</a>
<a href="<%= action(pResponse, "displayVersions", "reqDoc", doc.getId()) %>">Versions</a>
<a href="<%= action(pResponse, "displayConversions", "reqDoc", doc.getId()) %>">Convert</a>
<a href="<%= action(pResponse, "subDoc", "reqDoc", full, "reqFolderName", docFolder) %>">Subscribe</a>
<a href="<%= action(pResponse, "deleteDoc", "reqDoc", full, "reqFolderName", docFolder) %>">Delete</a></td></tr><%
    }
%></table><%
    if (bean.getPage() > 1) {
%><a href="<%= action(pResponse, "viewFolder", "reqFolderName", folder, "page", String.valueOf(bean.getPage() - 1)) %>">Previous page</a> <%
    }
    if (bean.getNextPage()) {
%><a href="<%= action(pResponse, "viewFolder", "reqFolderName", folder, "page", String.valueOf(bean.getPage() + 1)) %>">Next page</a><%
    }
  }
%><p class="actions"><a href="<%= action(pResponse, "newFolder") %>">New folder</a>
<a href="<%= action(pResponse, "addDoc") %>">Import a document</a>
<a href="<%= action(pResponse, "upDoc") %>">Upload</a>
<a href="<%= action(pResponse, "newDoc") %>">New document</a>
<a href="<%= action(pResponse, "moveDoc") %>">Move a document</a>
<a href="<%= action(pResponse, "copyDoc") %>">Copy a document</a>
<a href="<%= action(pResponse, "downDoc") %>">Download a document</a><%
  if (!folder.equals("/")) {
%>
<a href="<%= action(pResponse, "editFolder", "reqFolderName", folder) %>">Edit folder</a>
<a href="<%= action(pResponse, "subFolder", "reqFolderName", folder) %>">Subscribe to folder</a>
<a href="<%= action(pResponse, "deleteFolder", "reqFolderName", folder) %>">Delete folder</a><%
  }
%></p>
<p class="views"><a href="<%= action(pResponse, "viewTasks") %>">Tasks</a>
<a href="<%= action(pResponse, "viewSubs") %>">Updates</a>
<a href="<%= action(pResponse, "viewLockedDocs") %>">Locked documents</a>
<a href="<%= action(pResponse, "leaveSearch", "reqFolderName", folder) %>">Leave the search</a></p>
<form name="search" method="post" action="<%= action(pResponse, "search", "reqFolderName", folder) %>">
<p>Search <select name="pdmSearchScope"><option value="All">all folders</option><option value="Folder">this folder</option></select>
in <select name="pdmSearchType"><option value="All">the whole text</option><option value="Meta">the field</option></select>
<select name="pdmSearchMeta"><option>Title</option><option>Description</option><option>Author</option></select>
for <input type="text" name="pdmSearchString"/> <input type="submit" value="Search"/></p>
</form>
