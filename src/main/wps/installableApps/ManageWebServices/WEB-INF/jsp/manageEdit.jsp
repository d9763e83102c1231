<%@ page import="com.ibm.wps.portlets.publish.UDDIRegistryBean" %><%@ include file="status.jspf" %><%
  UDDIRegistryBean registry = (UDDIRegistryBean) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("att_currregistry");
%><h3>Edit the registry</h3>
<%@ include file="registry.jspf" %>
