<%@ page import="org.apache.jetspeed.portlet.*,java.util.Iterator,java.util.SortedSet" %><%--
  The view: the user's stored queries, each a link that runs it in the maximized window (q), and
  the refresh of the list. --%><%
  PortletResponse portletResponse = (PortletResponse) response;
  SortedSet queries = (SortedSet) ((PortletRequest) request).getPortletSession().getAttribute("querylist");
%><ul class="queries"><%
  for (Iterator names = queries.iterator(); names.hasNext();) {
    String name = (String) names.next();
    PortletURI run = portletResponse.createURI(PortletWindow.State.MAXIMIZED);
    run.addParameter("q", name);
%><li><a href="<%= run %>"><%= name %></a></li><%
  }
  PortletURI refresh = portletResponse.createURI();
  refresh.addParameter("refresh", "y");
%></ul>
<p><a href="<%= refresh %>">Refresh</a></p>
