/*
 * Portlet service that, at init, reads a delimited list of editor types and builds one
 * LWEditorConfig per type from two per-type init parameters and one shared launcher JSP context.
 * It keeps these configs in a table keyed by the type's string form, and getLWEditorConfig reads
 * them back. init must run before any lookup, and destroy empties the table, after which every
 * lookup logs and returns null. Configuration problems are reported on standard error and skip the
 * affected type rather than failing the service.
 */
package com.ibm.wps.odc.editors.portletintegration;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

public class LWEditorConfigServiceImpl implements LWEditorConfigService,
        PortletServiceProvider {
    
    /**
     * Keyed by EditorType.toString() rather than the EditorType object, so lookups must convert
     * the same way; Hashtable rejects null keys and values.
     */
    private Hashtable lweConfigMap = new Hashtable();

    public void init(PortletServiceConfig conf) {
        String editorTypes = conf
        .getInitParameter(Constants.SVC_ED_TYPES_PROP_NAME);

        String launcherJspContext = conf
        .getInitParameter(Constants.SVC_ED_LAUNCHER_JSP_CONTEXT_PROP_NAME);

        if (editorTypes == null) {
            System.err
            .println("EJPMV003E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Failed to get list of editor types.");

            // A missing type list leaves the table empty, so every later lookup returns null.
            return;
        }

        if (launcherJspContext == null) {
            System.err
            .println("EJPMV004E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Failed to get launcher JSP context.");
            return;
        }

        StringTokenizer st = new StringTokenizer(editorTypes,
                Constants.SVC_ED_TYPES_DELIM);
        while (st.hasMoreTokens()) {
            String editorType = st.nextToken();
            // Each token is registered through EditorType.addEditorType; a null result means the
            // token is rejected and that type gets no configuration.
            EditorType edType = EditorType.addEditorType(editorType);
            if (edType == null) {
                System.err
                .println("EJPMV006E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Invalid editor type: "
                        + editorType);
                continue;
            }

            // Property names are built from the type's string form: a type T reads T +
            // SVC_PROP_NAME_DELIM + SVC_ED_CONTEXT_PROP_NAME and T + SVC_PROP_NAME_DELIM +
            // SVC_ED_LAUNCHER_JSP_PATH_PROP_NAME.
            String edContext_prop_name = edType.toString()
                    + Constants.SVC_PROP_NAME_DELIM
                    + Constants.SVC_ED_CONTEXT_PROP_NAME;
            String edLauncherJspPath_prop_name = edType.toString()
                    + Constants.SVC_PROP_NAME_DELIM
                    + Constants.SVC_ED_LAUNCHER_JSP_PATH_PROP_NAME;

            String edContext = conf.getInitParameter(edContext_prop_name);
            String edLauncherJspPath = conf
                    .getInitParameter(edLauncherJspPath_prop_name);

            // Both values are required; each missing one is reported separately before the type is
            // skipped.
            if ((edContext == null) || (edLauncherJspPath == null)) {
                if (edContext == null)
                    System.err
                            .println("EJPMV004E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Failed to find config property: "
                                    + edContext_prop_name);
                if (edLauncherJspPath == null)
                    System.err
                            .println("EJPMV005E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: Failed to find config property: "
                                    + edLauncherJspPath_prop_name);
                continue;
            }

            LWEditorConfig edConfig = new LWEditorConfig(edContext,
                    launcherJspContext, edLauncherJspPath);

            // If a later token yields the same type string with valid properties, its put replaces
            // the earlier entry.
            lweConfigMap.put(edType.toString(), edConfig);
        }
    }

    public void destroy() {
        lweConfigMap.clear();
    }

    public LWEditorConfig getLWEditorConfig(EditorType edType) {
        // edType must not be null because its toString() is called; a type that init skipped or
        // never saw gives null here.
        if (lweConfigMap.containsKey(edType.toString()))
            return (LWEditorConfig) lweConfigMap.get(edType.toString());
        else {
            System.err
            .println("EJPMV007E: com.ibm.wps.odc.editors.portletintegration LWEditorConfigServiceImpl: No configuration information for editor type: "
                    + edType);
            return null;
        }
    }
}
