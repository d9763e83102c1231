<%@ page import="com.ibm.wps.command.ObjectKey,com.ibm.wps.command.applications.ApplicationDescriptorStub,com.ibm.wps.command.applications.QueryPortletApplicationCommand,java.util.Iterator,org.apache.jetspeed.portlet.PortletRequest" %><%@ include file="../message.jspf" %><%@ include file="app.jspf" %><%
  QueryPortletApplicationCommand query = new QueryPortletApplicationCommand();
  query.setObjectKey(ObjectKey.getObjectKey((String) ((PortletRequest) request).getPortletSession().getAttribute("concrId")));
  query.setUser(user);
  query.execute();
  ApplicationDescriptorStub app = query.getApplicationStub();
%><h3><%= app.getName() %></h3>
<form name="parameters" method="post" action="<%= uri %>">
<table>
<tr><th></th><th>Parameter</th><th>Value</th></tr>
<% int n = 0;
   for (Iterator i = app.getParameterNames().iterator(); i.hasNext(); n++) { String name = (String) i.next(); %>
<tr><td><input type="checkbox" name="<%= ns %>check_<%= n %>" value="y"></td><td><%= name %><input type="hidden" name="<%= ns %>name_<%= n %>" value="<%= name %>"></td><td><input name="<%= ns %>value_<%= n %>" value="<%= app.getParameterValue(name) %>"></td></tr>
<% } %>
</table>
<button type="submit" name="<%= ns %>savCfg" value="y">Save</button>
<button type="submit" name="<%= ns %>delPara" value="y">Delete the checked</button>
</form>
<form name="parameter" method="post" action="<%= uri %>">
<label>Parameter <input name="<%= ns %>newParam"></label> <label>Value <input name="<%= ns %>newValue"></label>
<button type="submit" name="<%= ns %>addPara" value="y">Add</button>
</form>
<p><a href="<%= uri %>">Back to the applications</a></p>
