<%@ page import="com.ibm.wps.pco.PCOOverAllAdmin,com.ibm.wps.portlets.pcoadmin.Util,org.apache.jetspeed.portlet.PortletResponse" %><%
  PortletResponse portletResponse = (PortletResponse) response;
  String documents = String.valueOf(PCOOverAllAdmin.getPCOOverAllAdmin().pcoGetStatusInfo().getNumberOfDocuments());
%><ul>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTaskAction", "nextPageButton", "/WEB-INF/jsp/contentformat/ManageCF.jsp") %>">Content formats</a></li>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTaskAction", "nextPageButton", "/WEB-INF/jsp/resourcecollection/RCCategory.jsp") %>">Categories</a></li>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTaskAction", "nextPageButton", "/WEB-INF/jsp/resourcecollection/RCRegister.jsp") %>">Register a user</a></li>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTaskAction", "nextPageButton", "/WEB-INF/jsp/resourcecollection/RCInfo.jsp", "link", "purgeContent", "docNumber", documents) %>">Purge deleted content</a></li>
<li><a href="<%= Util.getNewActionURI(portletResponse, "selectTaskAction", "nextPageButton", "/WEB-INF/jsp/selectTask.jsp", "link", "updateContentRepository") %>">Update the content repository</a></li>
</ul>
