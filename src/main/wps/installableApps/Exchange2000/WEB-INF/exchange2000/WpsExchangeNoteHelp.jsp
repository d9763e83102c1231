<%@ page contentType="text/html; charset=UTF-8" %>
<p>The Exchange notes portlet shows your notes: open one or write a new note. In edit mode, give your Exchange server, your user name, password and e-mail address, and save.</p>
