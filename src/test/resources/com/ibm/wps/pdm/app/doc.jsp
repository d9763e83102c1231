<%@ include file="/action.jspf" %><%
  ContentItem doc = bean.getCurrDoc();
  out.print("<p>document: " + doc.getModelPath() + " (" + doc.getTitle() + ")</p>");
  java.io.InputStream content = ((com.ibm.dm.services.DMResourceService) com.ibm.dm.services.DMServiceManager.getService(com.ibm.dm.services.DMResourceService.class))
    .getBinaryProperty(null, (com.ibm.dm.content.ResourceItem) doc.get("resourceItem.0"), "file");
  if (content != null) out.print("<p>content: " + new java.util.Scanner(content, "UTF-8").useDelimiter("\\A").next() + "</p>");
  if (doc.isInSandbox()) out.print("<p>draft</p>");
  out.print("<p>" + (doc.getLock() == null ? "unlocked" : "locked by " + doc.getLock().getHolder().getDisplayName()) + "</p>");
  String[] actions = {"lockSingleDoc", "unlockSingleDoc", "deleteSingleDoc", "publishDraft", "acceptDraft", "rejectDraft", "editDoc", "replaceSave", "displayVersions"};
  for (int i = 0; i < actions.length; i++) out.print("<p>" + actions[i] + ": " + action(pRequest, pResponse, "/" + actions[i] + ".do") + "</p>");
  out.print("<p>save: " + action(pRequest, pResponse, "/saveDoc.do", "newDocTitle", "Signed contract") + "</p>");
%>
