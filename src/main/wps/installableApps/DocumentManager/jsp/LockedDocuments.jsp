<%@ include file="/jsp/common.jspf" %><%--
  The documents the user has locked (the bean's documents), each to view or unlock. --%>
<p class="folder">Folder: <%= text(bean.getFolderName()) %></p><%
  Vector documents = bean.getDocuments();
  if (documents == null || documents.isEmpty()) {
%><p>You have no locked documents.</p><%
  } else {
%><table class="documents"><tr><th>Document</th><th>Folder</th><th>Locked by</th><th></th></tr><%
    for (Iterator i = documents.iterator(); i.hasNext();) {
      ResourceInfo doc = (ResourceInfo) i.next();
      String full = (doc.getProperty("path") == null ? "" : doc.getProperty("path")) + doc.getId();
%><tr><td><a href="<%= action(pResponse, "viewDocLD", "reqDoc", full) %>"><%= text(doc.getId()) %></a></td><td><%= text(doc.getProperty("path")) %></td>
<td><%= text(doc.getProperty("lockedBy")) %></td><td><a href="<%= action(pResponse, "unlockDocLD", "reqDoc", full, "reqFolderName", doc.getProperty("path")) %>">Unlock <%= text(doc.getId()) %></a></td></tr><%
    }
%></table><%
  }
%><p><a href="<%= action(pResponse, "viewFolder", "reqFolderName", "/") %>">Library</a></p>
