package com.ibm.wps.wpai.mediator.sap;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents the mediator mapping meta data for a mapping between two function parameter fields. For
 * example, it can be associated with a pre-function to a main function.
 * <p/>
 * The main path is a relative path used internally by the mediator for locating the corresponding
 * parameter field in the main function. Its format looks like a file directory path, but it should be
 * treated as either an opaque string by the user interface or obtained using
 * {@link MappingMetaDataHelper#getPath} for the given parameter meta data. The pre/post path is the path
 * for accessing the corresponding field in the pre/post function.
 * <p/>
 * For example, the following main and pre/post paths are:
 * <br><br>
 * <code>
 * Warning: Example only. Do not try to use this format directly.<br>
 * Example main path: "-- /CUSTOMER_NUMBER_GET_DETAIL/IMPORT_PARAMS/CUSTOMER_NUMBER//"<br>
 * Example pre/post path: "/KNA1/KUNNR"
 * </code>
 * 
 * @see MappingMetaDataHelper
 * @see SAPCommandMetaData
 */
public interface MappingMetaData extends EObject {

	/**
	 * Returns the path for the main function field.
	 * 
	 * @return the path for the main function field
	 */
    public String getMainPath();

    /**
     * Sets the path for the main function field.
     * 
     * @param value the path for the main function field
     */
    public void setMainPath(String value);


    /**
     * Returns the path for the pre/post function field.
     * 
     * @return the path for the pre/post function field
     */
    public String getPrePostPath();

    /**
     * Sets the path for the pre/post function field.
     * 
     * @param value the path for the pre/post function field
     */
    public void setPrePostPath(String value);

}
