<%-- The help mode. --%>
<p>The world clock shows your local time and the time in the zones you choose. In edit mode add zones from the list,
remove chosen ones and set your local time zone; OK stores them. In the view, look up the time in any zone.</p>
