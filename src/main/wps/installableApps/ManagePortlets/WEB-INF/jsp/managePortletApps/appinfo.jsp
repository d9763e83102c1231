<%@ page import="com.ibm.wps.command.applications.AppPortletInfo,com.ibm.wps.command.applications.ConcreteApplicationInfo,java.util.Iterator,java.util.List" %><%@ include file="../message.jspf" %><%@ include file="app.jspf" %><%
  List apps = (List) request.getAttribute("concreteApps");
%><p>The web archive holds:</p>
<ul>
<% for (Iterator i = apps.iterator(); i.hasNext();) { ConcreteApplicationInfo app = (ConcreteApplicationInfo) i.next(); %>
<li><%= app.getName() %><ul>
<%   for (Iterator j = app.getConcretePortletInfo().iterator(); j.hasNext();) { AppPortletInfo portlet = (AppPortletInfo) j.next(); %>
<li><%= portlet.getName() %> <%= portlet.getDescription() == null ? "" : portlet.getDescription() %></li>
<%   } %></ul></li>
<% } %>
</ul>
<form name="install" method="post" action="<%= uri %>">
<button type="submit" name="<%= ns %>inst" value="y">Update</button>
</form>
<p><a href="<%= uri %>">Cancel</a></p>
