package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.codegen.templates.EIPManagerGenerator;
import com.ibm.wcm.resource.wizards.codegen.templates.EIPResourceBeanGenerator;
import com.ibm.wcm.resource.wizards.codegen.templates.IGenerator;

/**
 * An EIP generation scheme.
 */
public class EIPGenerationScheme
    extends AbstractResourceGenerationScheme {

    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n"
        + "5724-B88\n\n" + "© Copyright Example Vendor Corp.  2001, 2002";

    public EIPGenerationScheme() {
        super();
    }

    /**
     * Returns the EIP runtime manager generator for the collection's primary table.
     * @return <code>IGenerator</code>
     */
    public IGenerator getManagerGenerator() {
        return new EIPManagerGenerator();
    }

    /**
     * Returns the EIP resource bean generator for the collection's primary table.
     * @return <code>IGenerator</code>
     */
    public IGenerator getResourceBeanGenerator() {
        return new EIPResourceBeanGenerator();
    }
}
