<%@ page contentType="text/html; charset=UTF-8" %>
<p>The QuickPlace portlet links to up to six of your QuickPlace places. In edit mode, give each place a
name and its URL (http:// is added where it is missing) and save. "Create a new place" opens the
QuickPlace server's page that creates one.</p>
