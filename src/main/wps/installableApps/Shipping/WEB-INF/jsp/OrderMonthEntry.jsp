<%@ page import="com.ibm.wps.portlets.shipping.OrderMonthBean,com.ibm.wps.portlets.shipping.OrderMonthPortlet" %><%--
  The month entry: the month (its name, the start of it, or its number) is posted to the orders action. --%><%
  OrderMonthBean bean = (OrderMonthBean) request.getAttribute(OrderMonthPortlet.ORDER_MONTH_BEAN); %>
<form name="orderMonth" method="post" action="<%= bean.getActionURL() %>">
  <label>Month <input name="<%= OrderMonthPortlet.MONTH %>"/></label>
  <input type="submit" value="Show orders"/>
</form>
