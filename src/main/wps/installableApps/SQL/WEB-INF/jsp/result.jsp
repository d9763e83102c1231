<%@ page import="com.ibm.wps.portlets.sql.WpsSqlQuery,org.apache.jetspeed.portlet.*" %><%--
  The current query's results: a page of its rows from startAtRow (rowsPerPage of the session, else
  20), the column headers sorting by their column (o, negative for descending), and the links to
  the previous and next page (s). --%><%
  PortletResponse portletResponse = (PortletResponse) response;
  PortletSession portletSession = ((PortletRequest) request).getPortletSession();
  WpsSqlQuery query = (WpsSqlQuery) portletSession.getAttribute("currentQuery");
  int start = Integer.parseInt((String) request.getAttribute("startAtRow"));
  int rows = 20;
  try {
    rows = Integer.parseInt((String) portletSession.getAttribute("rowsPerPage"));
  } catch (Exception e) {
  }
  Object[] results = query.getResults();
  String[] columns = query.getColumnNames();
  int end = Math.min(start - 1 + rows, results.length);
%><p class="query"><%= query.getName() %>: rows <%= results.length == 0 ? 0 : start %> to <%= end %> of <%= results.length %></p>
<table class="results"><tr><%
  for (int i = 0; i < columns.length; i++) {
    PortletURI sort = portletResponse.createURI();
    sort.addParameter("q", query.getName());
    sort.addParameter("o", String.valueOf(query.getSortColumn() == i + 1 ? -(i + 1) : i + 1));
%><th><a href="<%= sort %>"><%= columns[i] %></a></th><%
  }
%></tr><%
  for (int r = start - 1; r < end; r++) {
    String[] row = (String[]) results[r];
%><tr><% for (int i = 0; i < row.length; i++) { %><td><%= row[i] %></td><% } %></tr><%
  }
%></table><%
  if (start > 1) {
    PortletURI previous = portletResponse.createURI();
    previous.addParameter("q", query.getName());
    previous.addParameter("s", String.valueOf(Math.max(1, start - rows)));
%><a href="<%= previous %>">Previous</a> <%
  }
  if (end < results.length) {
    PortletURI next = portletResponse.createURI();
    next.addParameter("q", query.getName());
    next.addParameter("s", String.valueOf(start + rows));
%><a href="<%= next %>">Next</a><%
  }
%>
