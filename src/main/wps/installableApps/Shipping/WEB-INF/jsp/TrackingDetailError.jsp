<%@ page import="com.ibm.wps.portlets.shipping.TrackingDetailBean,com.ibm.wps.portlets.shipping.TrackingPortlet" %><%--
  An unknown shipment or one without a route: the message, and the tracking id entry again. --%><%
  TrackingDetailBean bean = (TrackingDetailBean) request.getAttribute(TrackingPortlet.TRACKING_DETAIL_BEAN); %>
<p class="error"><%= bean.getErrorMessage() %></p>
<form name="tracking" method="post" action="<%= bean.getActionURL() %>">
  <label>Tracking id <input name="<%= TrackingPortlet.TRACKING_ID %>"/></label>
  <input type="submit" value="Track"/>
</form>
