package com.ibm.wps.services.extension;

import com.ibm.portal.Disposable;
import com.ibm.wps.util.Properties;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;

/**
 * Creates one instance of each class contributed to the extension point
 * <code>com.ibm.portal.service.instance</code> (attribute <code>class</code> of each element) when
 * the portal's services start, and disposes those that are {@link Disposable} when they stop.
 */
public class ExtensionServiceImpl extends ExtensionService {

    private final List<Object> instances = new ArrayList<Object>();

    @Override
    protected void init(final Properties props) throws Exception {
        final IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(EXTENSION_POINT_ID);
        if (point != null) {
            for (IExtension extension : point.getExtensions()) {
                for (IConfigurationElement element : extension.getConfigurationElements()) {
                    instances.add(element.createExecutableExtension("class"));
                }
            }
        }
    }

    @Override
    protected void destroy() {
        for (Object instance : instances) {
            if (instance instanceof Disposable) {
                ((Disposable) instance).dispose();
            }
        }
        instances.clear();
    }
}
