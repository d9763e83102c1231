<%@ include file="/WEB-INF/PCOJSPs/common.jspf" %><%--
  A content other than a working set to edit (the content chosen): its properties of its format's
  single mode attributes (Title and the others), saved by Save. --%><%
  WorkingSetEditBean wseb = (WorkingSetEditBean) portletSession.getAttribute("wseb");
  if (wseb == null && pcoBean.getContent() != null) {
    wseb = PCOUtil.getWSEBFromContent(pcoBean.getContent());
    portletSession.setAttribute("wseb", wseb);
    portletSession.setAttribute("workingSetAction", "Edit_Selection");
  }
  Hashtable attributes = pcoBean.getContentFormat(portletRequest) == null ? null : pcoBean.getContentFormat(portletRequest).getSingleModeAttributes();
%><form name="editcontent" method="post" action="<%= PCOUtil.getNewActionURI(portletResponse, PCOUtil.EDIT_CONTENT_ACTION) %>">
<p>Edit <%= wseb == null ? "" : text(wseb.getUri()) %></p><%
  for (Iterator tags = attributes == null ? Collections.EMPTY_LIST.iterator() : new TreeSet(attributes.keySet()).iterator(); wseb != null && tags.hasNext();) {
    String tag = (String) tags.next();
%><p><%= text(tag) %>: <input type="text" name="<%= text(tag) %>" size="40" value="<%= text(PCOUtil.getTagValueFromWSEB(wseb, tag)) %>"/></p><%
  }
%><p><input type="submit" name="Save" value="Save"/> <input type="submit" name="Cancel" value="Cancel"/></p>
</form>
