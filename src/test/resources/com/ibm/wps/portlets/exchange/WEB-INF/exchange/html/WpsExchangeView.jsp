<%@ page import="com.ibm.wps.portlets.exchange.WpsExchangeEditBean" %><%
  WpsExchangeEditBean bean = (WpsExchangeEditBean) request.getAttribute("exchangeEditBean");
  out.print("<p>frame: " + bean.getUrlString() + " height " + bean.getHeight() + " auth " + bean.getAuthMethod() + "</p>");
%>
