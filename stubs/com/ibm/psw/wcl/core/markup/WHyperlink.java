/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * a link.
 */
package com.ibm.psw.wcl.core.markup;

public class WHyperlink extends com.ibm.psw.wcl.core.WContainer {
    private String url;
    public void setOnClick(String script) { setAttribute("onclick", script); }
    public String getURL() { return url; }
    public void setURL(String url) { this.url = url; }
}
