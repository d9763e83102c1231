<%@ page import="com.ibm.wps.processintegration.sample.portlets.FlightBookPortlet,com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage,com.ibm.wps.wfi.sample.FlightReservation,javax.portlet.PortletRequest,javax.portlet.PortletSession" %><%--
  The task's travel request and the flight to book (the one chosen in the flight selection, else empty): the form books
  it, or declines the booking. --%><%
  PortletSession portletSession = ((PortletRequest) request.getAttribute("javax.portlet.request")).getPortletSession();
  TravelRequestInputMessage travel = (TravelRequestInputMessage) portletSession.getAttribute(FlightBookPortlet.SESSION_TRAVELREQUEST);
  FlightReservation flight = (FlightReservation) portletSession.getAttribute(FlightBookPortlet.PARAMETER_SELECTEDFLIGHT);
  String[] codes = (String[]) request.getAttribute(FlightBookPortlet.PARAMETER_IATACODES);
  String[] descriptions = (String[]) request.getAttribute(FlightBookPortlet.PARAMETER_IATADESCRIPTIONS); %>
<p class="request"><%= travel.getReason() %>: <%= travel.getDestination() %>, <%= travel.getStartDate() %></p>
<form name="flightBook" method="post" action="<%= request.getAttribute(FlightBookPortlet.URL_ACTION) %>">
<% String[] airports = { FlightBookPortlet.PARAMETER_FLIGHTSOURCEAIRPORT, FlightBookPortlet.PARAMETER_FLIGHTDESTINATIONAIRPORT };
   String[] chosen = { flight.getSourceairport(), flight.getDestinationairport() };
   for (int a = 0; a < airports.length; a++) { %>
  <label><%= a == 0 ? "From" : "To" %> <select name="<%= airports[a] %>">
<%   for (int i = 0; i < codes.length && i < descriptions.length; i++) { %>
    <option value="<%= codes[i] %>"<%= codes[i].equals(chosen[a]) ? " selected=\"selected\"" : "" %>><%= descriptions[i] %></option>
<%   } %>
  </select></label>
<% } %>
  <label>Airline <input name="<%= FlightBookPortlet.PARAMETER_FLIGHTAIRLINE %>" value="<%= flight.getAirline() == null ? "" : flight.getAirline() %>"/></label>
  <label>Class <input name="<%= FlightBookPortlet.PARAMETER_SEATCLASS %>" value="<%= flight.getSeatclass() == null ? "" : flight.getSeatclass() %>"/></label>
  <label>Departure <input name="<%= FlightBookPortlet.PARAMETER_STARTDATE %>" value="<%= flight.getStartdate() == null ? "" : flight.getStartdate() %>"/>
    <input name="<%= FlightBookPortlet.PARAMETER_STARTTIME %>" value="<%= flight.getStarttime() == null ? "" : flight.getStarttime() %>"/></label>
  <label>Return <input name="<%= FlightBookPortlet.PARAMETER_ENDDATE %>" value="<%= flight.getEnddate() == null ? "" : flight.getEnddate() %>"/>
    <input name="<%= FlightBookPortlet.PARAMETER_ENDTIME %>" value="<%= flight.getEndtime() == null ? "" : flight.getEndtime() %>"/></label>
  <label>Price <input name="<%= FlightBookPortlet.PARAMETER_FLIGHTPRICE %>" value="<%= flight.getPrice() == null ? "" : flight.getPrice().toString() %>"/></label>
  <input type="submit" name="<%= FlightBookPortlet.PARAMETER_PERFORMED_ACTION %>" value="<%= FlightBookPortlet.ACTION_BOOK %>"/>
  <input type="submit" name="<%= FlightBookPortlet.PARAMETER_PERFORMED_ACTION %>" value="<%= FlightBookPortlet.ACTION_DONOTBOOK %>"/>
</form>
