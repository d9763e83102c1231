<%@ page import="org.apache.jetspeed.portlet.*,java.util.Iterator,java.util.SortedSet" %><%--
  The edit mode's list: the user's queries (name) to change (updateQuery) or delete (removeQuery),
  and a new query (createQuery). --%><%
  PortletResponse portletResponse = (PortletResponse) response;
  SortedSet queries = (SortedSet) ((PortletRequest) request).getPortletSession().getAttribute("querylist");
  if (queries == null || queries.isEmpty()) {
%><p>You have no queries.</p><%
  } else {
%><form name="queries" method="post" action="<%= portletResponse.createURI() %>">
<p>Your queries: <select name="name" size="5"><%
    for (Iterator names = queries.iterator(); names.hasNext();) {
      String name = (String) names.next();
%><option><%= name %></option><%
    }
%></select> <input type="submit" name="updateQuery" value="Change"/> <input type="submit" name="removeQuery" value="Delete"/></p>
</form><%
  }
%><form name="newquery" method="post" action="<%= portletResponse.createURI() %>"><p><input type="submit" name="createQuery" value="New query"/></p></form>
