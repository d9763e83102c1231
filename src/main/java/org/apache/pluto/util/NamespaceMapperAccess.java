package org.apache.pluto.util;

import org.apache.pluto.factory.NamespaceMapperFactory;
import org.apache.pluto.services.factory.FactoryManager;

public class NamespaceMapperAccess {
    
    /**
     * The factory is looked up once, when this class is first loaded, and shared by every later
     * call.
     */
    private static NamespaceMapperFactory namespaceMapperFactory
            = (NamespaceMapperFactory)FactoryManager
                    .getFactory(NamespaceMapperAccess.namespaceMapperClass == null ? (NamespaceMapperAccess.namespaceMapperClass =
                        classForName("org.apache.pluto.util.NamespaceMapper")) : NamespaceMapperAccess.namespaceMapperClass);


    public static NamespaceMapper getNamespaceMapper() {

        return namespaceMapperFactory.getNamespaceMapper();
    }

    static Class namespaceMapperClass;

    /**
     * The checked ClassNotFoundException becomes an unchecked error so this can run inside a field
     * initializer.
     */
    static Class classForName(String className) {
        
            try {
                    return Class.forName(className);
            } catch (ClassNotFoundException e) {
                    throw new NoClassDefFoundError(e.getMessage());
            }
    
    }

}
