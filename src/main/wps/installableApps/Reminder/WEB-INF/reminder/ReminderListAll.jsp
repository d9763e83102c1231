<%@ page import="com.ibm.wps.portlets.reminder.Reminder" %><%
  Reminder rmdr = (Reminder) request.getAttribute("rmdr");
  out.print("<p>edit list: " + rmdr.getReminderList().values() + "</p>");
  out.print("<p>add: " + rmdr.getAddURI() + "</p>");
%>
