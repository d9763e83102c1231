<%@ page import="javax.portlet.PortletMode,javax.portlet.PortletRequest,javax.portlet.PortletURL,javax.portlet.RenderResponse" %><%--
  View mode, configured: the user name stored in the portlet's preferences, and a link to edit mode. --%><%
  PortletURL edit = ((RenderResponse) request.getAttribute("javax.portlet.response")).createRenderURL();
  edit.setPortletMode(PortletMode.EDIT); %>
<p class="user">User name: <%= ((PortletRequest) request.getAttribute("javax.portlet.request")).getPreferences().getValue("username", "") %></p>
<p><a href="<%= edit %>">Configure</a></p>
