<%@ page import="com.ibm.wps.pco.PCOOverAllAdmin,org.apache.jetspeed.portlet.PortletResponse,org.apache.jetspeed.portlet.PortletURI" %><%
  PortletURI reset = ((PortletResponse) response).createURI();
  reset.addParameter("link", "resetCategoryAction");
%><form name="categories" method="post" action="<%= request.getAttribute("save_uri") %>">
<input type="hidden" name="link" value="saveCategoryAction">
<table>
<% for (int i = 0; i < 10; i++) { String category = PCOOverAllAdmin.getPCOOverAllAdmin().getCategory(new Integer(i)); %>
<tr><td>Category <%= i + 1 %></td><td><input name="category<%= i %>" value="<%= category == null ? "" : category %>"></td></tr>
<% } %>
</table>
<button type="submit">Save</button>
</form>
<p><a href="<%= reset %>">Reset</a></p>
<%@ include file="../back.jspf" %>
