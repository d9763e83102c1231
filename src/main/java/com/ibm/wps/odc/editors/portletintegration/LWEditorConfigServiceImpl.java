/*
 * Portlet service that builds, from its init parameters, one LWEditorConfig per editor type. init
 * reads a delimited list of type names and a launcher context shared by all types, and registers
 * each name with EditorType. It then reads two per-type properties for each name. Lookups are
 * keyed by the type's string form.
 */
package com.ibm.wps.odc.editors.portletintegration;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

public class LWEditorConfigServiceImpl implements LWEditorConfigService, PortletServiceProvider {

  private Hashtable lweConfigMap = new Hashtable();

  /**
   * If either the type list or the shared launcher context is missing, init returns early and
   * leaves the map empty, so every later lookup returns null.
   */
  public void init(PortletServiceConfig config) {

    String edTypes = config.getInitParameter(Constants.SVC_ED_TYPES_PROP_NAME);
    String launcherJspContext = config.getInitParameter(Constants.SVC_ED_LAUNCHER_JSP_CONTEXT_PROP_NAME);

    if (edTypes == null)
    {
      System.err.println("EJPMV003E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Failed to get list of editor types.");
      return;
    }

    if (launcherJspContext == null)
    {
      System.err.println("EJPMV004E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Failed to get launcher JSP context.");
      return;
    }

    StringTokenizer st = new StringTokenizer(edTypes, Constants.SVC_ED_TYPES_DELIM);

    while (st.hasMoreTokens() == true)
    {
      String edTypeStr = st.nextToken();
      EditorType edType = EditorType.addEditorType(edTypeStr);

      if (edType != null)
      {
        // For each type, the property keys are its name plus SVC_PROP_NAME_DELIM plus a property
        // constant. For a type named X that is X, the delimiter, then the context constant; the
        // same pattern gives the JSP path key.
        String contextPropName = new StringBuffer(edType.toString()).append(Constants.SVC_PROP_NAME_DELIM).append(Constants.SVC_ED_CONTEXT_PROP_NAME).toString();
        String launcherJspPathPropName = new StringBuffer(edType.toString()).append(Constants.SVC_PROP_NAME_DELIM).append(Constants.SVC_ED_LAUNCHER_JSP_PATH_PROP_NAME).toString();
        String edContextStrValue = config.getInitParameter(contextPropName);
        String jspPathStrValue = config.getInitParameter(launcherJspPathPropName);

        // Both properties are required. A type that lacks either one is skipped, and CallEditorTag
        // later fails with "Unknown editor type" for it.
        if ((edContextStrValue != null) && (jspPathStrValue != null))
          lweConfigMap.put(edType.toString(), new LWEditorConfig(edContextStrValue, launcherJspContext, jspPathStrValue));
        else
        {
          if (edContextStrValue == null)
            System.err.println("EJPMV004E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Failed to find config property: " + contextPropName);

          if (jspPathStrValue == null)
            System.err.println("EJPMV005E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Failed to find config property: " + launcherJspPathPropName);
        }
      }
      else
        System.err.println("EJPMV006E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Invalid editor type: " + edTypeStr);
    }

  }

  public void destroy() {
    lweConfigMap.clear();
  }

  /**
   * Returns null, after logging, for any type not configured at init. A null edType throws
   * NullPointerException at toString.
   */
  public LWEditorConfig getLWEditorConfig(EditorType edType)
  {
    if (lweConfigMap.containsKey(edType.toString()))
      return (LWEditorConfig)lweConfigMap.get(edType.toString());
    else
    {
      System.err.println("EJPMV007E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: No configuration information for editor type: " + edType);
    }

    return null;
  }


}
