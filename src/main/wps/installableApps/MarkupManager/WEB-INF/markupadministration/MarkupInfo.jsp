<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.datastore.MarkupDescriptor,com.ibm.wps.portlets.markup.MarkupList,java.util.Iterator,java.util.Locale" %><%
  ObjectID selected = (ObjectID) request.getAttribute("mk_markup");
  MarkupDescriptor markup = selected == null ? null : ((MarkupList) request.getAttribute("mk_markups")).get(selected);
%><form name="info" method="post" action="<%= request.getAttribute("mk_uri") %>">
<% if (markup != null) { %><table>
<tr><td>Markup</td><td><%= markup.getName() %></td></tr>
<tr><td>MIME type</td><td><%= markup.getMimeType() %></td></tr>
<tr><td>Character set</td><td><%= markup.getDefaultCharset() %></td></tr>
<tr><td>Active</td><td><%= markup.isActive() ? "yes" : "no" %></td></tr>
<% for (Iterator i = markup.getLocales().iterator(); i.hasNext();) { Locale locale = (Locale) i.next(); %>
<tr><td><%= locale %></td><td><%= markup.getTitle(locale) %> (<%= markup.getCharset(locale) %>)</td></tr>
<% } %>
</table><% } %>
<button type="submit" name="action" value="info_ok">OK</button>
</form>
