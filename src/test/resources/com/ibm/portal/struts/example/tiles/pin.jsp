<p>pin: <%= com.ibm.portal.struts.common.PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/validatePin.do", new com.ibm.portal.struts.common.PortletURIAttributes()) %></p>
