<%@ page import="com.ibm.wps.portlets.pco.ui.*,org.apache.jetspeed.portlet.*" %><%
  PCOTree tree = (PCOTree) ((PortletRequest) request).getPortletSession().getAttribute("folderTree");
  out.print("<p>folders: " + tree.getRoot() + " " + tree.getChildNodes("wps/content/My Documents/") + "</p>");
  out.print("<p>explorer: " + PCOUtil.getNewActionURI((PortletResponse) response, PCOUtil.EXPLORER_ACTION) + "</p>");
%>
