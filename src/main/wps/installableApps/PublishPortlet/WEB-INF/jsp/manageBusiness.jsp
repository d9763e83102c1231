<%@ page import="com.ibm.wps.portlets.publish.MiniBusinessStub,com.ibm.wps.portlets.publish.Util,java.util.List" %><%@ include file="common.jspf" %><%
  int selectedRegistry = publishBean.getManageRegistry();
  List businesses = publishBean.getManageBizList();
%><form name="manage" method="post" action="<%= Util.getNewActionURI(portletResponse, "manageBusiness") %>">
<p>Registry <%@ include file="registries.jspf" %> <button type="submit" name="currentAction" value="3">Choose</button></p>
<table>
<% for (int i = 0; businesses != null && i < businesses.size(); i++) { %>
<tr><td><input type="radio" name="businesses" value="<%= i %>"></td><td><%= ((MiniBusinessStub) businesses.get(i)).getNameString() %></td></tr>
<% } %>
</table>
<button type="submit" name="currentAction" value="1">Add</button>
<button type="submit" name="currentAction" value="2">Delete</button>
<button type="submit" name="currentAction" value="0">Back</button>
</form>
