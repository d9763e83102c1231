<%@ include file="/jsp/common.jspf" %><%--
  A document's page (viewAction): its properties to change (saveDoc3b: file name, title,
  description, language), its versions (makeCurrent, previewVersion, newVersion) or the types it
  converts to (convDoc with newDocType). --%><%
  String viewAction = (String) request.getAttribute("viewAction");
  String reqDoc = (String) request.getAttribute("reqDoc");
  String prevReqAct = request.getAttribute("prevReqAct") == null ? "" : (String) request.getAttribute("prevReqAct");
  ResourceInfo doc = bean.getDocument(reqDoc);
  String folder = doc == null || doc.getProperty("path") == null ? bean.getFolderName() : doc.getProperty("path");
%><p class="document">Document: <%= text(reqDoc) %></p>
<p><a href="<%= action(pResponse, "displayProperties", "reqDoc", reqDoc, "prevReqAct", prevReqAct) %>">Properties</a>
<a href="<%= action(pResponse, "displayVersions", "reqDoc", reqDoc, "prevReqAct", prevReqAct) %>">Versions</a>
<a href="<%= action(pResponse, "displayConversions", "reqDoc", reqDoc, "prevReqAct", prevReqAct) %>">Convert</a></p><%
  if ("displayVersions".equals(viewAction)) {
    String[][] versions = bean.getVersionHistory();
    if (!bean.getVersionsExist() || versions == null) {
%><p>The document has no versions.</p><%
    } else {
%><form name="versions" method="post" enctype="multipart/form-data" action="<%= action(pResponse, "makeCurrent", "reqDoc", reqDoc) %>">
<table class="versions"><tr><th></th><th>Version</th><th>By</th><th>Date</th></tr><%
      for (int i = 0; i < versions.length; i++) {
%><tr><td><input type="radio" name="reqVer" value="<%= text(versions[i][0]) %>"/></td><td><a href="<%= action(pResponse, "previewVersion", "reqDoc", reqDoc, "reqVer", versions[i][0]) %>"><%= text(versions[i][0]) %></a></td>
<td><%= text(versions[i][1]) %></td><td><%= text(versions[i][2]) %></td></tr><%
      }
%></table>
<p><input type="submit" value="Make current"/></p>
</form><%
    }
%><p><a href="<%= action(pResponse, "newVersion", "reqDoc", reqDoc, "prevReqAct", prevReqAct) %>">New version</a></p><%
  } else if ("displayConversions".equals(viewAction)) {
    String[][] types = bean.getTypes();
    if (types == null || types.length == 0) {
%><p>The document converts to no other type.</p><%
    } else {
%><form name="convert" method="post" action="<%= action(pResponse, "convDoc", "reqDoc", reqDoc, "reqFolderName", folder, "prevReqAct", prevReqAct) %>">
<p>Convert to <select name="newDocType"><%
      for (int i = 0; i < types.length; i++) {
%><option value="<%= text(types[i][0]) %>"><%= text(types[i][1]) %></option><%
      }
%></select> <input type="submit" value="Convert"/></p>
</form><%
    }
  } else if (doc != null) {
%><form name="properties" method="post" action="<%= action(pResponse, "saveDoc3b", "reqDoc", reqDoc, "reqFolderName", folder, "prevReqAct", prevReqAct) %>">
<p>File name: <input type="text" name="newDocFName" size="30" value="<%= text(doc.getId()) %>"/></p>
<p>Title: <input type="text" name="newDocTitle" size="40" value="<%= text(doc.getProperty("title")) %>"/></p>
<p>Description: <input type="text" name="newDocDesc" size="50" maxlength="255" value="<%= text(doc.getProperty("description")) %>"/></p>
<p>Language: <input type="text" name="newDocLang" size="5" value="<%= text(doc.getProperty("language")) %>"/></p>
<p>Author: <%= text(doc.getProperty("creator")) %></p>
<p><input type="submit" value="Save"/></p>
</form><%
  }
%><p><a href="<%= "editDocPT".equals(prevReqAct) ? action(pResponse, "viewTasks") : action(pResponse, "viewFolder", "reqFolderName", folder) %>">Back</a></p>
