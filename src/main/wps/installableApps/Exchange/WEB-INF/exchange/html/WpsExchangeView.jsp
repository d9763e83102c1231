<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="exchangeEditBean" class="com.ibm.wps.portlets.exchange.WpsExchangeEditBean" scope="request"/><%--
  The Exchange server's web access page of the user's folder, in a frame. --%>
<iframe src="<%= exchangeEditBean.getUrlString() %>" width="100%" height="<%= exchangeEditBean.getHeight() %>"><a href="<%= exchangeEditBean.getUrlString() %>"><%= exchangeEditBean.getPimApplication() %></a></iframe>
