<%@ page import="com.ibm.wps.portlets.publish.RegistryBean,com.ibm.wps.portlets.publish.Util" %><%@ include file="common.jspf" %>
<p><%= Util.renderPathBar((org.apache.jetspeed.portlet.PortletRequest) request, portletResponse, "label.setAuthentication", registryBean.getPortletContext()) %></p>
<p><%= ((RegistryBean) registries.get(publishBean.getAuthenticationRegistry())).getDisplayName() %></p>
<form name="credentials" method="post" action="<%= Util.getNewActionURI(portletResponse, "setAuthentication") %>">
<label>User ID <input name="userid"></label>
<label>Password <input type="password" name="password"></label>
<button type="submit" name="currentAction" value="1">OK</button>
<button type="submit" name="currentAction" value="2">Cancel</button>
</form>
