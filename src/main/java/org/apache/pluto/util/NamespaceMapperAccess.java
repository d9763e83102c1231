/*
 * Hands out NamespaceMapper instances through a factory that FactoryManager supplies once, when
 * this class is first initialized.
 */
package org.apache.pluto.util;

import org.apache.pluto.factory.NamespaceMapperFactory;
import org.apache.pluto.services.factory.FactoryManager;

public class NamespaceMapperAccess {
    
    /**
     * Shared by every caller; the cast requires the registered factory to be a
     * NamespaceMapperFactory.
     */
    private static NamespaceMapperFactory namespaceMapperFactory
            = (NamespaceMapperFactory)FactoryManager
                    .getFactory(NamespaceMapper.class);


    public static NamespaceMapper getNamespaceMapper() {

        return namespaceMapperFactory.getNamespaceMapper();
    }

}
