/*
 * Settings for one editor type: the editor context that CallEditorTag publishes as its URL prefix,
 * the launcher JSP path, and the fallback web context used to include that JSP.
 */
package com.ibm.wps.odc.editors.portletintegration;

public class LWEditorConfig {

  private String context;
  private String launcherJspPath;
  private String launcherJspContext;

  public LWEditorConfig(String context, String launcherJspContext, String launcherJspPath)
  {
    this.context = context;
    this.launcherJspContext = launcherJspContext;
    this.launcherJspPath = launcherJspPath; 
  }

  public String getContext()
  {
    return context;
  }

  public String getLauncherJspContext()
  {
    return launcherJspContext;
  }

  public String getLauncherJspPath()
  {
    return launcherJspPath;
  }


}
