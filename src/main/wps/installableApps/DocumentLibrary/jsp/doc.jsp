<%@ include file="/jsp/common.jspf" %><%--
  A document (the bean's current document, or its draft): its title, file, version, draft state and
  lock, with the actions on it; after the edit action, the form that saves its title and description. --%><%
  ContentItem doc = bean.getCurrDoc();
  ResourceItem file = (ResourceItem) doc.get("resourceItem.0");
  String preview = bean.getFileRendURL();
%><h3 class="document"><%= text(doc.getTitle()) %></h3>
<table class="properties">
<tr><th>Name</th><td><%= text(doc.getName()) %></td></tr>
<tr><th>Path</th><td><%= text(doc.getModelPath()) %></td></tr>
<tr><th>Description</th><td><%= text(doc.getDescription()) %></td></tr>
<tr><th>File</th><td><%= file == null ? "" : file.getSize() + " bytes" %></td></tr>
<tr><th>Version</th><td><%= doc.getVersion() == null ? "" : text(doc.getVersion().getName() + " (" + doc.getVersion().getComment() + ")") %></td></tr>
<tr><th>State</th><td><%= doc.isInSandbox() ? "Draft" : "Published" %></td></tr>
<tr><th>Locked by</th><td><%= doc.getLock() == null ? "nobody" : holder(doc.getLock()) %></td></tr>
</table>
<%
  if (preview != null && preview.startsWith("/")) {
%><p><a href="<%= request.getContextPath() + preview %>" target="_blank">Preview</a></p>
<%
  }
%><p class="actions"><a href="<%= action(request, doc.getLock() == null ? "/lockSingleDoc.do" : "/unlockSingleDoc.do") %>"><%= doc.getLock() == null ? "Lock" : "Unlock" %></a>
<a href="<%= action(request, "/editDoc.do") %>">Edit</a>
<a href="<%= action(request, "/displayVersions.do") %>">Versions</a>
<a href="<%= action(request, "/deleteSingleDoc.do") %>">Delete</a><%
  if (doc.isInSandbox()) {
%>
<a href="<%= action(request, "/publishDraft.do") %>"><%= workflow ? "Submit for review" : "Publish" %></a><%
    if (workflow) {
%>
<a href="<%= action(request, "/acceptDraft.do") %>">Accept</a>
<a href="<%= action(request, "/rejectDraft.do") %>">Reject</a><%
    }
  }
%>
<a href="<%= action(request, "/viewFolder.do", "reqFolderName", path(bean.getCurrFolder().getModelPath())) %>">Back to the folder</a></p>
<%
  if ("evEdit".equals(bean.getReadViewState())) {
%><form name="edit" method="post" action="<%= action(request, "/saveDoc.do") %>">
<p><label>Title <input type="text" name="newDocTitle" value="<%= text(doc.getTitle()) %>"/></label>
<label>Description <input type="text" name="newDocDesc" value="<%= text(doc.getDescription()) %>"/></label> <input type="submit" value="Save"/></p>
</form>
<%
  }
%><form name="replace" method="post" enctype="multipart/form-data" action="<%= action(request, "/replaceSave.do") %>">
<p><label>Replace the file <input type="file" name="newDocFile"/></label> <label>New title <input type="text" name="newDocTitle"/></label> <input type="submit" value="Replace"/></p>
</form>
