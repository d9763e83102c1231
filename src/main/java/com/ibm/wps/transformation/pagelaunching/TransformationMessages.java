/*
 * Collects the message codes of the page launching transformation code as public constants, each a
 * MessageCode built once at class initialization from a message id, the RESOURCE bundle name, a
 * key and this class's loader. Callers hand a constant to the logger, as SessionListener does with
 * ERROR_MODEL_EXCEPTION when a content model call fails. The class holds no other state and cannot
 * be instantiated.
 */
package com.ibm.wps.transformation.pagelaunching;

/**
 * Defines a set of <code>MessageCode</code> values used by this
 * package.
 *
 */
public final class TransformationMessages {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, " +
        "(C) Copyright Example Corp. 2001, 2005 -" +
        " All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";


    /** 
     * Name of the resource bundle holding the messages
     */
    private static final String RESOURCE = "com.ibm.wps.transformation.pagelaunching.resources"
    + ".TransformationMessages";
    
    /**
     * Private, so the class stays a holder of constants: no instance is ever created, and since
     * the class is final it cannot be subclassed either.
     */
    private TransformationMessages() {
    }

    /**
     * Each constant follows one pattern: the id is EJPTQ plus a four-digit sequence number and an
     * E suffix, and the key is the field's own name, so the resource bundle must hold an entry
     * under that exact key. The ids run without gaps from 0000 here to 0020 at the end, so a new
     * code would take 0021 and keep its key equal to its name.
     */
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_ADD_PAGE = new com.ibm.wps.util.MessageCode
    ("EJPTQ0000E", RESOURCE, "ERROR_COULD_NOT_ADD_PAGE", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$

    /**
     * Built with the same RESOURCE base name and class loader as its neighbours, so all codes here
     * read from one bundle.
     */
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_ADD_PORTLET = new com.ibm.wps.util.MessageCode
    ("EJPTQ0001E", RESOURCE, "ERROR_COULD_NOT_ADD_PORTLET", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    /**
     * The trailing NON-NLS marker tells Eclipse string externalization checks that the first
     * literal on the line is an id and not text to translate.
     */
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_CALL_EXISTS_PAGE = new com.ibm.wps.util.MessageCode
    ("EJPTQ0002E", RESOURCE, "ERROR_COULD_NOT_CALL_EXISTS_PAGE", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES = new com.ibm.wps.util.MessageCode
    ("EJPTQ0003E", RESOURCE, "ERROR_COULD_NOT_CALL_GETLAUNCHED_PAGES", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_TRAVERSE_MODEL = new com.ibm.wps.util.MessageCode
    ("EJPTQ0004E", RESOURCE, "ERROR_COULD_NOT_TRAVERSE_MODEL", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION = new com.ibm.wps.util.MessageCode
    ("EJPTQ0005E", RESOURCE, "ERROR_COULD_NOT_PERFORM_TRANSFORM_OPERATION", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    /**
     * Each field is static and final, so each code is one shared instance created when the class
     * is first initialized, and codes can be compared by reference.
     */
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS = new com.ibm.wps.util.MessageCode
    ("EJPTQ0006E", RESOURCE, "ERROR_COULD_NOT_DETERMINE_TITLES_AND_DESCRIPTIONS", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_FIND_BASEPAGE = new com.ibm.wps.util.MessageCode
    ("EJPTQ0007E", RESOURCE, "ERROR_COULD_NOT_FIND_BASEPAGE", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE = new com.ibm.wps.util.MessageCode
    ("EJPTQ0008E", RESOURCE, "ERROR_BASEPAGE_IS_NOT_OF_TYPE_CONTENTPAGE", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_TRANSFORM_NODE = new com.ibm.wps.util.MessageCode
    ("EJPTQ0009E", RESOURCE, "ERROR_COULD_NOT_TRANSFORM_NODE", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_CREATE_CONTROL_NODE = new com.ibm.wps.util.MessageCode
    ("EJPTQ0010E", RESOURCE, "ERROR_COULD_NOT_CREATE_CONTROL_NODE", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED = new com.ibm.wps.util.MessageCode
    ("EJPTQ0011E", RESOURCE, "ERROR_NO_MORE_PAGES_CAN_BE_LAUNCHED", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_COULD_NOT_CALL_GET_PAGES = new com.ibm.wps.util.MessageCode
    ("EJPTQ0012E", RESOURCE, "ERROR_COULD_NOT_CALL_GET_PAGES", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE = new com.ibm.wps.util.MessageCode
    ("EJPTQ0013E", RESOURCE, "ERROR_VALUE_FOR_MAX_LAUNCHABLE_PAGES_NOT_PARSABLE", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_DATABACKEND_EXCEPTION = new com.ibm.wps.util.MessageCode
    ("EJPTQ0014E", RESOURCE, "ERROR_DATABACKEND_EXCEPTION", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_FACTORY_EXCEPTION = new com.ibm.wps.util.MessageCode
    ("EJPTQ0015E", RESOURCE, "ERROR_FACTORY_EXCEPTION", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_TRANSFORMATION_EXCEPTION = new com.ibm.wps.util.MessageCode
    ("EJPTQ0016E", RESOURCE, "ERROR_TRANSFORMATION_EXCEPTION", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL = new com.ibm.wps.util.MessageCode
    ("EJPTQ0017E", RESOURCE, "ERROR_ILLEGAL_STATE_FOR_SETNAME_CALL", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    /**
     * SessionListener logs this with the value 111 whenever a content model call in valueUnbound
     * or traverse throws ModelException; both catch blocks name the method valueUnbound() and pass
     * only this code, not the exception, so the log carries just this message.
     */
    public final static com.ibm.wps.util.MessageCode ERROR_MODEL_EXCEPTION = new com.ibm.wps.util.MessageCode
    ("EJPTQ0018E", RESOURCE, "ERROR_MODEL_EXCEPTION", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    public final static com.ibm.wps.util.MessageCode ERROR_MODELFACTORY_EXCEPTION = new com.ibm.wps.util.MessageCode
    ("EJPTQ0019E", RESOURCE, "ERROR_MODELFACTORY_EXCEPTION", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
    /**
     * Last code in the sequence, with the highest id, 0020; its key, like every other, matches the
     * field name.
     */
    public final static com.ibm.wps.util.MessageCode ERROR_EXCEPTION = new com.ibm.wps.util.MessageCode
    ("EJPTQ0020E", RESOURCE, "ERROR_EXCEPTION", TransformationMessages.class.getClassLoader()); //$NON-NLS-1$
	
}
