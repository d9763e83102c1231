<%@ page import="com.ibm.wps.portlets.publish.UDDIRegistryBean,java.util.List" %><%@ include file="status.jspf" %><%
  List registries = (List) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("att_registrylist");
%><form name="registries" method="post" action="<%= request.getAttribute("saveURI") %>">
<table>
<tr><th></th><th>Registry</th><th>Inquiry URL</th><th>Publish URL</th><th>tModel key</th></tr>
<% for (int i = 0; registries != null && i < registries.size(); i++) { UDDIRegistryBean registry = (UDDIRegistryBean) registries.get(i); %>
<tr><td><input type="radio" name="selectedregistry" value="<%= i %>"></td><td><%= registry.getDisplayName() %></td><td><%= registry.getInquiryURL() %></td><td><%= registry.getPublishURL() == null ? "" : registry.getPublishURL() %></td><td><%= registry.getTModelKey() %></td></tr>
<% } %>
</table>
<button type="submit" name="task" value="add">Add</button>
<button type="submit" name="task" value="edit">Edit</button>
<button type="submit" name="task" value="delete">Delete</button>
</form>
