<%@ include file="/jsp/common.jspf" %><%--
  The choice of the folder a document is moved or copied to (selectFolder with pdmSelectedFolder):
  the folder shown, and its subfolders to go into (viewFolderL). --%><%
  String reqAct = (String) request.getAttribute("reqAct");
  String reqDoc = (String) request.getAttribute("reqDoc");
  String folder = bean.getFolderName();
%><p><%= "copyDoc".equals(reqAct) ? "Copy" : "Move" %> <%= text(reqDoc) %> to <%= text(folder) %></p><%
  Vector folders = bean.getFolders();
  if (folders != null && !folders.isEmpty()) {
%><ul class="folders"><%
    for (Iterator i = folders.iterator(); i.hasNext();) {
      ResourceInfo sub = (ResourceInfo) i.next();
      String subPath = (sub.getProperty("path") == null ? "" : sub.getProperty("path")) + sub.getId() + "/";
%><li><a href="<%= action(pResponse, "viewFolderL", "reqDoc", reqDoc, "reqAct", reqAct, "reqFolderName", subPath) %>"><%= text(sub.getProperty("title")) %></a></li><%
    }
%></ul><%
  }
%><form name="selectfolder" method="post" action="<%= action(pResponse, "selectFolder", "reqDoc", reqDoc, "reqAct", reqAct, "pdmSelectedFolder", folder) %>">
<p><input type="submit" value="<%= "copyDoc".equals(reqAct) ? "Copy here" : "Move here" %>"/>
<a href="<%= action(pResponse, "selectFolder", "reqDoc", reqDoc, "reqAct", "cancel") %>">Cancel</a></p>
</form>
