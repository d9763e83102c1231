<%@ page import="com.ibm.wps.portlets.clipper.editor.EditorConfigBean,org.apache.jetspeed.portlet.PortletRequest" %><%
  EditorConfigBean bean = (EditorConfigBean) ((PortletRequest) request).getPortletSession().getAttribute("configBean");
  out.print("<p>basic settings of " + bean.getContentURLAsString() + "</p><p>next: " + bean.getReturnURL() + "</p>");
%>
