<%@ taglib uri="/WEB-INF/tld/portlet.tld" prefix="portletAPI" %><%@ page import="com.ibm.wps.portlets.reminder.Reminder" %><%--
  The edit mode's list: the reminders to choose one from (its position in the namespaced field selPos),
  and the link to add one. --%><%
  Reminder rmdr = (Reminder) request.getAttribute("rmdr");
  if (rmdr.isEmpty()) {
%><p>You have no reminders.</p><%
  } else {
%><form name="reminders" method="post" action="<%= rmdr.getSingleViewURI() %>">
<select name="<portletAPI:encodeNamespace value="selPos"/>" size="5"><%
    for (int i = 0; i < rmdr.getReminderIndex().size(); i++) {
      String[] reminder = ((String) rmdr.getReminderList().get(rmdr.getReminderIndex().elementAt(i))).split("\\|");
%><option value="<%= i %>"><%= reminder[0] %>: <%= reminder.length > 1 ? reminder[1] : "" %></option><%
    }
%></select>
<input type="submit" value="Show"/>
</form><%
  }
%>
<p><a href="<%= rmdr.getAddURI() %>">Add a reminder</a></p>
