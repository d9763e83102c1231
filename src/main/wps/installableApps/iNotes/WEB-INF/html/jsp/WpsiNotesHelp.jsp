<%@ page contentType="text/html; charset=UTF-8" %>
<p>The iNotes portlet shows your mail in iNotes. In edit mode, give your Domino server, your mail
database (for example jdoe.nsf; your user name is its name) and your password, and save. The portlet
checks the server and the database before it shows your mail.</p>
