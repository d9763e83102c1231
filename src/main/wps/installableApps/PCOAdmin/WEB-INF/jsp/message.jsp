<%@ page import="java.util.MissingResourceException,java.util.ResourceBundle" %><%
  String key = (String) request.getAttribute("key");
  if (key != null) {
    String text = key;
    try { text = ResourceBundle.getBundle("nls.pcoadmin", request.getLocale()).getString(key); } catch (MissingResourceException e) { }
%><p class="<%= request.getAttribute("severity") %>"><%= text %></p><% } %>
