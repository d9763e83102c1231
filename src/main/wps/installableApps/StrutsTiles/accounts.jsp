<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes,com.ibm.portal.struts.example.tiles.AccountBean,java.util.Iterator" %><%--
  The accounts that the PIN action put in the session, and a link that drops them. --%>
<table class="accounts">
<%  for (Iterator i = ((com.ibm.portal.struts.example.tiles.AccountsBean) session.getAttribute("AccountInformation")).getAccounts().iterator(); i.hasNext();) {
      AccountBean account = (AccountBean) i.next(); %>
  <tr><td><%= account.getAccountName() %></td><td><%= account.getAccountBalance() %></td></tr>
<%  } %>
</table>
<p><a href="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/restart.do", new PortletURIAttributes()) %>">Enter another PIN</a></p>
