<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.datastore.MarkupDescriptor,com.ibm.wps.portlets.markup.MarkupList,com.ibm.wps.portlets.markup.MessageBean,com.ibm.wps.services.identification.IdentificationMgr,java.util.Iterator" %><%
  MessageBean message = (MessageBean) request.getAttribute("mk_message");
  if (message != null) { %><p class="<%= message.getSeverity() %>"><%= java.util.ResourceBundle.getBundle("nls.markupmanager", request.getLocale()).getString(message.getKey()) %><%= message.hasParameter() ? " " + message.getParameter() : "" %></p><% }
  ObjectID selected = (ObjectID) request.getAttribute("mk_markup");
  ObjectID clientMarkup = (ObjectID) request.getAttribute("mk_clientmarkup");
%><form name="markups" method="post" action="<%= request.getAttribute("mk_uri") %>">
<table>
<tr><th></th><th>Markup</th><th>MIME type</th><th>Character set</th><th>Active</th></tr>
<% for (Iterator i = ((MarkupList) request.getAttribute("mk_markups")).iterator(); i.hasNext();) {
     MarkupDescriptor markup = (MarkupDescriptor) i.next(); %>
<tr><td><input type="radio" name="selection" value="<%= IdentificationMgr.getIdentification().serialize(markup.getObjectID()) %>"<%= markup.getObjectID().equals(selected) ? " checked" : "" %>></td><td><%= markup.getName() %><%= markup.getObjectID().equals(clientMarkup) ? " (your client's)" : "" %></td><td><%= markup.getMimeType() %></td><td><%= markup.getDefaultCharset() %></td><td><%= markup.isActive() ? "yes" : "no" %></td></tr>
<% } %>
</table>
<button type="submit" name="action" value="create">New markup</button>
<button type="submit" name="action" value="edit">Edit</button>
<button type="submit" name="action" value="toggle">Activate/deactivate</button>
<button type="submit" name="action" value="delete">Delete</button>
<button type="submit" name="action" value="info">Information</button>
</form>
