<%@ page import="com.ibm.logging.TraceLogger,com.ibm.wps.portlets.managelog.ManageLogBean,org.apache.jetspeed.portlet.PortletRequest" %><%
  ManageLogBean bean = (ManageLogBean) ((PortletRequest) request).getPortletSession().getAttribute("manageLogBean");
  String[] names = {"managelog.test.on", "managelog.test.off"};
  for (int i = 0; i < names.length; i++)
    out.print("<p>" + names[i] + ": " + ((TraceLogger) bean.get(names[i])).isLogging() + "</p>");
  out.print("<p>submit: " + bean.getReturnUri() + "</p>");
%>
