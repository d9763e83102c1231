<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.portal.state.Constants,com.ibm.portal.state.EngineURL,com.ibm.portal.state.StateManager,com.ibm.portal.state.accessors.action.engine.login.LoginActionAccessorFactory,com.ibm.portal.state.accessors.url.URLAccessorFactory,com.ibm.wps.state.utils.StateHelper" %><%@ taglib uri="/WEB-INF/tld/engine.tld" prefix="wps" %>
<%-- The login screen (screen login): the form posts the user ID and password to a URL that carries the
     engine's login action, which the action phase runs; a refused login comes back here with its problem and the answer to it. --%>
<% StateManager stateManager = StateHelper.getStateManager();
   EngineURL loginURL = ((URLAccessorFactory) stateManager.getAccessorFactory(URLAccessorFactory.class)).newURL(request, response, Constants.EMPTY_COPY);
   ((LoginActionAccessorFactory) stateManager.getAccessorFactory(LoginActionAccessorFactory.class)).newLoginActionController(request, loginURL.getState()).dispose(); %>
<p class="problem"><wps:problem bundle="nls.problem"/> <wps:answer bundle="nls.problem"/></p>
<form method="post" action="<%= loginURL %>"><% loginURL.dispose(); %>
<label>User ID <input type="text" name="userid"></label>
<label>Password <input type="password" name="password"></label>
<input type="submit" value="Log in">
</form>
