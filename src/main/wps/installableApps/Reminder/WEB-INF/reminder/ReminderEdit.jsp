<%@ page import="com.ibm.wps.portlets.reminder.Reminder" %><%
  out.print("<p>ok: " + ((Reminder) request.getAttribute("rmdr")).getOkURI() + "</p>");
%>
