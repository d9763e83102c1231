<%@ page import="com.ibm.wps.processintegration.sample.portlets.TravelRequestPortlet" %><%--
  The flight reservation of the travel request: airports, airline, class and times, added to the request. --%>
<form name="flightReservation" method="post" action="<%= request.getAttribute(TravelRequestPortlet.URL_ACTION) %>">
  <label>From <input name="<%= TravelRequestPortlet.PARAMETER_FLIGHTSOURCEAIRPORT %>"/></label>
  <label>To <input name="<%= TravelRequestPortlet.PARAMETER_FLIGHTDESTINATIONAIRPORT %>"/></label>
  <label>Airline <input name="<%= TravelRequestPortlet.PARAMETER_FLIGHTAIRLINE %>"/></label>
  <label>Class <select name="<%= TravelRequestPortlet.PARAMETER_FLIGHTCLASS %>"><option>Economy</option><option>Business</option><option>First Class</option></select></label>
  <label>Departure <input name="<%= TravelRequestPortlet.PARAMETER_STARTDATE %>"/> <input name="<%= TravelRequestPortlet.PARAMETER_STARTTIME %>"/></label>
  <label>Return <input name="<%= TravelRequestPortlet.PARAMETER_ENDDATE %>"/> <input name="<%= TravelRequestPortlet.PARAMETER_ENDTIME %>"/></label>
  <input type="submit" name="<%= TravelRequestPortlet.PARAMETER_PERFORMED_ACTION %>" value="<%= TravelRequestPortlet.ACTION_ADDFLIGHTRESERVATION %>"/>
</form>
