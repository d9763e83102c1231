<%@ page import="com.ibm.portal.ObjectID,com.ibm.wps.datastore.ClientDescriptor,com.ibm.wps.portlets.client.ClientList" %><%
  ObjectID selected = (ObjectID) request.getAttribute("cl_client");
  ClientDescriptor client = selected == null ? null : ((ClientList) request.getAttribute("cl_clients")).get(selected);
%><form name="info" method="post" action="<%= request.getAttribute("cl_uri") %>">
<% if (client != null) { %><table>
<tr><td>User agent</td><td><%= client.getUserAgentPattern() %></td></tr>
<tr><td>Markup</td><td><%= client.getMarkupName() %> <%= client.getMarkupVersion() %></td></tr>
<tr><td>Manufacturer</td><td><%= client.getManufacturer() %></td></tr>
<tr><td>Model</td><td><%= client.getModel() %></td></tr>
<tr><td>Version</td><td><%= client.getVersion() %></td></tr>
<tr><td>Capabilities</td><td><%= client.getCapabilities() %></td></tr>
</table><% } %>
<button type="submit" name="action" value="info_ok">OK</button>
</form>
