<%@ page import="com.ibm.wps.portlets.publish.*,org.apache.jetspeed.portlet.PortletResponse" %><%
  PortletResponse res = (PortletResponse) response;
  out.print("<p>registries: " + RegistryBean.getRegistries().size() + "</p>");
  out.print("<p>choose: " + Util.getNewActionURI(res, "getPortlets") + "</p><p>publish: " + Util.getNewActionURI(res, "publishPortlets") + "</p>");
%>
