<%@ page import="com.ibm.wps.processintegration.sample.portlets.StateBean,com.ibm.wps.processintegration.sample.portlets.StatePortlet,java.util.List" %><%--
  The started travel requests with their approval and booking; the chosen one is posted to the terminate action. --%><%
  List states = (List) request.getAttribute(StatePortlet.PARAMETER_STATEBEANVECTOR); %>
<form name="state" method="post" action="<%= request.getAttribute(StatePortlet.URL_ACTION) %>">
<table class="requests">
  <tr><th></th><th>Request</th><th>Reason</th><th>Approval</th><th>Approver</th><th>Booking</th><th>Booker</th></tr>
<% for (int i = 0; i < states.size(); i++) {
     StateBean state = (StateBean) states.get(i); %>
  <tr><td><input type="radio" name="<%= StatePortlet.PARAMETER_SELECTEDPROCESS %>" value="<%= i %>"/></td><td><%= state.getProcessInstanceName() %></td>
    <td><%= state.getReason() %></td><td><%= state.getApprovalResult() == null ? state.getApprovalState() : state.getApprovalResult() %></td>
    <td><%= state.getApprover() == null ? "" : state.getApprover() %></td>
    <td><%= state.getBookingResult() == null ? (state.getBookingState() == null ? "" : state.getBookingState()) : state.getBookingResult() %></td>
    <td><%= state.getBooker() == null ? "" : state.getBooker() %></td></tr>
<% } %>
</table>
<input type="submit" value="<%= StatePortlet.ACTION_TERMINATE %>"/>
</form>
