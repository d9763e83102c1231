<%@ page import="com.ibm.wps.command.ObjectKey,com.ibm.wps.command.applications.ApplicationDescriptorStub,com.ibm.wps.command.applications.GetPortletApplicationPortletsCommand,com.ibm.wps.command.applications.QueryPortletApplicationCommand,com.ibm.wps.command.portlets.PortletStub,java.util.Iterator,org.apache.jetspeed.portlet.PortletRequest" %><%@ include file="../message.jspf" %><%@ include file="app.jspf" %><%
  QueryPortletApplicationCommand query = new QueryPortletApplicationCommand();
  query.setObjectKey(ObjectKey.getObjectKey((String) ((PortletRequest) request).getPortletSession().getAttribute("reqId")));
  query.setUser(user);
  query.execute();
  ApplicationDescriptorStub app = query.getApplicationStub();
  GetPortletApplicationPortletsCommand portlets = new GetPortletApplicationPortletsCommand();
  portlets.setUser(user);
  portlets.setApplicationStub(app);
  portlets.execute();
%><h3><%= app.getName() %></h3>
<table>
<tr><th>Portlet</th><th>Status</th></tr>
<% for (Iterator i = portlets.getPortletsList().values().iterator(); i.hasNext();) { PortletStub portlet = (PortletStub) i.next(); %>
<tr><td><%= portlet.getName() %></td><td><%= portlet.getActivationStatus() ? "active" : "inactive" %></td></tr>
<% } %>
</table>
<p><a href="<%= uri %>">Back to the applications</a></p>
