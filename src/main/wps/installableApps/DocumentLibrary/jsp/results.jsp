<%@ include file="/jsp/common.jspf" %><%@ taglib uri="/WEB-INF/tld/pdm.tld" prefix="pdm" %><%@ page import="com.ibm.wps.pdm.model.PDMFolderViewTableModel" %><%--
  What the drafts list, the search or a saved query found: the rows of the folder view table
  model that the action's bean left in the session, each a document to read. --%>
<table class="trail"><tr><pdm:folderTrail isTreeShown="false" libraryName="Library"/></tr></table>
<%
  PDMFolderViewTableModel table = (PDMFolderViewTableModel) pRequest.getPortletSession().getAttribute("folderViewTableModel");
  String special = bean.getSpecialFolder() == null ? "" : bean.getSpecialFolder();
  if (table == null || table.getRowCount() == 0) {
%><p>No documents found.</p>
<%
  } else {
%><table class="documents"><tr><th>Document</th><th>Title</th><th>Path</th><th>Locked by</th></tr>
<%
    for (int i = 0; i < table.getRowCount(); i++) {
      Object row = table.getRowData(i);
      Base item = row instanceof Base ? (Base) row : null;
      SearchResult result = row instanceof SearchResult ? (SearchResult) row : null;
      String modelPath = item != null ? item.getModelPath() : result.getModelPath();
%><tr><td><a href="<%= action(request, "/readDoc.do", "reqDoc", path(modelPath), "reqFolderName", path(special)) %>"><%= text(item != null ? item.getName() : result.getName()) %></a></td>
<td><%= text(item != null ? item.getTitle() : result.getTitle()) %></td><td><%= text(modelPath) %></td><td><%= holder(item != null ? item.getLock() : result.getLock()) %></td></tr>
<%
    }
%></table>
<%
  }
%>
