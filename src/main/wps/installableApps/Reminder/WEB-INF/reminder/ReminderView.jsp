<%@ page import="com.ibm.wps.portlets.reminder.Reminder" %><%--
  The edit mode's single reminder (the current one), with the links to move, change or delete it. --%><%
  Reminder rmdr = (Reminder) request.getAttribute("rmdr");
  String text = rmdr.getCurrentReminder();
  if (rmdr.isEmpty()) {
%><p>You have no reminders.</p><%
  } else {
%><p class="reminder"><%= rmdr.getCurrentMsgStatus() %>: <%= text == null ? "" : text %></p>
<p><a href="<%= rmdr.getPrevURI() %>">Previous</a> <a href="<%= rmdr.getNextURI() %>">Next</a>
<a href="<%= rmdr.getEditURI() %>">Change</a> <a href="<%= rmdr.getDeleteURI() %>">Delete</a></p><%
  }
%>
<p><a href="<%= rmdr.getListAllURI() %>">All reminders</a></p>
