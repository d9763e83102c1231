<%@ page import="com.ibm.wps.processintegration.sample.portlets.ApprovePortlet,com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage,com.ibm.wps.wfi.sample.FlightReservation,javax.portlet.PortletRequest" %><%--
  The task's travel request, with the links that approve or reject it. --%><%
  TravelRequestInputMessage travel = (TravelRequestInputMessage) ((PortletRequest) request.getAttribute("javax.portlet.request"))
      .getPortletSession().getAttribute(ApprovePortlet.SESSION_TRAVELREQUEST);
  FlightReservation flight = travel.getFlightReservation(); %>
<table class="request">
  <tr><th>Requestor</th><td><%= travel.getRequestor() == null ? "" : travel.getRequestor().getName() %></td></tr>
  <tr><th>Reason</th><td><%= travel.getReason() %></td></tr>
  <tr><th>Destination</th><td><%= travel.getDestination() %></td></tr>
  <tr><th>Start date</th><td><%= travel.getStartDate() %></td></tr>
  <tr><th>Flight</th><td><%= flight == null ? "none" : flight.getSourceairport() + " to " + flight.getDestinationairport() + ", " + flight.getSeatclass() %></td></tr>
</table>
<p><a href="<%= request.getAttribute(ApprovePortlet.URL_APPROVE) %>">Approve</a> <a href="<%= request.getAttribute(ApprovePortlet.URL_REJECT) %>">Reject</a></p>
