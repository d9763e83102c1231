/*
 * Supplies the DependencyDetector that callers run to find the windows a given portlet window
 * depends on.
 */
package com.ibm.wps.engine.dpr.portlet;

public interface DependencyDetectorFactory {
    DependencyDetector getDependencyDetector();
}
