/*
 * Loads a configuration folder holding two servers of one node and checks that WebSphere_Portal,
 * not AppServer1, is the default. It then sets a shared library of one name twice and checks that
 * the second call replaced the first in place. The first application server class loader is
 * expected to hold a single reference to that library.
 */
package com.ibm.etools.portal.server.tools.v5;

import static org.junit.Assert.assertEquals;

import com.ibm.etools.portal.server.tools.v5.internal.wpsconfig.WPSConfigurationModel;
import com.ibm.websphere.models.config.classloader.Classloader;
import com.ibm.websphere.models.config.classloader.LibraryRef;
import com.ibm.websphere.models.config.libraries.Library;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The portal's server configuration model: loaded from a configuration folder, it takes the portal server as default and keeps one shared library of a name. */
public class WPSConfigurationModelTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void picksThePortalServerAndReplacesASharedLibraryOfTheSameName() throws Exception {
        File dir = tmp.getRoot();
        // Only empty server folders are made, which is enough for load to find both server names.
        new File(dir, "cells/cell1/nodes/node1/servers/AppServer1").mkdirs();
        new File(dir, "cells/cell1/nodes/node1/servers/WebSphere_Portal").mkdirs();
        WPSConfigurationModel model = new WPSConfigurationModel();
        model.load(dir.getPath());
        assertEquals("WebSphere_Portal", model.getDefaultServerName());

        model.setSharedLibrary("TestEnvironmentLib", "first", new String[] {"a.jar"}, null);
        // The returned index is the library's place in the shared library list; 0 after the second
        // call, with a size of 1, shows the entry was replaced and not appended.
        int index = model.setSharedLibrary("TestEnvironmentLib", "second", new String[] {"b.jar"}, null);
        assertEquals(0, index);
        assertEquals(1, model.getSharedLibraries().size());
        assertEquals("b.jar", ((Library) model.getSharedLibraries().get(0)).getClassPath().get(0));
        Classloader loader = (Classloader) model.getApplicationServerClassLoaders().get(0);
        assertEquals(1, loader.getLibraries().size());
        assertEquals("TestEnvironmentLib", ((LibraryRef) loader.getLibraries().get(0)).getLibraryName());
    }
}
