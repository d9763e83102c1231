<%@ page import="com.ibm.wps.portlets.shipping.TrackingDetailBean,com.ibm.wps.portlets.shipping.TrackingPortlet" %><%--
  The tracking id entry: the id is posted to the tracking details action. --%><%
  TrackingDetailBean bean = (TrackingDetailBean) request.getAttribute(TrackingPortlet.TRACKING_DETAIL_BEAN); %>
<form name="tracking" method="post" action="<%= bean.getActionURL() %>">
  <label>Tracking id <input name="<%= TrackingPortlet.TRACKING_ID %>"/></label>
  <input type="submit" value="Track"/>
</form>
