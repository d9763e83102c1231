package com.ibm.wps.wsrp.consumer;

/**
 * The consumer's parts: the registries of its users, producers, portlets and portlet drivers, its session handler,
 * and the URL template composer and URL rewriter that its portlets' markup goes through.
 */
public interface Consumer {

    public UserRegistry getUserRegistry();

    public void setUserRegistry(UserRegistry userRegistry);

    public SessionHandler getSessionHandler();

    public void setSessionHandler(SessionHandler sessionHandler);

    public ProducerRegistry getProducerRegistry();

    public void setProducerRegistry(ProducerRegistry producerRegistry);

    public PortletRegistry getPortletRegistry();

    public void setPortletRegistry(PortletRegistry portletRegistry);

    public URLTemplateComposer getTemplateComposer();

    public void setTemplateComposer(URLTemplateComposer templateComposer);

    public URLRewriter getURLRewriter();

    public void setURLRewriter(URLRewriter urlRewriter);

    public PortletDriverRegistry getPortletDriverRegistry();

    public void setPortletDriverRegistry(PortletDriverRegistry portletDriverRegistry);
}
