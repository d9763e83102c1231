/*
 * Portlet service that maps an editor type to its LWEditorConfig.
 */
package com.ibm.wps.odc.editors.portletintegration;

import org.apache.jetspeed.portlet.service.PortletService;

public interface LWEditorConfigService extends PortletService
{

  public LWEditorConfig getLWEditorConfig(EditorType edType);

}
