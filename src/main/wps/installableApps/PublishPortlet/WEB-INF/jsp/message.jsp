<%@ page import="java.util.MissingResourceException,java.util.ResourceBundle" %><%@ include file="common.jspf" %><%
  if (publishBean != null && publishBean.getMessageKey() != null) {
    String text = publishBean.getMessageKey();
    try { text = ResourceBundle.getBundle("nls.publish", request.getLocale()).getString(text); } catch (MissingResourceException e) { }
%><p class="<%= publishBean.getSeverity() %>"><%= text %><%= publishBean.getMessage() == null ? "" : publishBean.getMessage() %></p><%
    publishBean.setMessageKey(null);
    publishBean.setMessage(null);
  } %>
