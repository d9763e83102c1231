<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.wps.command.vp.GetVPLoginURLCommand,com.ibm.wps.engine.RunData,com.ibm.wps.services.authentication.Authentication" %><%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %><!DOCTYPE html>
<%-- The default theme: the page around the screen the engine selects; a guest gets the link to the
     login the engine computes (with screen login, the login screen), a logged-in user his user ID. --%>
<html><head><title>Portal</title></head>
<body><% if (RunData.from(request).getUser() == null) {
    GetVPLoginURLCommand login = new GetVPLoginURLCommand();
    login.setRequest(request);
    login.setLoginURL(request.getRequestURL().toString());
    login.setScreenLogin(Authentication.getService().isScreenLoginEnabled());
    login.execute(); %><a class="login" href="<%= login.getLoginURL() %>">Log in</a><% } else { %><span class="user"><wps:user attribute="uid"/></span><% } %>
<wps:screenRender/></body></html>
