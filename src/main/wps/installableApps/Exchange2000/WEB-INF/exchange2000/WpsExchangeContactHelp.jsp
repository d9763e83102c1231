<%@ page contentType="text/html; charset=UTF-8" %>
<p>The Exchange contacts portlet shows your contacts: open one to see its addresses and numbers, or add a contact. In edit mode, give your Exchange server, your user name, password and e-mail address, and save.</p>
