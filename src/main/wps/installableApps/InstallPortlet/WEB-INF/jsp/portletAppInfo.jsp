<%@ page import="com.ibm.wps.command.applications.AppPortletInfo,com.ibm.wps.command.applications.ConcreteApplicationInfo,java.util.Iterator,java.util.List" %><%@ include file="status.jspf" %><%
  List apps = (List) request.getAttribute("concreteApps");
%><p><%= portletSession.getAttribute("parFileName") %> holds:</p>
<ul>
<% for (Iterator i = apps == null ? new java.util.ArrayList().iterator() : apps.iterator(); i.hasNext();) { ConcreteApplicationInfo app = (ConcreteApplicationInfo) i.next(); %>
<li><%= app.getName() %><ul>
<%   for (Iterator j = app.getConcretePortletInfo().iterator(); j.hasNext();) { AppPortletInfo portlet = (AppPortletInfo) j.next(); %>
<li><%= portlet.getName() %> <%= portlet.getDescription() == null ? "" : portlet.getDescription() %></li>
<%   } %></ul></li>
<% } %>
</ul>
<form name="install" method="post" action="<%= request.getAttribute("saveURI") %>"><button type="submit">Install</button></form>
<form name="cancel" method="post" action="<%= request.getAttribute("cancelURI") %>"><button type="submit">Cancel</button></form>
