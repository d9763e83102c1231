package com.ibm.wps.pdm.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Tells the browser and platform of a request from its User-Agent header, to choose the markup
 * that embeds the document plug-in.
 */
public class PluginUtil {

    private static String agent(HttpServletRequest request) {
        String agent = request.getHeader("User-Agent");
        return agent == null ? "" : agent;
    }

    private static boolean isMozilla(String agent) {
        return agent.indexOf("Mozilla") >= 0 && agent.indexOf("MSIE") < 0 && agent.indexOf("compatible") < 0;
    }

    /** Mozilla (not Internet Explorer) on Windows */
    public static boolean isMozillaWindows(HttpServletRequest request) {
        String agent = agent(request);
        return isMozilla(agent) && agent.indexOf("Windows") >= 0;
    }

    /** Mozilla on Linux */
    public static boolean isMozillaLinux(HttpServletRequest request) {
        String agent = agent(request);
        return isMozilla(agent) && agent.indexOf("Linux") >= 0;
    }

    /** Internet Explorer on Windows NT */
    public static boolean isIENT(HttpServletRequest request) {
        String agent = agent(request);
        return agent.indexOf("MSIE") >= 0 && agent.indexOf("Windows NT") >= 0;
    }
}
