<%@ page import="javax.portlet.PortletMode,javax.portlet.PortletURL,javax.portlet.RenderResponse" %><%--
  View mode, not configured: a link to edit mode, where the user name is set. --%><%
  PortletURL edit = ((RenderResponse) request.getAttribute("javax.portlet.response")).createRenderURL();
  edit.setPortletMode(PortletMode.EDIT); %>
<p class="user">No user name is configured.</p>
<p><a href="<%= edit %>">Configure</a></p>
