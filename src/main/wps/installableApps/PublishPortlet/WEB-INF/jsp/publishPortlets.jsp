<%@ page import="com.ibm.wps.portlets.publish.MiniBusinessStub,com.ibm.wps.portlets.publish.MiniPortletDescriptor,com.ibm.wps.portlets.publish.Util,java.util.List" %><%@ include file="common.jspf" %><%
  int selectedRegistry = publishBean.getSelectedRegistry();
  List businesses = publishBean.getBizList(), portlets = publishBean.getPortletsToPublish();
  String portal = request.getScheme() + "://" + request.getServerName() + ":" + request.getServerPort() + request.getContextPath() + "/";
%><form name="publish" method="post" action="<%= Util.getNewActionURI(portletResponse, "publishPortlets") %>">
<input type="hidden" name="encURI" value="<%= portal %>">
<p>Registry <%@ include file="registries.jspf" %> <button type="submit" name="currentAction" value="4">Show its businesses</button></p>
<p><label><input type="radio" name="businessType" value="0"<%= publishBean.getPublishBusinessType() == 0 ? " checked" : "" %>> Business</label>
<select name="oldBusiness">
<% for (int i = 0; businesses != null && i < businesses.size(); i++) { String name = ((MiniBusinessStub) businesses.get(i)).getNameString(); %><option<%= name.equals(publishBean.getSelectedBiz()) ? " selected" : "" %>><%= name %></option>
<% } %></select>
<label><input type="radio" name="businessType" value="1"<%= publishBean.getPublishBusinessType() == 1 ? " checked" : "" %>> New business</label> <input name="newBusiness"></p>
<table>
<tr><th></th><th>Portlet</th><th>Title</th></tr>
<% for (int i = 0; portlets != null && i < portlets.size(); i++) { MiniPortletDescriptor portlet = (MiniPortletDescriptor) portlets.get(i); %>
<tr><td><input type="radio" name="portletList" value="<%= portlet.pId %>"></td><td><%= portlet.pName %></td><td><%= portlet.pTitle == null ? "" : portlet.pTitle %></td></tr>
<% } %>
</table>
<button type="submit" name="currentAction" value="3">Choose portlets</button>
<button type="submit" name="currentAction" value="2">Edit</button>
<button type="submit" name="currentAction" value="0">Publish</button>
<button type="submit" name="currentAction" value="1">Cancel</button>
</form>
