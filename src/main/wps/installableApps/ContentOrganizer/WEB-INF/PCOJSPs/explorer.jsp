<%@ include file="/WEB-INF/PCOJSPs/common.jspf" %><%--
  The explorer: the folder tree (each folder opens by Tree_Folder_Selection_Change) and the contents of
  the folder chosen (currentContentSelection), with the actions on the content chosen. --%><%
  String folder = (String) portletSession.getAttribute("currentFolderPath");
  if (folder == null) {
    folder = ((PCOTree) portletSession.getAttribute("folderTree")).getRoot();
    portletSession.setAttribute("currentFolderPath", folder);
  }
%><div class="tree"><%= PCOUtil.renderTree(portletSession, request.getContextPath() + "/images/", portletResponse) %></div>
<form name="explorer" method="post" action="<%= PCOUtil.getNewActionURI(portletResponse, PCOUtil.EXPLORER_ACTION) %>">
<p class="folder">Folder: <%= text(folder) %></p><%
  List contents = contents(folder, pcoBean, portletRequest, portletContext);
  if (contents.isEmpty()) {
%><p>The folder is empty.</p><%
  } else {
%><ul class="contents"><%
    for (Iterator i = contents.iterator(); i.hasNext();) {
      PCOContent content = (PCOContent) i.next();
%><li><input type="radio" name="currentContentSelection" value="<%= text(content.getUri()) %>"/> <%= text(content.getTitle() == null ? content.getUri() : content.getTitle()) %></li><%
    }
%></ul><%
  }
%><p><input type="submit" name="View_Document.x" value="View"/> <input type="submit" name="Edit_Selection.x" value="Edit"/>
<input type="submit" name="Add_To_Bookmarks.x" value="Bookmark"/> <input type="submit" name="Annotate_Document.x" value="Annotate"/>
<input type="submit" name="Delete_Selection.x" value="Delete"/> <input type="submit" name="Undelete_Selection.x" value="Undelete"/>
<input type="submit" name="Create_Working_Set.x" value="New working set"/></p>
</form>
