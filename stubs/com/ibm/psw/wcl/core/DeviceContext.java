/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the browser a request comes from, told by its user agent.
 */
package com.ibm.psw.wcl.core;

public class DeviceContext {
    private final String userAgent;
    public DeviceContext(String userAgent) { this.userAgent = userAgent; }

    /** Internet Explorer, another Mozilla-compatible browser as Netscape, else empty */
    public String getBrowserVendor() {
        if (userAgent == null)
            return "";
        if (userAgent.indexOf("MSIE") >= 0 || userAgent.indexOf("Trident") >= 0)
            return "Microsoft Internet Explorer";
        return userAgent.startsWith("Mozilla") ? "Netscape Navigator" : "";
    }
}
