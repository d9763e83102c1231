<%@ page contentType="text/html; charset=UTF-8" %>
<p>The Sametime portlet launches the Sametime instant messaging client. In edit mode, give the name of
your Sametime server and its port (1533 when none is given) and save; then choose "Launch Sametime".</p>
