<%@ page import="java.text.DateFormat,java.util.*" %><%--
  The view: the local time, the time in each zone the user chose ("(GMT+hh:mm) places", with its
  daylight saving flag), and the quick lookup of the time in any zone (its QUICK_LOOKUP action). --%><%!
  // the zone of a "(GMT+hh:mm) places" label: with daylight saving, the first zone of that offset that uses it
  static TimeZone zone(String label, boolean dst) {
    TimeZone zone = TimeZone.getTimeZone("GMT" + label.substring(label.indexOf("GMT") + 3, label.indexOf(')')));
    String[] ids = TimeZone.getAvailableIDs(zone.getRawOffset());
    for (int i = 0; dst && i < ids.length; i++)
      if (TimeZone.getTimeZone(ids[i]).useDaylightTime())
        return TimeZone.getTimeZone(ids[i]);
    return zone;
  }
%><%
  DateFormat time = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, request.getLocale());
  Date now = new Date();
  time.setTimeZone((TimeZone) request.getAttribute("localTimeZone"));
%><p class="local">Local time (<%= request.getAttribute("localTimeZoneUI") %>): <%= time.format(now) %></p><%
  Vector zones = (Vector) request.getAttribute("timezoneVector");
  Vector dst = (Vector) request.getAttribute("dstVector");
  if (zones.isEmpty()) {
%><p>You have chosen no time zones: choose them in edit mode.</p><%
  } else {
%><ul class="zones"><%
    for (int i = 0; i < zones.size(); i++) {
      String label = (String) zones.elementAt(i);
      time.setTimeZone(zone(label, "DST".equals(dst.elementAt(i))));
%><li><%= label %>: <%= time.format(now) %></li><%
    }
%></ul><%
  }
  org.apache.jetspeed.portlet.PortletSession portletSession = ((org.apache.jetspeed.portlet.PortletRequest) request).getPortletSession();
  time.setTimeZone((TimeZone) portletSession.getAttribute("quickSearchTimeZone"));
%><form name="quicklookup" method="post" action="<%= request.getAttribute("saveURI") %>">
<p>Time in <select name="QuickSearchTimezone"><%
  for (Iterator all = ((Vector) request.getAttribute("allTimezonesVector")).iterator(); all.hasNext();) {
    String label = (String) all.next();
%><option<%= label.equals(portletSession.getAttribute("useQuickSearchTimeZone")) ? " selected" : "" %>><%= label %></option><%
  }
%></select> <input type="submit" value="Look up"/>: <span class="lookup"><%= time.format(now) %></span></p>
</form>
