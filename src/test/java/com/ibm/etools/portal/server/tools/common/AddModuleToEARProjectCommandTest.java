/*
 * Builds proxy projects whose getNature answers a real nature object only for the matching nature
 * id, and links a web nature to the portal project. It then checks that WPSDebugUtil registers
 * that project in the EAR nature's module map under its name plus .war.
 */
package com.ibm.etools.portal.server.tools.common;

import static org.junit.Assert.assertSame;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.lang.reflect.Proxy;

import org.eclipse.core.resources.IProject;
import org.junit.Test;

/** The test server adds the portal's web project to its enterprise application as "<name>.war". */
public class AddModuleToEARProjectCommandTest {

    private static IProject project(final String name, final String natureId, final Object nature) {
        // a[0] is the nature id passed to getNature; any other boolean query answers true so the
        // projects look usable, and all remaining methods return null.
        return (IProject) Proxy.newProxyInstance(IProject.class.getClassLoader(), new Class[] {IProject.class},
                (p, m, a) -> m.getName().equals("getName") ? name
                        : m.getName().equals("getNature") ? (natureId.equals(a[0]) ? nature : null)
                        : m.getReturnType() == boolean.class ? (Object) true : null);
    }

    @Test
    public void addsTheWebProjectToTheApplication() throws Exception {
        J2EEWebNatureRuntime web = new J2EEWebNatureRuntime();
        IProject portal = project("News", J2EEWebNatureRuntime.NATURE_ID, web);
        web.setProject(portal);
        EARNatureRuntime ear = new EARNatureRuntime();
        WPSDebugUtil.addWebProjectToEARProject(portal, project("wps", EARNatureRuntime.NATURE_ID, ear));
        assertSame(portal, ear.getModuleProjects().get("News.war"));
    }
}
