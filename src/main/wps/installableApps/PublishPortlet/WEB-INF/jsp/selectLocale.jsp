<%@ page import="com.ibm.wps.portlets.publish.MiniPortletDescriptor,com.ibm.wps.portlets.publish.Util" %><%@ include file="common.jspf" %><%
  MiniPortletDescriptor portlet = (MiniPortletDescriptor) publishBean.getPortletsToPublish().get(publishBean.getPortletToEdit());
%><p><%= Util.renderPathBar((org.apache.jetspeed.portlet.PortletRequest) request, portletResponse, "label.selectLocale", registryBean.getPortletContext()) %></p>
<form name="locale" method="post" action="<%= Util.getNewActionURI(portletResponse, "SelectLocale") %>">
<label>Service name <input name="name" value="<%= portlet.pName %>"></label>
<table>
<% for (int i = 0; i < portlet.getNumberOfLocales(); i++) { %><tr><td><input type="radio" name="locale" value="<%= i %>"<%= i == publishBean.getLocale() ? " checked" : "" %>></td><td><%= portlet.getLocaleInfo(i).getLocaleTitle() %></td></tr>
<% } %>
</table>
<button type="submit" name="currentAction" value="1">Edit</button>
<button type="submit" name="currentAction" value="0">OK</button>
</form>
