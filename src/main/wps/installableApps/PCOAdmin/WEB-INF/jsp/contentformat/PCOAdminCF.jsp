<%@ page import="com.ibm.wps.pco.DublinCoreTags,com.ibm.wps.pco.PCOContentFormat,java.util.Vector" %><%
  PCOContentFormat format = (PCOContentFormat) request.getAttribute("contentFormatInstance");
  String name = (String) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("contentFormatName");
  String serviceClass = (String) request.getAttribute("serviceClassName");
  Vector tags = DublinCoreTags.dcTags;
  if (request.getAttribute("statusMsg") != null) { %><p class="<%= request.getAttribute("severity") %>"><%= request.getAttribute("statusMsg") %></p><% }
%><form name="format" method="post" action="<%= request.getAttribute("save_uri") %>">
<table>
<tr><td>Content format</td><td><% if (format == null) { %><input name="CF_Name" value="<%= name == null ? "" : name %>"><% } else { %><%= format.getName() %><input type="hidden" name="CF_Name" value="<%= format.getName() %>"><% } %></td></tr>
<tr><td>Resource class</td><td><input name="CF_Class_Name" value="<%= serviceClass == null ? "" : serviceClass %>"></td></tr>
<tr><td>Index the content</td><td><input type="checkbox" name="indexcontent" value="on"<%= format != null && format.getIndexContent() ? " checked" : "" %>></td></tr>
</table>
<table>
<tr><th>Tag</th><th>Display name</th><th>Getter</th><th>Single view</th><th>Table</th><th>Indexed</th></tr>
<% for (int i = 0; i < tags.size(); i++) {
     String tag = (String) tags.get(i);
     Object shown = format == null ? null : format.getSingleModeAttributes().get(tag), column = format == null ? null : format.getTabulatorModeAttributes().get(tag);
     Object display = shown != null ? shown : column;
     String getter = format == null ? null : format.getPCOTagToMethodName(tag); %>
<tr><td><%= tag %></td><td><input name="tagname.<%= i %>" value="<%= display == null ? "" : display %>"></td><td><input name="methodname.<%= i %>" value="<%= getter == null ? "" : getter %>"></td>
<td><input type="checkbox" name="singlemode.<%= i %>" value="on"<%= shown != null ? " checked" : "" %>></td><td><input type="checkbox" name="tablemode.<%= i %>" value="on"<%= column != null ? " checked" : "" %>></td><td><input type="checkbox" name="indextext.<%= i %>" value="on"></td></tr>
<% } %>
</table>
<button type="submit" name="currentAction" value="saveAction">OK</button>
<button type="submit" name="currentAction" value="cancelAction">Cancel</button>
</form>
