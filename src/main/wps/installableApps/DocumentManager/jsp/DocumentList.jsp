<%@ include file="/jsp/common.jspf" %><%--
  The choice of a document of the current folder for the move, copy, download or replace (reqAct,
  selectDoc with pdmSelectedDoc). --%><%
  String reqAct = (String) request.getAttribute("reqAct");
  Vector documents = bean.getDocuments();
%><form name="selectdoc" method="post" action="<%= action(pResponse, "selectDoc", "reqAct", reqAct) %>">
<p>Choose the document to <%= "moveDoc".equals(reqAct) ? "move" : "copyDoc".equals(reqAct) ? "copy" : "downDoc".equals(reqAct) ? "download" : "replace" %>:
<select name="pdmSelectedDoc"><%
  for (Iterator i = documents == null ? Collections.EMPTY_LIST.iterator() : documents.iterator(); i.hasNext();) {
    ResourceInfo doc = (ResourceInfo) i.next();
%><option value="<%= text(doc.getId()) %>"><%= text(doc.getId()) %></option><%
  }
%></select> <input type="submit" value="Next"/> <a href="<%= action(pResponse, "viewFolder", "reqFolderName", bean.getFolderName()) %>">Cancel</a></p>
</form>
