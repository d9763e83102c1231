<%@ include file="/action.jspf" %><%@ taglib uri="/WEB-INF/tld/pdm.tld" prefix="pdm" %><pdm:folderTrail isTreeShown="false" libraryName="Library"/><%
  String path = bean.getCurrFolder().getModelPath();
  out.print("<p>folder: " + path + "</p>");
  Folder[] folders = bean.getFolders();
  for (int i = 0; i < folders.length; i++) out.print("<p>subfolder: " + folders[i].getName() + "</p>");
  ContentItem[] docs = bean.getDocuments();
  for (int i = 0; i < docs.length; i++) {
    out.print("<p>document: " + docs[i].getName() + " (" + docs[i].getTitle() + ")</p>");
    out.print("<p>read " + docs[i].getName() + ": " + action(pRequest, pResponse, "/readDoc.do", "reqDoc", PDMUtils.encodeInternal(docs[i].getModelPath())) + "</p>");
  }
  out.print("<p>new folder: " + action(pRequest, pResponse, "/saveFolderNew.do", "newFolderName", "Minutes") + "</p>");
  out.print("<p>import: " + action(pRequest, pResponse, "/importSave.do") + "</p>");
  out.print("<p>import draft: " + action(pRequest, pResponse, "/importSaveAsDraft.do") + "</p>");
  out.print("<p>drafts: " + action(pRequest, pResponse, "/viewTasks.do", "reqFolderName", PDMUtils.encodeInternal(":FolderTasks")) + "</p>");
  out.print("<p>submitted drafts: " + action(pRequest, pResponse, "/viewTasks2.do", "reqFolderName", PDMUtils.encodeInternal(":FolderTasks2")) + "</p>");
  out.print("<p>search: " + action(pRequest, pResponse, "/viewSearchResults.do", "reqFolderName", PDMUtils.encodeInternal("/"), "pdmSearchString", "report") + "</p>");
  out.print("<p>save query: " + action(pRequest, pResponse, "/saveQuery.do", "viewName", "Reports", "andOrCondition", "and", "wpcp_title", "report") + "</p>");
  out.print("<p>settings: " + action(pRequest, pResponse, "/configureSettings.do") + "</p>");
%>
