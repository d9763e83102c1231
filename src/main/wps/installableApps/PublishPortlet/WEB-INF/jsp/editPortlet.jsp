<%@ page import="com.ibm.wps.portlets.publish.LocaleInfo,com.ibm.wps.portlets.publish.MiniPortletDescriptor,com.ibm.wps.portlets.publish.Util" %><%@ include file="common.jspf" %><%
  MiniPortletDescriptor portlet = (MiniPortletDescriptor) publishBean.getPortletsToPublish().get(publishBean.getPortletToEdit());
  LocaleInfo info = portlet.getLocaleInfo(publishBean.getLocale());
%><p><%= Util.renderPathBar((org.apache.jetspeed.portlet.PortletRequest) request, portletResponse, "label.editPortlet", registryBean.getPortletContext()) %></p>
<form name="edit" method="post" action="<%= Util.getNewActionURI(portletResponse, "editPortlet") %>">
<table>
<tr><td>Language</td><td><%= info == null ? "" : info.getLocaleTitle() %></td></tr>
<tr><td>Service name</td><td><input name="name" value="<%= info == null || info.getName() == null ? portlet.pName : info.getName() %>"></td></tr>
<tr><td>Description</td><td><input name="description" value="<%= info == null || info.getDescription() == null ? "" : info.getDescription() %>"></td></tr>
<tr><td>Title</td><td><input name="title" value="<%= info == null || info.getTitle() == null ? "" : info.getTitle() %>"></td></tr>
<tr><td>Short title</td><td><input name="shortTitle" value="<%= info == null || info.getShortTitle() == null ? "" : info.getShortTitle() %>"></td></tr>
<tr><td>Keywords</td><td><input name="keywords" value="<%= info == null || info.getKeywords() == null ? "" : info.getKeywords() %>"></td></tr>
</table>
<button type="submit" name="currentAction" value="0">OK</button>
<button type="submit" name="currentAction" value="1">Cancel</button>
</form>
