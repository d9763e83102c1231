package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.codegen.templates.IGenerator;
import com.ibm.wcm.resource.wizards.codegen.templates.SQLManagerGenerator;

/**
 * An SQL generation scheme.
 */
public class SQLGenerationScheme 
       extends AbstractResourceGenerationScheme {

    private static final String copyright  = "Licensed Materials - Property of Example Vendor\n\n"
            + "5724-B88\n\n"
            + "© Copyright Example Vendor Corp.  2001, 2002";

    public SQLGenerationScheme() {
        super();
    }
 
    /**
     * Returns the SQL runtime manager generator for the collection.
     * @return <code>IGenerator</code>
     */
    public IGenerator getManagerGenerator() { 
        // Built with the no-argument constructor, whereas SQLAuthorGenerationScheme passes true. A
        // new instance is returned on each call.
        return new SQLManagerGenerator();
    }
}
