<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.datastore.MarkupDescriptor,com.ibm.wps.portlets.markup.MarkupList,com.ibm.wps.portlets.markup.MessageBean" %><%
  MessageBean message = (MessageBean) request.getAttribute("mk_message");
  if (message != null) { %><p class="<%= message.getSeverity() %>"><%= java.util.ResourceBundle.getBundle("nls.markupmanager", request.getLocale()).getString(message.getKey()) %><%= message.hasParameter() ? " " + message.getParameter() : "" %></p><% }
  ObjectID selected = (ObjectID) request.getAttribute("mk_markup");
  MarkupDescriptor markup = selected == null ? null : ((MarkupList) request.getAttribute("mk_markups")).get(selected);
%><form name="markup" method="post" action="<%= request.getAttribute("mk_uri") %>">
<table>
<tr><td>Markup</td><td><input name="edit_name" value="<%= markup == null ? "" : markup.getName() %>"></td></tr>
<tr><td>MIME type</td><td><input name="edit_type" value="<%= markup == null || markup.getMimeType() == null ? "" : markup.getMimeType() %>"></td></tr>
<tr><td>Character set</td><td><input name="edit_charset" value="<%= markup == null || markup.getDefaultCharset() == null ? "" : markup.getDefaultCharset() %>"></td></tr>
</table>
<% if (markup == null) { %>
<button type="submit" name="action" value="create_ok">OK</button>
<button type="submit" name="action" value="create_locales">Titles</button>
<button type="submit" name="action" value="create_cancel">Cancel</button>
<% } else { %>
<button type="submit" name="action" value="edit_ok">OK</button>
<button type="submit" name="action" value="localize">Titles</button>
<button type="submit" name="action" value="edit_cancel">Cancel</button>
<% } %>
</form>
