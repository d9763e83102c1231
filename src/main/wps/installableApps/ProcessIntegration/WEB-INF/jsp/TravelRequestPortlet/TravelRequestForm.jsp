<%@ page import="com.ibm.wps.processintegration.sample.portlets.TravelRequest,com.ibm.wps.processintegration.sample.portlets.TravelRequestPortlet,com.ibm.wps.wfi.sample.FlightReservation,javax.portlet.PortletRequest" %><%--
  The travel request of the session: reason, destination, start date and its flight reservation; the buttons name the
  performed action (add or remove the flight reservation, submit the request to the process). --%><%
  TravelRequest travel = (TravelRequest) ((PortletRequest) request.getAttribute("javax.portlet.request")).getPortletSession()
      .getAttribute(TravelRequestPortlet.SESSION_TRAVELREQUEST);
  FlightReservation flight = travel.getFlightReservation(); %>
<form name="travelRequest" method="post" action="<%= request.getAttribute(TravelRequestPortlet.URL_ACTION) %>">
  <label>Reason <input name="<%= TravelRequestPortlet.PARAMETER_REASON %>" value="<%= travel.getReason() == null ? "" : travel.getReason() %>"/></label>
  <label>Destination <input name="<%= TravelRequestPortlet.PARAMETER_DESTINATION %>" value="<%= travel.getDestination() == null ? "" : travel.getDestination() %>"/></label>
  <label>Start date <input name="<%= TravelRequestPortlet.PARAMETER_START %>" value="<%= travel.getStartDate() == null ? "" : travel.getStartDate() %>"/></label>
<% if (flight == null) { %>
  <p class="flight">No flight reservation.</p>
  <input type="submit" name="<%= TravelRequestPortlet.PARAMETER_PERFORMED_ACTION %>" value="<%= TravelRequestPortlet.ACTION_STARTFLIGHTRESERVATION %>"/>
<% } else { %>
  <p class="flight">Flight: <%= flight.getSourceairport() %> to <%= flight.getDestinationairport() %>, <%= flight.getAirline() %>,
    <%= flight.getSeatclass() %>, <%= flight.getStartdate() %> <%= flight.getStarttime() %> to <%= flight.getEnddate() %></p>
  <input type="submit" name="<%= TravelRequestPortlet.PARAMETER_PERFORMED_ACTION %>" value="<%= TravelRequestPortlet.ACTION_REMOVEFLIGHTRESERVATION %>"/>
<% } %>
  <input type="submit" name="<%= TravelRequestPortlet.PARAMETER_PERFORMED_ACTION %>" value="<%= TravelRequestPortlet.ACTION_SUBMIT %>"/>
</form>
