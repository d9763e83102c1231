<%@ page import="com.ibm.portal.struts.common.PortletApiUtils,com.ibm.portal.struts.common.PortletURIAttributes" %><%--
  The PIN form: it posts the PIN to the action that checks it. --%>
<form name="pinForm" method="post" action="<%= PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/validatePin.do", new PortletURIAttributes()) %>">
  <label>PIN <input type="password" name="pin"/></label>
  <input type="submit" value="Show accounts"/>
</form>
