<%@ page import="com.ibm.wps.portlets.publish.Util" %><%@ include file="common.jspf" %>
<ul>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTask", "nextPageButton", Util.PAGE_PUBLISH_PORTLETS) %>">Publish portlets</a></li>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTask", "nextPageButton", Util.PAGE_UNPUBLISH_PORTLETS) %>">Unpublish portlets</a></li>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTask", "nextPageButton", Util.PAGE_INTEGRATE_PORTLETS) %>">Integrate web services as portlets</a></li>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTask", "nextPageButton", Util.PAGE_MANAGE_BUSINESS) %>">Manage businesses</a></li>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTask", "nextPageButton", Util.PAGE_WEBSERVICE_AUTHENTICATION) %>">Registry credentials</a></li>
</ul>
