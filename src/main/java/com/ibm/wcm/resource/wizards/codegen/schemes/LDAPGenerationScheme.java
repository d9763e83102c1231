package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.codegen.templates.IGenerator;
import com.ibm.wcm.resource.wizards.codegen.templates.LDAPManagerGenerator;

/**
 * An LDAP generation scheme.
 */
public class LDAPGenerationScheme
    extends AbstractResourceGenerationScheme {

    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n"
        + "5724-B88\n\n" + "© Copyright Example Vendor Corp.  2001, 2002";

    public LDAPGenerationScheme() {
        super();
    }

    /**
     * Returns the LDAP runtime manager generator for the collection.
     * @return <code>IGenerator</code>
     */
    public IGenerator getManagerGenerator() {
        return new LDAPManagerGenerator();
    }
}
