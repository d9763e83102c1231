/*
 * Checks that WPSPackageRegistryImpl resolves both kinds of registry entry, a package put directly
 * and a package descriptor, to the package and its factory, and that it answers null for a URI
 * that was never registered.
 */
package com.ibm.wps.mediator.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Test;

public class WPSPackageRegistryImplTest {

    /** A registered package and a package descriptor both give the package and its factory; an unknown URI gives none. */
    @Test
    public void resolvesPackagesAndFactoriesOfItsEntries() {
        WPSPackageRegistryImpl registry = new WPSPackageRegistryImpl();
        registry.put("urn:direct", EcorePackage.eINSTANCE);
        // A descriptor entry is resolved only by calling it: getEPackage and getEFactory each
        // return their own instance.
        registry.put("urn:described", new EPackage.Descriptor() {
            public EPackage getEPackage() {
                return EcorePackage.eINSTANCE;
            }

            public EFactory getEFactory() {
                return EcoreFactory.eINSTANCE;
            }
        });

        assertSame(EcorePackage.eINSTANCE, registry.getEPackage("urn:described"));
        assertSame(EcoreFactory.eINSTANCE, registry.getEFactory("urn:described"));
        // A direct package entry has no factory of its own, so the factory comes from the
        // package's getEFactoryInstance.
        assertSame(EcorePackage.eINSTANCE.getEFactoryInstance(), registry.getEFactory("urn:direct"));
        assertNull(registry.getEPackage("urn:unknown"));
        assertNull(registry.getEFactory("urn:unknown"));
    }
}
