<%@ include file="/action.jspf" %><%
  com.ibm.wps.pdm.model.PDMFolderViewTableModel table = (com.ibm.wps.pdm.model.PDMFolderViewTableModel) pRequest.getPortletSession().getAttribute("folderViewTableModel");
  for (int i = 0; i < table.getRowCount(); i++) {
    Object result = table.getRowData(i);
    String path = result instanceof Base ? ((Base) result).getModelPath() : ((SearchResult) result).getModelPath();
    out.print("<p>result: " + path + "</p><p>read " + path + ": " + action(pRequest, pResponse, "/readDoc.do", "reqDoc", PDMUtils.encodeInternal(path)) + "</p>");
  }
%>
