<%@ page contentType="text/html; charset=UTF-8" %>
<p>The Exchange portlet shows your Exchange folder through Outlook Web Access. In edit mode, give the
Exchange server (with https:// for a secure connection), your user name and password, and save.
"Update all" gives the same settings to the other Exchange portlets on the page.</p>
