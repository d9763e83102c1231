package com.ibm.wps.engine.dpr.portlet;

import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.wps.engine.dpr.portlet.exceptions.DependencyDetectorException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * Detects portlet windows that depend on a master portlet window and reports
 * them to a collector.
 */
public interface DependencyDetector {
  
  /**
   * Reports to collector the windows among allPortletWindows that depend on masterPortletWindow.
   * Failures surface as DependencyDetectorException.
   */
  public void execute( DependencyCollector collector, PortletWindow masterPortletWindow, List<PortletWindow> allPortletWindows, PortletModel portletModel, HttpServletRequest request )
    throws DependencyDetectorException;

}
