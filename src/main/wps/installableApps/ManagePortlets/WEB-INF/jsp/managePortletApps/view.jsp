<%@ page import="com.ibm.wps.command.applications.ApplicationDescriptorStub,com.ibm.wps.command.applications.GetPortletApplicationsCommand,com.ibm.wps.portlets.managePortletApps.ManagePortletApps,java.util.Iterator,org.apache.jetspeed.portlet.PortletResponse,org.apache.jetspeed.portlet.PortletURI" %><%@ include file="../message.jspf" %><%@ include file="app.jspf" %><%
  GetPortletApplicationsCommand modules = new GetPortletApplicationsCommand();
  modules.setUser(user);
  modules.execute();
%><form name="applications" method="post" action="<%= uri %>">
<table>
<tr><th></th><th>Web module / application</th><th>Status</th><th></th></tr>
<% for (Iterator i = modules.getAbstractApplicationsList().values().iterator(); i.hasNext();) {
     ApplicationDescriptorStub module = (ApplicationDescriptorStub) i.next();
     StringBuffer key = new StringBuffer();
     module.getObjectKey().write(key); %>
<tr><td><input type="radio" name="<%= ns %>selectedID" value="<%= key %>"></td><td><%= ManagePortletApps.getDisplayName(module, request.getLocale()) %></td><td></td><td></td></tr>
<%   GetPortletApplicationsCommand apps = new GetPortletApplicationsCommand();
     apps.setUser(user);
     apps.setApplicationStub(module);
     apps.execute();
     for (Iterator j = apps.getConcreteApplicationsList().values().iterator(); j.hasNext();) {
       ApplicationDescriptorStub app = (ApplicationDescriptorStub) j.next();
       StringBuffer appKey = new StringBuffer();
       app.getObjectKey().write(appKey);
       PortletURI configure = ((PortletResponse) response).createURI();
       configure.addParameter("concrID", appKey.toString());
       configure.addParameter("conf", "y"); %>
<tr><td><input type="radio" name="<%= ns %>selectedID" value="<%= appKey %>"></td><td>&nbsp;&nbsp;<%= app.getName() %></td><td><%= app.isActive() ? "active" : "inactive" %></td><td><a href="<%= configure %>">Configure <%= app.getName() %></a></td></tr>
<%   }
   } %>
</table>
<label>New name <input name="<%= ns %>newName"></label> <button type="submit">Rename</button><br>
<label>Name of the copy <input name="<%= ns %>copyName"></label> <button type="submit">Copy</button><br>
<button type="submit" name="<%= ns %>act" value="y">Activate/deactivate</button>
<button type="submit" name="<%= ns %>inf" value="y">Portlets</button>
<button type="submit" name="<%= ns %>upd" value="y">Update</button>
<button type="submit" name="<%= ns %>del" value="y">Delete</button>
</form>
