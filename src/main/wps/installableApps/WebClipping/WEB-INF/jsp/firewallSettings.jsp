<%@ include file="/WEB-INF/jsp/common.jspf" %><%--
  The proxy the page is fetched through (use_proxy, firewall_host, firewall_port, firewall_user,
  firewall_password). --%>
<form name="firewall_settings" method="post" action="<%= bean.getReturnURL() %>">
<p><input type="checkbox" name="use_proxy"<%= bean.getUseProxy() ? " checked" : "" %>/> Fetch the page through a proxy</p>
<p>Host: <input type="text" name="firewall_host" size="30" value="<%= bean.getProxyHost() == null ? "" : bean.getProxyHost() %>"/>
Port: <input type="text" name="firewall_port" size="5" value="<%= bean.getProxyPort() == null ? "" : bean.getProxyPort() %>"/></p>
<p>User: <input type="text" name="firewall_user" size="20" value="<%= bean.getProxyUserid() == null ? "" : bean.getProxyUserid() %>"/>
Password: <input type="password" name="firewall_password" size="20"/></p>
<p><button type="submit" name="SubmitType" value="done">Done</button> <button type="submit" name="SubmitType" value="cancel">Cancel</button></p>
</form>
