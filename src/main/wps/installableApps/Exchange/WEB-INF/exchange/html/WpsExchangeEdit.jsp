<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="exchangeEditBean" class="com.ibm.wps.portlets.exchange.WpsExchangeEditBean" scope="request"/><%--
  The Exchange server and the user's login (with single sign-on the vault holds it); Save posts them
  to the portlet's save action, the update-all button also sends them to the other Exchange portlets. --%>
<% String auth = exchangeEditBean.getAuthMethod(); %>
<form name="exchange" method="post" action="<%= exchangeEditBean.getSaveURI() %>">
<p><%= exchangeEditBean.getServerCaption() %> <input type="text" name="servername" value="<%= exchangeEditBean.getServerName() %>"></p>
<% if (!auth.equalsIgnoreCase("UseSSO")) { %><p><%= exchangeEditBean.getUserNameCaption() %> <input type="text" name="username" value="<%= exchangeEditBean.getUserName() %>"></p><% } %>
<% if (auth.equalsIgnoreCase("UsePW")) { %><p><%= exchangeEditBean.getPasswordCaption() %> <input type="password" name="password" value="<%= exchangeEditBean.getPassword() %>"></p><% } %>
<input type="submit" value="<%= exchangeEditBean.getSaveButton() %>">
<input type="submit" name="<%= com.ibm.wps.portlets.exchange.WpsExchangeHtmlPortlet.UPDATE_ALL_BUTTON_TEXT %>" value="<%= exchangeEditBean.getUpdateAllButton() %>">
<a href="<%= exchangeEditBean.getCancelURI() %>"><%= exchangeEditBean.getCancelButton() %></a>
</form>
