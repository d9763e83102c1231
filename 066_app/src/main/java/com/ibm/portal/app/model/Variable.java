package com.ibm.portal.app.model;

import com.ibm.portal.Localized;

/**
 * Logical models are often used to import objects into portal. The import,
 * however, may fail because some objects need environment-specific values,
 * such as host names, user names or passwords. In order to workaround this
 * problem the logical model can be _variablized_. This means that named tokens
 * can be inserted instead of values (<b>variables</b>)they can be
 * <b>instantiated</b> during import.
 */
public interface Variable extends Localized {

    /**
     * Variables of this type allow creation of some portal object out of
     * existing one. In the simplest case this means creating a copy of existing
     * portal object (but logically treated as new entity) and placing it in the
     * desired location in the portal tree. At instantiation time the
     * {@link com.ibm.portal.ObjectID} of the existing portal object denoted by the
     * {@link Variable} is provided.
     */
    static final public String ID = "id";

    /**
     * Variables of this type allow creation of _mapping_ between certain value
     * and the source location on Web server. At instantiation time the URI of
     * the application mount point represented by the variable is provided.
     */
    static final public String APPLICATION_ID = "application.id";

    /**
     * Variables of this type allow creation of parameterized values. This type
     * should be used for any value used in import. It enables a great deal of
     * portability between different environments and portal servers.
     */
    static final public String STRING = "String";

    /**
     * Nested element where this string occurs needs to be embedded in XML
     * document rather than being serialized as XML element attribute.
     */
    static final public String TEXT = "text";

    /**
     * Returns the variable name used as a token in the logical model.
     * 
     * @return The name used to find the value that needs to be substituted.
     */
    public String getVariableName();

    /**
     * Returns the type of the variable. Supported types are:
     * <ul>
     * <li> {@link #ID}
     * <li> {@link #APPLICATION_ID}
     * <li> {@link #STRING}
     * </ul>
     * 
     * @return Type of variable (e.g. {@link #STRING}).
     */
    public String getType();

    /**
     * Returns the instantiated value of the variable.
     */
    public Object getValue();

}
