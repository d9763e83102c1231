<%@ page import="com.ibm.wps.portlets.publish.MiniServiceStub,com.ibm.wps.portlets.publish.Util,java.util.List" %><%@ include file="common.jspf" %><%
  int selectedRegistry = publishBean.getUnpublishRegistry();
  List services = (List) portletSession.getAttribute("svcStubs");
%><form name="list" method="post" action="<%= Util.getNewActionURI(portletResponse, "unpublishPortlets") %>">
<p><label><input type="radio" name="listOption" value="0"<%= publishBean.getUnpublishListOption() == 0 ? " checked" : "" %>> All registries</label>
<label><input type="radio" name="listOption" value="1"<%= publishBean.getUnpublishListOption() != 0 ? " checked" : "" %>> My services in</label> <%@ include file="registries.jspf" %>
<label><input type="checkbox" name="takePrefix" value="y"<%= "".equals(publishBean.getTakePrefix()) || publishBean.getTakePrefix() == null ? "" : " checked" %>> whose business starts with</label> <input name="prefix"></p>
<button type="submit" name="currentAction" value="2">List</button>
<table>
<% for (int i = 0; services != null && i < services.size(); i++) { MiniServiceStub service = (MiniServiceStub) services.get(i); %>
<tr><td><input type="checkbox" name="portlets" value="<%= i %>"></td><td><%= service.nameString %></td><td><%= service.description == null ? "" : service.description %></td></tr>
<% } %>
</table>
<button type="submit" name="currentAction" value="0">Unpublish</button>
<button type="submit" name="currentAction" value="1">Cancel</button>
</form>
