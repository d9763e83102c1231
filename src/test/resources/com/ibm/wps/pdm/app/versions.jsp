<%@ include file="/action.jspf" %><%
  ContentItem doc = bean.getCurrDoc();
  out.print("<p>document: " + doc.getModelPath() + ", version " + (doc.getVersion() == null ? "none" : doc.getVersion().getName() + " (" + doc.getVersion().getComment() + ")") + "</p>");
  out.print("<p>new version: " + action(pRequest, pResponse, "/newVersion.do", "newVersionName", " 1.0 ", "newVersionNote", "first") + "</p>");
%>
