<%@ page import="com.ibm.wps.portlets.eip.FedSearchBean,org.apache.jetspeed.portlet.PortletRequest" %><%
  FedSearchBean bean = (FedSearchBean) ((PortletRequest) request).getPortletSession().getAttribute("fedSearchBean");
  out.print(bean.getException() == null ? bean.getTemplateListMarkup() : "<p>error: " + bean.getException() + "</p>");
%>
