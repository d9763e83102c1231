<%@ page contentType="text/html; charset=UTF-8" %><%-- Why the mailbox can't be read or a message not handled. --%>
<p class="mailstatus"><%= request.getAttribute("mailstatus") %></p>
