<%@ page import="com.ibm.wps.portlets.shipping.RouteSegment,com.ibm.wps.portlets.shipping.TrackingDetail,com.ibm.wps.portlets.shipping.TrackingDetailBean,com.ibm.wps.portlets.shipping.TrackingPortlet" %><%--
  The shipment's route, and a link back to its details. --%><%
  TrackingDetailBean bean = (TrackingDetailBean) request.getAttribute(TrackingPortlet.TRACKING_DETAIL_BEAN);
  TrackingDetail detail = bean.getTrackingDetail();
  RouteSegment[] route = detail.getRouteSegments(); %>
<h3>Route of <%= detail.getTrackingId() %></h3>
<table class="route">
  <tr><th>Route</th><th>City</th><th>Date</th></tr>
<% for (int i = 0; i < route.length; i++) { %>
  <tr><td><%= route[i].getRouteCode() %></td><td><%= route[i].getCity() %></td><td><%= route[i].getDate() %></td></tr>
<% } %>
</table>
<p><a href="<%= bean.getActionURLWithParam(TrackingPortlet.TRACKING_ID, detail.getTrackingId()) %>">Details</a></p>
