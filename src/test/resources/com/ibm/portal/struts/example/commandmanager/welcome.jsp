<p>next: <%= com.ibm.portal.struts.common.PortletApiUtils.getUtilsInstance().createPortletURIWithStrutsURL(request, "/next.do", new com.ibm.portal.struts.common.PortletURIAttributes()) %></p>
