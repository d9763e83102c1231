<%@ page import="java.util.*" %><%--
  The edit mode: the zones to add (Timezones, AddTimezone), the chosen ones to remove
  (SelectedTimezones, DelTimezone), the local zone (LocalTimeZone); Submit stores them, Cancel drops
  the changes. All go to the save URI. --%><%
  Vector selected = (Vector) ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession().getAttribute("selectedTimezoneVector");
  Vector all = (Vector) request.getAttribute("timezoneVector");
  String local = (String) request.getAttribute("localTimezoneUI");
%><form name="worldclock" method="post" action="<%= request.getAttribute("saveURI") %>">
<p>Time zones: <select name="Timezones"><%
  for (int i = 0; i < all.size(); i++) {
%><option><%= all.elementAt(i) %></option><%
  }
%></select> <input type="submit" name="AddTimezone.x" value="Add"/></p>
<p>Your zones: <select name="SelectedTimezones" size="5"><%
  for (int i = 0; i < selected.size(); i++) {
%><option><%= selected.elementAt(i) %></option><%
  }
%></select> <input type="submit" name="DelTimezone.x" value="Remove"/></p>
<p>Local time zone: <select name="LocalTimeZone"><%
  for (int i = 0; i < all.size(); i++) {
%><option<%= all.elementAt(i).equals(local) ? " selected" : "" %>><%= all.elementAt(i) %></option><%
  }
%></select></p>
<p><input type="submit" name="Submit" value="OK"/> <input type="submit" name="Cancel" value="Cancel"/></p>
</form>
