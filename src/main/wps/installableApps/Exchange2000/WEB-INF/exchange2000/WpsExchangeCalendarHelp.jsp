<%@ page contentType="text/html; charset=UTF-8" %>
<p>The Exchange calendar portlet shows your calendar: pick a day of the month to see its appointments, open one, or make a new appointment. In edit mode, give your Exchange server, your user name, password and e-mail address, and save.</p>
