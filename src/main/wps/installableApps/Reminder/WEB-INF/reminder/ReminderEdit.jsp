<%@ page import="com.ibm.wps.portlets.reminder.Reminder" %><%--
  The dialog that adds a reminder or changes the current one (the update state): its status and
  text go to the ok action; the Cancel button makes it a cancel. --%><%
  Reminder rmdr = (Reminder) request.getAttribute("rmdr");
  boolean change = "edit".equals(rmdr.getUpdateState());
  String status = change ? rmdr.getCurrentMsgStatus() : "normal";
%><form name="reminder" method="post" action="<%= rmdr.getOkURI() %>">
<p><%= change ? "Change the reminder" : "Add a reminder" %></p>
<p>Status: <select name="msgStatus"><%
  String[] statuses = {"high", "normal", "low"};
  for (int i = 0; i < statuses.length; i++) {
%><option<%= statuses[i].equals(status) ? " selected" : "" %>><%= statuses[i] %></option><%
  }
%></select></p>
<p>Text: <input type="text" name="msgText" size="40" maxlength="240" value="<%= change && rmdr.getUpdateMsg() != null ? rmdr.getUpdateMsg() : "" %>"/></p>
<p><input type="submit" name="OK" value="OK"/> <input type="submit" name="Cancel" value="Cancel"/></p>
</form>
