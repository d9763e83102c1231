<%@ page import="com.ibm.logging.TraceLogger,com.ibm.wps.portlets.managelog.ManageLogBean,java.util.Iterator,java.util.TreeMap,org.apache.jetspeed.portlet.PortletRequest" %><%
  ManageLogBean bean = (ManageLogBean) ((PortletRequest) request).getPortletSession().getAttribute("manageLogBean");
%><form name="loggers" method="post" action="<%= bean.getReturnUri() %>">
<table>
<tr><th>Trace logger</th><th>On</th></tr>
<% for (Iterator i = new TreeMap(bean).values().iterator(); i.hasNext();) {
     TraceLogger logger = (TraceLogger) i.next(); %>
<tr><td><%= logger.getName() %></td><td><input type="checkbox" name="<%= logger.getName() %>" value="on"<%= logger.isLogging() ? " checked" : "" %>></td></tr>
<% } %>
</table>
<button type="submit">Apply</button>
</form>
