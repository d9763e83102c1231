<%@ page import="com.ibm.wps.portlets.shipping.Order,com.ibm.wps.portlets.shipping.OrderMonthBean,com.ibm.wps.portlets.shipping.OrderMonthPortlet,com.ibm.wps.portlets.shipping.ShippingUtils,javax.portlet.RenderResponse" %><%--
  The orders of the month, and a link to the month entry. --%><%
  OrderMonthBean bean = (OrderMonthBean) request.getAttribute(OrderMonthPortlet.ORDER_MONTH_BEAN);
  Order[] orders = bean.getOrders(); %>
<h3>Orders of <%= bean.getMonth() %></h3>
<table class="orders">
  <tr><th>Order</th><th>Customer</th><th>Status</th></tr>
<% for (int i = 0; i < orders.length; i++) { %>
  <tr><td><%= orders[i].getOrderId() %></td><td><%= orders[i].getCustomerId() %></td><td><%= orders[i].getStatus() %></td></tr>
<% } %>
</table>
<p><a href="<%= ShippingUtils.createSimpleActionURL(OrderMonthPortlet.MONTH_ENTRY, (RenderResponse) request.getAttribute("javax.portlet.response")) %>">Another month</a></p>
