<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.datastore.ClientDescriptor,com.ibm.wps.portlets.client.MessageBean,com.ibm.wps.services.identification.IdentificationMgr,java.util.Iterator" %><%
  MessageBean message = (MessageBean) request.getAttribute("cl_message");
  if (message != null) { %><p class="<%= message.getSeverity() %>"><%= java.util.ResourceBundle.getBundle("nls.clientmanager", request.getLocale()).getString(message.getKey()) %><%= message.hasParameter() ? " " + message.getParameter() : "" %></p><% }
  ObjectID selected = (ObjectID) request.getAttribute("cl_client");
%><form name="clients" method="post" action="<%= request.getAttribute("cl_uri") %>">
<table>
<tr><th></th><th>User agent</th><th>Markup</th><th>Manufacturer</th><th>Model</th><th>Version</th></tr>
<% for (Iterator i = ((com.ibm.wps.portlets.client.ClientList) request.getAttribute("cl_clients")).iterator(); i.hasNext();) {
     ClientDescriptor client = (ClientDescriptor) i.next(); %>
<tr><td><input type="radio" name="selection" value="<%= IdentificationMgr.getIdentification().serialize(client.getObjectID()) %>"<%= client.getObjectID().equals(selected) ? " checked" : "" %>></td><td><%= client.getUserAgentPattern() %></td><td><%= client.getMarkupName() %></td><td><%= client.getManufacturer() %></td><td><%= client.getModel() %></td><td><%= client.getVersion() %></td></tr>
<% } %>
</table>
<button type="submit" name="action" value="create">New client</button>
<button type="submit" name="action" value="edit">Edit</button>
<button type="submit" name="action" value="move_up">Move up</button>
<button type="submit" name="action" value="move_dn">Move down</button>
<button type="submit" name="action" value="delete">Delete</button>
<button type="submit" name="action" value="info">Information</button>
</form>
