<%@ include file="/jsp/common.jspf" %><%@ page import="com.ibm.wps.pdm.model.PDMFolderViewTableModel" %><%--
  A document's version panel: its current version, its version history (the versions table model
  that the version bean left in the session) and the form that names a new version. --%><%
  ContentItem doc = bean.getCurrDoc();
  PDMFolderViewTableModel history = (PDMFolderViewTableModel) pRequest.getPortletSession().getAttribute("versionTableModel");
%><h3 class="document">Versions of <%= text(doc.getTitle()) %></h3>
<p class="version">Current version: <%= doc.getVersion() == null ? "none" : text(doc.getVersion().getName() + " (" + doc.getVersion().getComment() + ")") %></p>
<%
  if (history != null && history.getRowCount() > 0) {
%><table class="versions"><tr><th>Version</th><th>Note</th></tr>
<%
    for (int i = 0; i < history.getRowCount(); i++) {
      ContentItem version = (ContentItem) history.getRowData(i);
%><tr><td><%= text(version.getVersion().getName()) %></td><td><%= text(version.getVersion().getComment()) %></td></tr>
<%
    }
%></table>
<%
  }
%><form name="newVersion" method="post" action="<%= action(request, "/newVersion.do") %>">
<p><label>New version <input type="text" name="newVersionName"/></label> <label>Note <input type="text" name="newVersionNote"/></label> <input type="submit" value="Create"/></p>
</form>
<p><a href="<%= action(request, "/readDoc.do", "reqDoc", path(doc.getModelPath())) %>">Back to the document</a></p>
