<%@ page import="com.ibm.wps.portlets.shipping.ShippingUtils,com.ibm.wps.portlets.shipping.TrackingDetail,com.ibm.wps.portlets.shipping.TrackingDetailBean,com.ibm.wps.portlets.shipping.TrackingPortlet,javax.portlet.PortletURL,javax.portlet.RenderResponse" %><%--
  The shipment's tracking details, a link to its route, and a link to the tracking id entry. --%><%
  TrackingDetailBean bean = (TrackingDetailBean) request.getAttribute(TrackingPortlet.TRACKING_DETAIL_BEAN);
  TrackingDetail detail = bean.getTrackingDetail();
  PortletURL route = bean.getRoutingDetailActionURL();
  route.setParameter(TrackingPortlet.TRACKING_ID, detail.getTrackingId()); %>
<table class="tracking">
  <tr><th>Tracking id</th><td><%= detail.getTrackingId() %></td></tr>
  <tr><th>Status</th><td><%= detail.getStatus() %></td></tr>
  <tr><th>Customer</th><td><%= detail.getCustomerName() %></td></tr>
  <tr><th>Destination</th><td><%= detail.getDestination() %></td></tr>
</table>
<p><a href="<%= route %>">Route</a></p>
<p><a href="<%= ShippingUtils.createSimpleActionURL(TrackingPortlet.TRACKING_ID_ENTRY, (RenderResponse) request.getAttribute("javax.portlet.response")) %>">Another shipment</a></p>
