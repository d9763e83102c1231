<%@ include file="/WEB-INF/PCOJSPs/common.jspf" %><%--
  A content chosen to view (the selection, or a working set's member opened from it: the URI stack):
  its properties, a working set's members to open (workingSetUri) and its closing. --%><%
  Stack opened = pcoBean.getUriStack();
  String uri = opened.isEmpty() ? pcoBean.getCurrentSelection() : (String) opened.peek();
  if (uri == null)
    uri = request.getParameter("currentContentSelection");
  PCOContent content = null;
  try {
    content = uri == null ? null : pcoBean.getPCOContentService(portletRequest, portletContext).viewPCOContent(uri, RunData.from(portletRequest));
  } catch (PCOAccessDeniedException e) {
%><p class="errorMessage">You are not allowed to use this content.</p><%
  }
%><form name="view" method="post" action="<%= PCOUtil.getNewActionURI(portletResponse, PCOUtil.VIEW_DOCUMENT_ACTION) %>"><%
  if (content != null) {
%><table class="content"><tr><td>URI</td><td><%= text(content.getUri()) %></td></tr>
<tr><td>Title</td><td><%= text(content.getTitle()) %></td></tr><tr><td>Creator</td><td><%= text(content.getCreator()) %></td></tr>
<tr><td>Description</td><td><%= text(content.getDescription()) %></td></tr><tr><td>Type</td><td><%= text(content.getMimeType()) %></td></tr></table><%
    if (content instanceof PCOWorkingSet && ((PCOWorkingSet) content).getUriList() != null) {
%><ul class="members"><%
      for (Iterator i = ((PCOWorkingSet) content).getUriList().iterator(); i.hasNext();) {
        String member = (String) i.next();
%><li><input type="radio" name="workingSetUri" value="<%= text(member) %>"/> <%= text(member) %></li><%
      }
%></ul><p><input type="submit" name="View_Document.x" value="Open"/></p><%
    }
  }
%><p><%= opened.isEmpty() ? "" : "<input type=\"submit\" name=\"Close_Child_Document\" value=\"Back\"/> " %><input type="submit" name="Close_Document" value="Close"/></p>
</form>
