<%@ page import="com.ibm.wps.command.portlets.PortletStub,com.ibm.wps.command.portlets.QueryPortletListCommand,com.ibm.wps.engine.RunData,com.ibm.wps.portlets.managePortlets.SearchBean,com.ibm.wps.puma.User,java.util.Iterator,org.apache.jetspeed.portlet.PortletRequest,org.apache.jetspeed.portlet.PortletResponse" %><%@ include file="../message.jspf" %><%
  SearchBean search = (SearchBean) ((PortletRequest) request).getPortletSession().getAttribute("searchBean");
  QueryPortletListCommand query = new QueryPortletListCommand();
  query.setUser((User) (Object) RunData.from(request).getUser());
  query.execute();
  String uri = ((PortletResponse) response).createURI().toString();
%><form name="search" method="post" action="<%= uri %>">
<label><input type="radio" name="<%= ns %>searchType" value="all"<%= search == null || search.getAll() ? " checked" : "" %>> All portlets</label>
<label><input type="radio" name="<%= ns %>searchType" value="text"<%= search != null && !search.getAll() ? " checked" : "" %>> Name contains <input name="<%= ns %>text" value="<%= search == null || search.getText() == null ? "" : search.getText() %>"></label>
<label><input type="checkbox" name="<%= ns %>ignoreCase" value="y"<%= search != null && search.getIgnoreCase() ? " checked" : "" %>> ignore case</label>
<select name="<%= ns %>active"><option value="3">active and inactive</option><option value="1"<%= search != null && search.getActive() == 1 ? " selected" : "" %>>active</option><option value="2"<%= search != null && search.getActive() == 2 ? " selected" : "" %>>inactive</option></select>
<button type="submit">Search</button>
</form>
<form name="portlets" method="post" action="<%= uri %>">
<table>
<tr><th></th><th>Portlet</th><th>Status</th></tr>
<% for (Iterator i = query.getPortletStubList().iterator(); i.hasNext();) {
     PortletStub portlet = (PortletStub) i.next();
     String name = portlet.getName();
     if (search != null && !search.getAll()) {
       String text = search.getText() == null ? "" : search.getText();
       if (search.getIgnoreCase() ? name.toLowerCase().indexOf(text.toLowerCase()) < 0 : name.indexOf(text) < 0) continue;
       if ((search.getActive() & (portlet.getActivationStatus() ? SearchBean.ACTIVE : SearchBean.INACTIVE)) == 0) continue;
     }
     StringBuffer key = new StringBuffer();
     portlet.getPortletKey().write(key); %>
<tr><td><input type="radio" name="<%= ns %>selectedID" value="<%= key %>"></td><td><%= name %></td><td><%= portlet.getActivationStatus() ? "active" : "inactive" %></td></tr>
<% } %>
</table>
<label>New name <input name="<%= ns %>newName"></label> <button type="submit">Rename</button><br>
<label>Name of the copy <input name="<%= ns %>copyName"></label> <button type="submit">Copy</button><br>
<button type="submit" name="<%= ns %>act" value="y">Activate/deactivate</button>
<button type="submit" name="<%= ns %>conf" value="y">Configure</button>
<button type="submit" name="<%= ns %>inf" value="y">Information</button>
<button type="submit" name="<%= ns %>del" value="y">Delete</button>
</form>
