/*
 * Listener callbacks, marked through EventListener, for component install, update and uninstall
 * notifications, each identified by string arguments.
 */
package com.ibm.wps.services.audit.events;

import java.util.Collection;
import java.util.EventListener;

public interface DesignerDeployServiceEventListener extends EventListener {
  abstract public void componentInstalled(String p0, String p1, Collection p2);
  abstract public void componentUpdated(String p0, Collection p1);
  abstract public void componentUninstalled(String p0);
}
