<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.portal.state.Constants,com.ibm.portal.state.EngineURL,com.ibm.portal.state.StateManager,com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorFactory,com.ibm.portal.state.accessors.url.URLAccessorFactory,com.ibm.wps.command.vp.GetVPLoginURLCommand,com.ibm.wps.engine.RunData,com.ibm.wps.services.authentication.Authentication,com.ibm.wps.state.utils.StateHelper" %><%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %><!DOCTYPE html>
<%-- The default theme: the page around the screen the engine selects; a guest gets the link to the
     login the engine computes (with screen login, the login screen), a logged-in user his user ID and
     a link that carries the engine's logout action. --%>
<html><head><title>Portal</title></head>
<body><% if (RunData.from(request).getUser() == null) {
    GetVPLoginURLCommand login = new GetVPLoginURLCommand();
    login.setRequest(request);
    login.setLoginURL(request.getRequestURL().toString());
    login.setScreenLogin(Authentication.getService().isScreenLoginEnabled());
    login.execute(); %><a class="login" href="<%= login.getLoginURL() %>">Log in</a><% } else {
    StateManager stateManager = StateHelper.getStateManager();
    EngineURL logout = ((URLAccessorFactory) stateManager.getAccessorFactory(URLAccessorFactory.class)).newURL(request, response, Constants.EMPTY_COPY);
    ((LogoutActionAccessorFactory) stateManager.getAccessorFactory(LogoutActionAccessorFactory.class)).newLogoutActionController(request, logout.getState()).dispose(); %><span class="user"><wps:user attribute="uid"/></span> <a class="logout" href="<%= logout %>">Log out</a><% logout.dispose(); } %>
<wps:screenRender/></body></html>
