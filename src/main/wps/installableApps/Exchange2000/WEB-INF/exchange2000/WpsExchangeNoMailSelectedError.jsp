<%@ page contentType="text/html; charset=UTF-8" %><jsp:useBean id="exchangeEditBean" type="com.ibm.wps.portlets.exchange2000.WpsExchangeEditBean" scope="session"/><%--
  Reply or forward without a picked message. --%>
<p>Pick a message first.</p>
<p><a href="<%= exchangeEditBean.getMailURI() %>">Back to <%= exchangeEditBean.getPimApplication() %></a></p>
