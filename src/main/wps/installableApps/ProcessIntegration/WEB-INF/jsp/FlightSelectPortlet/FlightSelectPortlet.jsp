<%@ page import="com.ibm.wps.processintegration.sample.portlets.FlightSelectPortlet,com.ibm.wps.processintegration.sample.util.SampleUtil,com.ibm.wps.wfi.TravelRequestProcess_msg.TravelRequestInputMessage,com.ibm.wps.wfi.sample.FlightReservation,java.util.Iterator,javax.portlet.PortletRequest,javax.portlet.PortletSession" %><%--
  The task's travel request and the flights offered for it: the chosen flight is posted to the select action. --%><%
  PortletSession portletSession = ((PortletRequest) request.getAttribute("javax.portlet.request")).getPortletSession();
  TravelRequestInputMessage travel = (TravelRequestInputMessage) portletSession.getAttribute(FlightSelectPortlet.SESSION_TRAVELREQUEST); %>
<p class="request"><%= travel.getReason() %>: <%= travel.getDestination() %>, <%= travel.getStartDate() %></p>
<form name="flightSelect" method="post" action="<%= request.getAttribute(FlightSelectPortlet.URL_ACTION) %>">
  <ul class="flights">
<% int index = 0;
   for (Iterator i = ((java.util.Collection) portletSession.getAttribute(FlightSelectPortlet.PARAMETER_FLIGHTCOLLECTION)).iterator(); i.hasNext(); index++) {
     FlightReservation flight = (FlightReservation) i.next(); %>
    <li><label><input type="radio" name="<%= FlightSelectPortlet.PARAMETER_SELECTEDFLIGHT %>" value="<%= index %>"/>
      <%= flight.getAirline() %>, <%= flight.getSeatclass() %>, <%= SampleUtil.formatCurrency(flight.getPrice()) %>: <%= SampleUtil.showFlightInfo(flight) %></label></li>
<% } %>
  </ul>
  <input type="submit" value="<%= FlightSelectPortlet.ACTION_SUBMIT %>"/>
</form>
