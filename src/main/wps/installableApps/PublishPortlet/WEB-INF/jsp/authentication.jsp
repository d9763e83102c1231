<%@ page import="com.ibm.wps.portlets.publish.Util" %><%@ include file="common.jspf" %><%
  int selectedRegistry = publishBean.getAuthenticationRegistry();
%><form name="authentication" method="post" action="<%= Util.getNewActionURI(portletResponse, "webserviceAuthentication") %>">
<p>Registry <%@ include file="registries.jspf" %></p>
<button type="submit" name="currentAction" value="1">Set credentials</button>
<button type="submit" name="currentAction" value="0">Back</button>
</form>
