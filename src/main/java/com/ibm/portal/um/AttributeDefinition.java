package com.ibm.portal.um;

/**
 * <p>
 * Describes attribute according to user/group owner. <br>
 * Information is derived from Puma Profile definition
 * </p>
 * 
 * <p>
 * In case of group, <i>required</i> flag means that is attribute is
 * <i>mandatory</i> while <i>readOnly</i> indicates <i>internal</i>
 * </p>
 * 
 * 
 * 
 */
public interface AttributeDefinition {

    // ------------- constant definitions -----------------

    public static final String STRING = "STRING"; //$NON-NLS-1$

    /**
     * These strings are the values getType returns. Compare them with equals, because they are
     * plain strings.
     */
    public static final String TIMESTAMP = "TIMESTAMP"; //$NON-NLS-1$

    public static final String BYTEARRAY = "BYTEARRAY"; //$NON-NLS-1$

    public static final String INTEGER = "INTEGER"; //$NON-NLS-1$

    public static final String LONG = "LONG"; //$NON-NLS-1$

    public static final String DOUBLE = "DOUBLE"; //$NON-NLS-1$

    public static final String OBJECT = "OBJECT"; //$NON-NLS-1$

    /**
     * The constant's name and value differ: getType returns "MEMBERIDENTIFIER" for member
     * references, never "MEMBERDN". Matching against the literal "MEMBERDN" would find nothing.
     */
    public static final String MEMBERDN = "MEMBERIDENTIFIER"; //$NON-NLS-1$

    /**
     * <p>
     * Returns attribute type
     * </p>
     * 
     * <p>
     * Possible values:
     * <ul>
     * <li>STRING</li>
     * <li>TIMESTAMP</li>
     * <li>BYTEARRAY</li>
     * <li>INTEGER</li>
     * <li>LONG</li>
     * <li>DOUBLE</li>
     * <li>OBJECT</li>
     * <li>MEMBERDN</li>
     * </ul>
     * </p>
     * 
     * @return attribute type (String)
     */
    public String getType();

    /**
     * 
     * Returns attribute name
     * 
     * @return attribute name
     */
    public String getName();

    /**
     * 
     * <p>
     * Indicates whether attribute is single or multi valued
     * </p>
     * 
     */
    public boolean isMultiValued();

    /**
     * 
     * <p>
     * Returns read-only flag. If true, value cannot be updated.
     * </p>
     * 
     * @return <i>true</i> - attribute is read-only<br>
     *         <i>false</i> - attribute can be updated
     */
    public boolean isReadOnly();

    /**
     * 
     * <p>
     * Returns mandatory flag.
     * </p>
     * 
     * @return true - attribute is mandatory<br>
     *         false - attribute is not mandatory
     */
    public boolean isRequired();

}
