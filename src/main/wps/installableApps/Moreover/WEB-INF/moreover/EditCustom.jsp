<%@ page contentType="text/html; charset=UTF-8" import="java.util.*,com.ibm.wps.portlets.moreover.*" %><jsp:useBean id="editBean" type="com.ibm.wps.portlets.moreover.WpsMoreoverEditBean" scope="request"/><%--
  The user's own topics: pick them as in a category; each can be renamed or deleted, and a new one
  is made from a search of the Moreover server. --%>
<% WpsMoreoverCategory category = editBean.getCustomCategory(); %>
<%@ include file="Topics.jspf" %>
<% for (Iterator it = category.iterator(); it.hasNext();) { WpsMoreoverTopic t = (WpsMoreoverTopic) it.next(); %>
<form method="post" action="<%= editBean.getEditURI() %>"><input type="hidden" name="cus_topic" value="<%= t.getName() %>"><input type="hidden" name="cus_logo" value="<%= t.getLogoUrl() == null ? "" : t.getLogoUrl() %>"><input type="submit" value="Change <%= t.getName() %>"></form><% } %>
<form name="create" method="post" action="<%= editBean.getEditURI() %>"><input type="submit" name="create" value="New topic"></form>
