<%@ page import="com.ibm.wps.portlets.reminder.Reminder,java.util.Iterator" %><%--
  The view: the user's reminders, each with its status (stored as "status|text|"). --%><%
  Reminder rmdr = (Reminder) request.getAttribute("rmdr");
  if (rmdr.isEmpty()) {
%><p>You have no reminders.</p><%
  } else {
%><ul class="reminders"><%
    for (Iterator keys = rmdr.getReminderIndex().iterator(); keys.hasNext();) {
      String[] reminder = ((String) rmdr.getReminderList().get(keys.next())).split("\\|");
%><li><%= reminder[0] %>: <%= reminder.length > 1 ? reminder[1] : "" %></li><%
    }
%></ul><%
  }
%>
