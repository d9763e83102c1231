<%@ page import="com.ibm.wps.portlets.shipping.OrderMonthBean,com.ibm.wps.portlets.shipping.OrderMonthPortlet" %><%--
  A month without orders: the message, and the month entry again. --%><%
  OrderMonthBean bean = (OrderMonthBean) request.getAttribute(OrderMonthPortlet.ORDER_MONTH_BEAN); %>
<p class="error"><%= bean.getErrorMessage() %></p>
<form name="orderMonth" method="post" action="<%= bean.getActionURL() %>">
  <label>Month <input name="<%= OrderMonthPortlet.MONTH %>"/></label>
  <input type="submit" value="Show orders"/>
</form>
