<%@ page import="com.ibm.wps.portlets.publish.Util,org.apache.jetspeed.portlet.PortletResponse" %><%
  PortletResponse res = (PortletResponse) response;
  out.print("<p>toPublish: " + Util.getNewActionURI(res, "selectTask", "nextPageButton", Util.PAGE_PUBLISH_PORTLETS) + "</p>");
  out.print("<p>toManage: " + Util.getNewActionURI(res, "selectTask", "nextPageButton", Util.PAGE_MANAGE_BUSINESS) + "</p>");
  out.print("<p>toUnpublish: " + Util.getNewActionURI(res, "selectTask", "nextPageButton", Util.PAGE_UNPUBLISH_PORTLETS) + "</p>");
%>
