<%@ page contentType="text/html; charset=UTF-8" %>
<p>The Exchange mail portlet shows your inbox and other mail folders: open a message, reply to it, forward or delete it, write new mail, save a draft. In edit mode, give your Exchange server, your user name, password and e-mail address, and save.</p>
