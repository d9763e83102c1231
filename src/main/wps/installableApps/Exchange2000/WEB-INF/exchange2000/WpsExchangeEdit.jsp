<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="exchangeEditBean" type="com.ibm.wps.portlets.exchange2000.WpsExchangeEditBean" scope="session"/><%--
  The Exchange server (and whether it is reached over https), the user's login and e-mail address and
  the number of messages a page shows; Save posts them to the portlet's saveExchange action. --%>
<form name="exchange2000" method="post" action="<%= exchangeEditBean.getSaveURI() %>">
<p>Server: <input type="text" name="serverName" value="<%= exchangeEditBean.getServerName() %>">
<input type="checkbox" name="secureConnection" value="true"<%= "true".equals(exchangeEditBean.getServerConn()) ? " checked" : "" %>> https</p>
<p>User name: <input type="text" name="userName" value="<%= exchangeEditBean.getUserName() %>"></p>
<p>Password: <input type="password" name="password" value="<%= exchangeEditBean.getPassword() %>"></p>
<p>E-mail address: <input type="text" name="fromAddress" value="<%= exchangeEditBean.getFromAddress() %>"></p>
<p>Messages per page: <select name="maxPerDisplay"><% for (int n = 5; n <= 20; n += 5) { %><option<%= n == exchangeEditBean.getMaxPerDisplay() ? " selected" : "" %>><%= n %></option><% } %></select></p>
<input type="submit" value="Save"> <a href="<%= exchangeEditBean.getCancelURI() %>">Cancel</a>
</form>
