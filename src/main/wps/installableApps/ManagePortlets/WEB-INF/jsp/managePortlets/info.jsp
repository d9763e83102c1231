<%@ page import="java.util.Iterator,java.util.Locale" %><%@ include file="../message.jspf" %><%@ include file="stub.jspf" %><%
  Locale locale = request.getLocale();
%><table>
<tr><td>Name</td><td><%= portlet.getName() %></td></tr>
<tr><td>Title</td><td><%= portlet.getTitle(locale) == null ? "" : portlet.getTitle(locale) %></td></tr>
<tr><td>Description</td><td><%= portlet.getDescription(locale) == null ? "" : portlet.getDescription(locale) %></td></tr>
<tr><td>Status</td><td><%= portlet.getActivationStatus() ? "active" : "inactive" %></td></tr>
<tr><td>Default language</td><td><%= portlet.getDefaultLocale() %></td></tr>
<tr><td>Markups</td><td><% for (Iterator i = portlet.getMarkups(); i.hasNext();) { %><%= i.next() %> <% } %></td></tr>
</table>
<p><a href="<%= uri %>">Back to the portlets</a></p>
