<%@ page import="com.ibm.wps.portlets.publish.UDDIRegistryBean" %><%@ include file="status.jspf" %><%
  UDDIRegistryBean registry = (UDDIRegistryBean) request.getAttribute("att_currregistry");
%><h3>Add a registry</h3>
<%@ include file="registry.jspf" %>
