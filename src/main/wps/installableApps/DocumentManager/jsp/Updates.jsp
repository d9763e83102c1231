<%@ include file="/jsp/common.jspf" %><%--
  The user's updates: the changed documents he subscribed to (the bean's documents) and the folders
  he subscribed to (the bean's folders, their names), each to view or unsubscribe. --%>
<p class="folder">Folder: <%= text(bean.getFolderName()) %></p><%
  Vector documents = bean.getDocuments();
  if (documents == null || documents.isEmpty()) {
%><p>No documents have changed.</p><%
  } else {
%><ul class="documents"><%
    for (Iterator i = documents.iterator(); i.hasNext();) {
      ResourceInfo doc = (ResourceInfo) i.next();
      String full = (doc.getProperty("path") == null ? "" : doc.getProperty("path")) + doc.getId();
%><li><a href="<%= action(pResponse, "viewDocU", "reqDoc", full) %>"><%= text(doc.getId()) %></a> <%= text(doc.getProperty("title")) %>
<a href="<%= action(pResponse, "unSubDoc1", "reqDoc", full) %>">Unsubscribe</a></li><%
    }
%></ul><%
  }
  Vector folders = bean.getFolders();
  if (folders != null && !folders.isEmpty()) {
%><p>Folders you subscribed to:</p><ul class="folders"><%
    for (Iterator i = folders.iterator(); i.hasNext();) {
      String name = (String) i.next();
%><li><%= text(name) %> <a href="<%= action(pResponse, "unSubFolder1", "reqFolderName", name) %>">Unsubscribe</a></li><%
    }
%></ul><%
  }
%><p><a href="<%= action(pResponse, "viewFolder", "reqFolderName", "/") %>">Library</a></p>
