<%@ page contentType="text/html; charset=UTF-8" %>
<p>The Exchange tasks portlet shows your tasks: open one or add a task. In edit mode, give your Exchange server, your user name, password and e-mail address, and save.</p>
