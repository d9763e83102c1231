<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.wps.portlets.moreover.*" %><jsp:useBean id="editBean" type="com.ibm.wps.portlets.moreover.WpsMoreoverEditBean" scope="request"/><%--
  The categories with the topics the user picked in each; a category opens its topics. --%>
<% List categories = new ArrayList();
   if (editBean.categoryIterator() != null) for (Iterator it = editBean.categoryIterator(); it.hasNext();) categories.add(it.next());
   categories.add(editBean.getCustomCategory());
   if (editBean.getFeedIdsCategory() != null && editBean.getFeedIdsCategory().size() > 0) categories.add(editBean.getFeedIdsCategory()); %>
<form name="categories" method="post" action="<%= editBean.getEditURI() %>">
<table class="categories"><% for (Iterator it = categories.iterator(); it.hasNext();) { WpsMoreoverCategory c = (WpsMoreoverCategory) it.next(); SortedSet picked = editBean.getSelectedTopics(c); %>
<tr><td><button type="submit" name="category" value="<%= c.getTitle() %>"><%= c.getTitle() %></button></td><td><%= picked == null ? "" : picked.toString() %></td></tr><% } %>
</table>
</form>
<p><a href="<%= editBean.getCancelURI() %>">Done</a></p>
