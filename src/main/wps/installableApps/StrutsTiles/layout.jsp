<%@ page import="org.apache.struts.tiles.ComponentContext" %><%--
  The accounts page's layout: what its controller set up, then its body (the definition's "body" attribute). --%>
<p class="setup"><%= request.getAttribute("setup") %></p>
<% out.flush(); pageContext.include((String) ComponentContext.getContext(request).getAttribute("body")); %>
