<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.datastore.ClientDescriptor,com.ibm.wps.datastore.MarkupDescriptor,com.ibm.wps.portlets.client.ClientList,java.util.Iterator" %><%
  ObjectID selected = (ObjectID) request.getAttribute("cl_client");
  ClientList clients = (ClientList) request.getAttribute("cl_clients");
  ClientDescriptor client = selected == null ? null : clients.get(selected);
  String action = client == null ? "create" : "edit";
%><form name="client" method="post" action="<%= request.getAttribute("cl_uri") %>">
<table>
<tr><td>User agent</td><td><input name="edit_useragent" value="<%= client == null ? "" : client.getUserAgentPattern() %>"></td></tr>
<tr><td>Markup</td><td><select name="edit_markuptype">
<% for (Iterator i = ((com.ibm.wps.portlets.client.MarkupList) request.getAttribute("cl_markups")).iterator(); i.hasNext();) {
     MarkupDescriptor markup = (MarkupDescriptor) i.next(); %>
<option value="<%= markup.getName() %>"<%= client != null && markup.getName().equals(client.getMarkupName()) ? " selected" : "" %>><%= markup.getName() %></option>
<% } %></select></td></tr>
<tr><td>Markup version</td><td><input name="edit_markupversion" value="<%= client == null || client.getMarkupVersion() == null ? "" : client.getMarkupVersion() %>"></td></tr>
<tr><td>Manufacturer</td><td><input name="edit_manufacturer" value="<%= client == null || client.getManufacturer() == null ? "" : client.getManufacturer() %>"></td></tr>
<tr><td>Model</td><td><input name="edit_model" value="<%= client == null || client.getModel() == null ? "" : client.getModel() %>"></td></tr>
<tr><td>Version</td><td><input name="edit_version" value="<%= client == null || client.getVersion() == null ? "" : client.getVersion() %>"></td></tr>
<tr><td>Capabilities</td><td><input name="edit_capabilities" value="<%= request.getAttribute("cl_capabilities") == null ? "" : request.getAttribute("cl_capabilities") %>"></td></tr>
<tr><td>Place after</td><td><select name="edit_order"><option value="-1">(first)</option>
<% ObjectID previous = null;
   for (Iterator i = clients.iterator(); client != null && i.hasNext();) {
     ObjectID id = ((ClientDescriptor) i.next()).getObjectID();
     if (id.equals(client.getObjectID())) break;
     previous = id;
   }
   for (Iterator i = clients.iterator(); i.hasNext();) {
     ClientDescriptor other = (ClientDescriptor) i.next();
     if (client != null && other.getObjectID().equals(client.getObjectID())) continue; %>
<option value="<%= other.getObjectID() %>"<%= other.getObjectID().equals(previous) ? " selected" : "" %>><%= other.getUserAgentPattern() %></option>
<% } %></select></td></tr>
</table>
<button type="submit" name="action" value="<%= action %>_ok">OK</button>
<button type="submit" name="action" value="<%= action %>_cancel">Cancel</button>
</form>
