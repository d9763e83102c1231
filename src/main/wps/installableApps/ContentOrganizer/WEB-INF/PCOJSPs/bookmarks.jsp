<%@ include file="/WEB-INF/PCOJSPs/common.jspf" %><%--
  The user's bookmarks (his bookmark working set), the one chosen (currentContentSelection) to view,
  edit, annotate, remove or restore. --%><%
  WorkingSetEditBean bookmarks = (WorkingSetEditBean) portletSession.getAttribute("currentBookmarks");
  if (bookmarks == null) {
    bookmarks = PCOUtil.getWSEBFromWS(pcoBean.getPCOContentService(portletRequest, portletContext).getUsersBookmarkWorkingSet(RunData.from(portletRequest)));
    portletSession.setAttribute("currentBookmarks", bookmarks);
  }
  List uris = bookmarks == null ? null : bookmarks.getUriList();
%><form name="bookmarks" method="post" action="<%= PCOUtil.getNewActionURI(portletResponse, PCOUtil.BOOKMARKS_ACTION) %>"><%
  if (uris == null || uris.isEmpty()) {
%><p>You have no bookmarks.</p><%
  } else {
%><ul class="bookmarks"><%
    for (Iterator i = uris.iterator(); i.hasNext();) {
      String uri = (String) i.next();
%><li><input type="radio" name="currentContentSelection" value="<%= text(uri) %>"/> <%= text(uri) %></li><%
    }
%></ul><%
  }
%><p><input type="submit" name="View_Document.x" value="View"/> <input type="submit" name="Edit_Selection.x" value="Edit"/>
<input type="submit" name="Annotate_Document.x" value="Annotate"/> <input type="submit" name="Delete_Selection.x" value="Remove"/>
<input type="submit" name="Undelete_Selection.x" value="Undelete"/> <input type="submit" name="Create_Working_Set.x" value="New working set"/></p>
</form>
