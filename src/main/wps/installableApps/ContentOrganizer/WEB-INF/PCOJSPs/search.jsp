<%@ include file="/WEB-INF/PCOJSPs/common.jspf" %><%--
  The search: the contents the user may use whose title or URI holds the text (queryText), the one
  chosen (currentContentSelection) to view, edit, bookmark, annotate, delete or restore. --%><%
  String query = request.getParameter(PCOUtil.QUERY_TEXT);
%><form name="search" method="post" action="<%= PCOUtil.getNewActionURI(portletResponse, PCOUtil.SEARCH_ACTION) %>">
<p>Search for <input type="text" name="<%= PCOUtil.QUERY_TEXT %>" value="<%= text(query) %>"/> <input type="submit" name="Search.x" value="Search"/></p><%
  if (query != null && query.trim().length() > 0) {
    List found = new ArrayList();
    for (Iterator i = contents(null, pcoBean, portletRequest, portletContext).iterator(); i.hasNext();) {
      PCOContent content = (PCOContent) i.next();
      String title = content.getTitle() == null ? "" : content.getTitle();
      if ((title + " " + content.getUri()).toLowerCase().indexOf(query.trim().toLowerCase()) >= 0)
        found.add(content);
    }
    if (found.isEmpty()) {
%><p>Nothing was found.</p><%
    } else {
%><ul class="contents"><%
      for (Iterator i = found.iterator(); i.hasNext();) {
        PCOContent content = (PCOContent) i.next();
%><li><input type="radio" name="currentContentSelection" value="<%= text(content.getUri()) %>"/> <%= text(content.getTitle() == null ? content.getUri() : content.getTitle()) %></li><%
      }
%></ul>
<p><input type="submit" name="View_Document.x" value="View"/> <input type="submit" name="Edit_Selection.x" value="Edit"/>
<input type="submit" name="Add_To_Bookmarks.x" value="Bookmark"/> <input type="submit" name="Annotate_Document.x" value="Annotate"/>
<input type="submit" name="Delete_Selection.x" value="Delete"/> <input type="submit" name="Undelete_Selection.x" value="Undelete"/></p><%
    }
  }
%><p><input type="submit" name="Create_Working_Set.x" value="New working set"/></p>
</form>
