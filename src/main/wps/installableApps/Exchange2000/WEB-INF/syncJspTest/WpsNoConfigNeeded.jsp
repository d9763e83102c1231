<%@ page contentType="text/html; charset=UTF-8" %><%-- Configure mode when no device synchronization is installed. --%>
<p>This portlet needs no configuration.</p>
