<%@ page contentType="text/html; charset=UTF-8" %>
<p>The mail portlet shows your POP3 or IMAP mailbox. In edit mode, give your mail server, its protocol,
your user name and password and the SMTP server that sends your mail. In the view, open a folder and
a message, reply to it, write new mail, move or delete messages and manage your IMAP folders.</p>
