// Stand-in for the web crawler's link resolver (com.tivoli.xtela.crawler.common.RelativeResolver):
// resolves a page's links against its base URL (java.net.URL); a link that does not resolve is
// kept as written.
package com.tivoli.xtela.crawler.common;

import java.net.MalformedURLException;
import java.net.URL;

public class RelativeResolver {
    private final ForwardingHook hook;
    private URL base;

    public RelativeResolver(ForwardingHook hook) {
        this.hook = hook;
    }

    public void setBaseURL(String url) {
        try {
            base = new URL(base, url);
        } catch (MalformedURLException e) {
            hook.debugHook("RelativeResolver", e);
        }
    }

    public String resolveToString(String link) {
        try {
            return new URL(base, link.trim()).toString();
        } catch (MalformedURLException e) {
            hook.debugHook("RelativeResolver", e);
            return link;
        }
    }
}
