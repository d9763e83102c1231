<%@ page contentType="text/html; charset=UTF-8" import="java.util.Calendar" %><jsp:useBean id="exchangeEditBean" type="com.ibm.wps.portlets.exchange2000.WpsExchangeEditBean" scope="session"/><%--
  The month of the current date: a day with appointments is bold; a day opens its appointments, the
  buttons go to the month before or after, or make a new appointment. --%>
<% Calendar month = exchangeEditBean.getCurrentDate();
   int first = exchangeEditBean.getFirstDayOfMonth(), days = month.getActualMaximum(Calendar.DAY_OF_MONTH); %>
<form name="month" method="post" action="<%= exchangeEditBean.getCalendarURI() %>">
<p><input type="submit" name="previousSelected.x" value="&lt;"> <%= month.get(Calendar.YEAR) %>-<%= month.get(Calendar.MONTH) + 1 %> <input type="submit" name="nextSelected.x" value="&gt;">
<input type="submit" name="composeSelected.x" value="New appointment"></p>
<table class="month"><tr><th>Sun</th><th>Mon</th><th>Tue</th><th>Wed</th><th>Thu</th><th>Fri</th><th>Sat</th></tr>
<tr><% for (int i = 1; i < first; i++) { %><td></td><% }
  for (int day = 1; day <= days; day++) { %><td><button type="submit" name="chosenDate" value="<%= day %>"><%= exchangeEditBean.hasAppts(day) ? "<b>" + day + "</b>" : String.valueOf(day) %></button></td><%
    if ((first + day - 1) % 7 == 0 && day < days) { %></tr><tr><% } } %></tr>
</table>
</form>
