package com.ibm.wps.wpai.mediator.sap;

import java.util.Map;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents the mediator meta data for a <code>RFC</code> or <code>BAPI</code> function.
 * <p/>
 * A function has methods for returning the import, export, and table fields. The method names
 * are:
 * <ul>
 * <li><code>getImportParams</code> (for import fields)</li> 
 * <li><code>getExportParams</code> (for export fields)</li> 
 * <li><code>getTableParams</code> (for table fields)</li> 
 * </ul> 
 * The corresponding methods for returning a map of the fields are:
 * <ul> 
 * <li><code>getImportParamsMap</code> (for import fields)</li> 
 * <li><code>getExportParamsMap</code> (for export fields)</li> 
 * <li><code>getTableParamsMap</code> (for table fields)</li> 
 * </ul>
 * The fields in the map are stored using the name specified in the {@link ParamMetaData} class. This
 * name is unique.
 * 
 * @see SAPCommandMetaData
 * @see ParamMetaData
 */
public interface FunctionMetaData extends EObject {

    /**
     * Returns the function name.
     * 
     * @return the function name
     */
    public String getFunctionName();

    /**
     * Sets the function name.
     * 
     * @param value the function name
     */
    public void setFunctionName(String value);


    /**
     * Indicates whether the function is a <code>BAPI</code> function.
     * 
     * @return <code>true</code> if the function is a <code>BAPI</code> function; otherwise returns
     *         <code>false</code> if it is a <code>RFC</code> function.
     */
    public boolean isBapi();

    /**
     * Sets the flag indicating whether the function is a <code>BAPI</code> function.
     * 
     * @param value the flag indicating whether the function is a <code>BAPI</code> function
     */
    public void setBapi(boolean value);


    /**
     * Returns the <code>BAPI</code> object type. This is the same as in the business object definition.
     * Applicable if {@link #isBapi} returns <code>true</code>.
     * 
     * @return the <code>BAPI</code> object type
     */
    public String getObjectType();

    /**
     * Sets the <code>BAPI</code> object type. This is the same as in the business object definition.
     * Applicable if {@link #isBapi} returns <code>true</code>.
     * 
     * @param value the <code>BAPI</code> object type
     */
    public void setObjectType(String value);


    /**
     * Returns the <code>BAPI</code> object name. This is the same as in the business object definition.
     * Applicable if {@link #isBapi} returns <code>true</code>.
     * 
     * @return the <code>BAPI</code> object name
     */
    public String getObjectName();

    /**
     * Sets the <code>BAPI</code> object name. This is the same as in the business object definition.
     * Applicable if {@link #isBapi} returns <code>true</code>.
     * 
     * @param value the <code>BAPI</code> object name
     */
    public void setObjectName(String value);


    /**
     * Returns the <code>BAPI</code> method name. This is the same as in the business object definition.
     * Applicable if {@link #isBapi} returns <code>true</code>.
     * 
     * @return the <code>BAPI</code> method name
     */
    public String getMethodName();

    /**
     * Sets the <code>BAPI</code> method name. This is the same as in the business object definition.
     * Applicable if {@link #isBapi} returns <code>true</code>.
     * 
     * @param value the <code>BAPI</code> method name
     */
    public void setMethodName(String value);


    /**
     * Returns a list of the import parameters.
     * 
     * @return an <code>EList</code> of {@link ParamMetaData} objects
     */
    public EList getImportParams();

    /**
     * A convenient method for returning the map of import parameters. The parameter name is used as the key.
     * @return the map of import parameters
     */
    public Map getImportParamsMap();
    
    /**
     * Returns a list of the export parameters.
     * 
     * @return an <code>EList</code> of {@link ParamMetaData} objects
     */
    public EList getExportParams();

    /**
     * A convenient method for returning the map of export parameters. The parameter name is used as the key.
     * @return the map of export parameters
     */
    public Map getExportParamsMap();
    
    /**
     * Returns a list of the table parameters.
     * 
     * @return an <code>EList</code> of {@link ParamMetaData} objects
     */
    public EList getTableParams();

    /**
     * A convenient method for returning the map of table parameters. The parameter name is used as the key.
     * @return the map of table parameters
     */
    public Map getTableParamsMap();

    /**
     * Returns the import parameter by its name.
     * 
     * @param value the name of the parameter to retrieve
     * @return the corresponding import parameter or <code>null</code> if not found
     */
    public ParamMetaData getImportParam(String value);

    /**
     * Returns the export parameter by its name.
     * 
     * @param value the name of the parameter to retrieve
     * @return the corresponding export parameter or <code>null</code> if not found
     */
    public ParamMetaData getExportParam(String value);

    /**
     * Returns the table parameter by its name.
     * 
     * @param value the name of the parameter to retrieve
     * @return the corresponding table parameter or <code>null</code> if not found
     */
    public ParamMetaData getTableParam(String value);

}
