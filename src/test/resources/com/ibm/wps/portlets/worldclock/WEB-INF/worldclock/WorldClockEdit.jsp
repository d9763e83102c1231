<%
  out.print("<p>zone: " + ((java.util.Vector) request.getAttribute("timezoneVector")).elementAt(3) + "</p>");
  out.print("<p>save: " + request.getAttribute("saveURI") + "</p>");
%>
