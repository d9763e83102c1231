/*
 * Supplies the SQL authoring manager generator that the inherited getOutputDescriptors attaches to
 * each authoring manager descriptor it creates, one for the primary table and one for each
 * nested-enabled owning table.
 */
package com.ibm.wcm.resource.wizards.codegen.schemes;

import com.ibm.wcm.resource.wizards.codegen.templates.IGenerator;
import com.ibm.wcm.resource.wizards.codegen.templates.SQLManagerGenerator;

/**
 * An SQL authoring manager generation scheme.
 */
public class SQLAuthorGenerationScheme
    extends AbstractAuthorGenerationScheme {

    private static final String copyright = "Licensed Materials - Property of Example Vendor\n\n"
        + "5724-B88\n\n" + "© Copyright Example Vendor Corp.  2001, 2002";

    public static final String PROTOCOL_ID =
        "com.ibm.wcp.resources.protocol.author.SQL";

    public SQLAuthorGenerationScheme() {
        super();
    }

    /**
     * Returns the SQL authoring manager generator.
     * @return <code>IGenerator</code>
     */

    public IGenerator getAuthoringManagerGenerator() {
        // A new generator is built on every call, so no two descriptors share an instance.
        return new SQLManagerGenerator(true);
    }
}
