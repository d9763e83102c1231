<%@ page import="com.ibm.wps.portlets.publish.Util" %><%@ include file="common.jspf" %>
<p><%= Util.renderPathBar((org.apache.jetspeed.portlet.PortletRequest) request, portletResponse, "label.addBusiness", registryBean.getPortletContext()) %></p>
<form name="add" method="post" action="<%= Util.getNewActionURI(portletResponse, "addBusiness") %>">
<label>Business name <input name="businessName"></label>
<button type="submit" name="currentAction" value="0">OK</button>
<button type="submit" name="currentAction" value="1">Cancel</button>
</form>
