<%@ include file="/jsp/common.jspf" %><%--
  The new content of a document (repDoc2, a multipart form). --%><%
  String reqDoc = (String) request.getAttribute("reqDoc");
  String folder = (String) request.getAttribute("reqFolderName");
%><form name="replace" method="post" enctype="multipart/form-data" action="<%= action(pResponse, "repDoc2", "reqDoc", reqDoc, "reqFolderName", folder) %>">
<p>Replace <%= text(reqDoc) %> with the file: <input type="file" name="newDocFile"/></p>
<p><input type="submit" value="Replace"/> <a href="<%= action(pResponse, "viewFolder", "reqFolderName", folder) %>">Cancel</a></p>
</form>
