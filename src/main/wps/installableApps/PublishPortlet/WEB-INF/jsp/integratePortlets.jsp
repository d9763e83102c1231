<%@ page import="com.ibm.wps.portlets.publish.MiniBusinessStub,com.ibm.wps.portlets.publish.MiniServiceStub,com.ibm.wps.portlets.publish.Util,java.util.List" %><%@ include file="common.jspf" %><%
  int selectedRegistry = publishBean.getInstallRegistry();
  List businesses = publishBean.getInstallBizList(), services = (List) portletSession.getAttribute("installablePortlets");
%><form name="integrate" method="post" action="<%= Util.getNewActionURI(portletResponse, "integratePortlets") %>">
<p>Registry <%@ include file="registries.jspf" %></p>
<p><label>Businesses starting with <input name="bizPrefix" value="<%= publishBean.getBizPrefix() == null ? "" : publishBean.getBizPrefix() %>"></label> <button type="submit" name="currentAction" value="4">Find businesses</button></p>
<p><label><input type="radio" name="listType" value="0"<%= "1".equals(publishBean.getInstallListType()) ? "" : " checked" %>> All services of the registry</label>
<label><input type="radio" name="listType" value="1"<%= "1".equals(publishBean.getInstallListType()) ? " checked" : "" %>> The services of</label>
<select name="business">
<% for (int i = 0; businesses != null && i < businesses.size(); i++) { %><option value="<%= i %>"<%= i == publishBean.getInstallBiz() ? " selected" : "" %>><%= ((MiniBusinessStub) businesses.get(i)).getNameString() %></option>
<% } %></select>
<label><input type="checkbox" name="takePrefix" value="y"> whose name starts with</label> <input name="prefix">
<button type="submit" name="currentAction" value="2">List services</button></p>
<table>
<% for (int i = 0; services != null && i < services.size(); i++) { MiniServiceStub service = (MiniServiceStub) services.get(i); %>
<tr><td><input type="checkbox" name="portlets" value="<%= i %>"></td><td><%= service.nameString %></td><td><%= service.description == null ? "" : service.description %></td></tr>
<% } %>
</table>
<label><input type="checkbox" name="allowLocalDataTransfer" value="true"> Allow local data transfer</label><br>
<button type="submit" name="currentAction" value="0">Integrate</button>
<button type="submit" name="currentAction" value="3">Reset</button>
<button type="submit" name="currentAction" value="1">Cancel</button>
</form>
