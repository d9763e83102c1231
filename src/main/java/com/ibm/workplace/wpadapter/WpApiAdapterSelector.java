package com.ibm.workplace.wpadapter;

/**
 * Hands out the adapter to the portal's portlet API. This portal has one, shared by all callers.
 */
public class WpApiAdapterSelector {

    private static final WpApiAdapter ADAPTER = new WpApiAdapter();

    public static WpApiAdapter get() {
        return ADAPTER;
    }
}
