<%@ include file="/WEB-INF/PCOJSPs/common.jspf" %><%--
  The contents to add to the working set being edited (currentContentSelections), found by their
  title or URI (queryText); Add adds the ones chosen, Cancel returns. --%><%
  String query = request.getParameter(PCOUtil.QUERY_TEXT) == null ? "" : request.getParameter(PCOUtil.QUERY_TEXT);
%><form name="searchadduri" method="post" action="<%= PCOUtil.getNewActionURI(portletResponse, PCOUtil.SEARCH_ADD_URI_ACTION) %>">
<p>Contents to add:</p><ul class="contents"><%
  for (Iterator i = contents(null, pcoBean, portletRequest, portletContext).iterator(); i.hasNext();) {
    PCOContent content = (PCOContent) i.next();
    String title = content.getTitle() == null ? "" : content.getTitle();
    if ((title + " " + content.getUri()).toLowerCase().indexOf(query.toLowerCase()) < 0)
      continue;
%><li><input type="checkbox" name="currentContentSelections" value="<%= text(content.getUri()) %>"/> <%= text(title.length() > 0 ? title : content.getUri()) %></li><%
  }
%></ul>
<p><input type="submit" name="Add" value="Add"/> <input type="submit" name="Cancel" value="Cancel"/></p>
</form>
