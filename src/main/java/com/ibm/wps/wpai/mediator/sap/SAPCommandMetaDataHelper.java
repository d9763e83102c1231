package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.impl.SAPCommandMetaDataHelperImpl;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

/**
 * Helper class used to build and access the {@link SAPCommandMetaData} class.
 */
public interface SAPCommandMetaDataHelper {

    /**
     * One shared instance, read when the interface is first initialized. The expected order is
     * getCommandMetaData first, then optionally setPreFunction or setPostFunction, then
     * setPreMapping or setPostMapping. A mapping names a field in the pre or post function, so
     * that function has to be set before its mappings. Each setPreFunction or setPostFunction call
     * replaces the function already present. Pre and post function meta data is generated at the
     * moment it is set, so a later change to the main function, including its name, can leave it
     * inconsistent; setting the function again generates it anew. In the FieldMetaData mapping
     * overloads, the main field must belong to the main function and the other field to the pre or
     * post function. The String overloads expect a main path taken from
     * MappingMetaDataHelper.getPath, not one built by hand. When no pre or post function exists,
     * its getter returns null and its mapping list has size zero.
     */
    public final SAPCommandMetaDataHelper INSTANCE = SAPCommandMetaDataHelperImpl.getInstance();

    /**
     * Returns the meta data for a SAP function model as used by the mediator.
     * <p/>
     * A link to the command meta data is returned to the user interface for use by the mediator. The
     * corresponding main function is collected using its function name. Optional pre/post functions
     * can be subsequently added for probing values or associated value data.
     *
     * @param connection   the connection used by the meta data
     * @param functionInfo the function info for the main function
     * @return a link to the command meta data for the main function
     * @throws MediatorException if the metadata cannot be generated
     * @see #setPreFunction
     * @see #setPostFunction
     * @see #setPreMapping
     * @see #setPostMapping
     */
    public SAPCommandMetaData getCommandMetaData(SAPConn connection, SAPFunctionInfo functionInfo)
        throws MediatorException;

    /**
     * Returns the meta data for a SAP BAPI function model as used by the mediator.
     * <p/>
     * A link to the command meta data is returned to the user interface for use by the mediator. The
     * corresponding main function is collected using its function name. Optional pre/post functions
     * can be subsequently added to for probing values or associated value data.
     *
     * @param connection    the connection used by the meta data
     * @param businessObjectInfo the business object info for the main function
     * @param methodInfo    the method info for the main function
     * @return a link to the command meta data for the main function
     * @throws MediatorException if the metadata cannot be generated
     * @see #setPreFunction
     * @see #setPostFunction
     * @see #setPreMapping
     * @see #setPostMapping
     */
    public SAPCommandMetaData getCommandMetaData(
        SAPConn connection, SAPBusObjectInfo businessObjectInfo, SAPBusObjectMethodInfo methodInfo)
        throws MediatorException;


    /**
     * Sets the pre-function for a <code>BAPI</code> function given the object type and name. This will
     * replace any existing pre-function. See {@link #setPreFunction(SAPConn, SAPCommandMetaData, String)}
     * for more information about function object names.
     *
     * @param connection the connection for which the meta data will be generated
     * @param command the command meta data for the main function
     * @param objectType the business object type of the pre-function
     * @param methodName the business object method name of the pre-function
     * @throws MediatorException if there is a problem with the pre-function
     */
    public void setPreFunction(
        SAPConn connection, SAPCommandMetaData command, String objectType, String methodName)
        throws MediatorException;

    /**
     * Sets the pre-function for a <code>RFC</code> and <code>BAPI</code> function given the function
     * name. This will replace any existing pre-function. See {@link SAPFunctionInfo#getFunctionName}
     * for more information about function names and {@link #setPreFunction(SAPConn, SAPCommandMetaData, String)}
     * for more information about function object names.
     * <p/>
     * The meta data is generated for the pre-function once it is specified. This can cause problems
     * if subsequent changes are made to the main function, including to the function name of the main
     * function.
     *
     * @param connection the connection for which the meta data will be generated
     * @param command the command meta data for the main function
     * @param functionName the function name of the pre-function
     * @throws MediatorException if there is a problem with the pre-function
     */
    public void setPreFunction(
        SAPConn connection, SAPCommandMetaData command, String functionName)
        throws MediatorException;

    /**
     * Adds the pre-function for a <code>RFC</code> and <code>BAPI</code> function given the
     * function info. This will replace any existing pre-function.
     * <p/>
     * The meta data is generated for the pre-function once it is specified. This can cause problems
     * if subsequent changes are made to the main function, including to the function name of the main
     * function.
     *
     * @param connection the connection for which the meta data will be generated
     * @param command the command meta data for the main function
     * @param functionInfo the function info for the pre-function
     * @throws MediatorException if there is a problem with the pre-function
     */
    public void setPreFunction(
        SAPConn connection, SAPCommandMetaData command, SAPFunctionInfo functionInfo)
        throws MediatorException;

    /**
     * Adds the pre-function for a <code>BAPI</code> function given the business object
     * and method info. This will replace any existing pre-function.
     * <p/>
     * The meta data is generated for the pre-function once it is specified. This can cause problems
     * if subsequent changes are made to the main function, including to the function name of the main
     * function.
     *
     * @param connection the connection for which the meta data will be generated
     * @param command the command meta data for the main function
     * @param businessObjectInfo the business object info for the pre-function
     * @param methodInfo the method info for the pre-function
     * @throws MediatorException if there is a problem with the pre-function
     */
    public void setPreFunction(
        SAPConn connection, SAPCommandMetaData command,
        SAPBusObjectInfo businessObjectInfo, SAPBusObjectMethodInfo methodInfo)
        throws MediatorException;


    /**
     * Sets the post-function for a <code>BAPI</code> function given the business object type and name.
     * This will replace any existing post-function. See {@link #setPreFunction(SAPConn, SAPCommandMetaData, String)}
     * for more information.
     * <p/>
     * The meta data is generated for the post-function once it is specified. This can cause problems
     * if subsequent changes are made to the main function. In particular, changes to the function name
     * of the main function.
     *
     * @param connection the connection for which the meta data will be generated
     * @param command the command meta data for the main function
     * @param objectType the business object type of the post-function
     * @param methodName the business object method name of the post-function
     * @throws MediatorException if there is a problem with the post-function
     */
    public void setPostFunction(
        SAPConn connection, SAPCommandMetaData command, String objectType, String methodName)
        throws MediatorException;

    /**
     * Sets the post-function for a <code>RFC</code> and <code>BAPI</code> function given the
     * function name. This will replace any existing post-function.
     * <p/>
     * The meta data is generated for the post-function once it is specified. This can cause problems
     * if subsequent changes are made to the main function. In particular, changes to the function name
     * of the main function.
     *
     * @param connection the connection for which the meta data will be generated
     * @param command the command meta data for the main function
     * @param functionName the function name of the post-function
     * @throws MediatorException if there is a problem with the post-function
     */
    public void setPostFunction(
        SAPConn connection, SAPCommandMetaData command, String functionName)
        throws MediatorException;

    /**
     * Adds the post-function for a <code>RFC</code> and <code>BAPI</code> function given the
     * function info. This will replace any existing post-function.
     * <p/>
     * The meta data is generated for the post-function once it is specified. This can cause problems
     * if subsequent changes are made to the main function. In particular, changes to the function name
     * of the main function.
     *
     * @param connection the connection for which the meta data will be generated
     * @param command the command meta data for the main function
     * @param functionInfo the function info for the post-function
     * @throws MediatorException if there is a problem with the post-function
     */
    public void setPostFunction(
        SAPConn connection, SAPCommandMetaData command, SAPFunctionInfo functionInfo)
        throws MediatorException;

    /**
     * Adds the post-function for a <code>BAPI</code> function given the business object
     * and method info. This will replace any existing post-function.
     * <p/>
     * The meta data is generated for the post-function once it is specified. This can cause problems
     * if subsequent changes are made to the main function. In particular, changes to the function name
     * of the main function.
     *
     * @param connection the connection for which the meta data will be generated
     * @param command the command meta data for the main function
     * @param businessObjectInfo the business object info for the post-function
     * @param methodInfo the method info for the post-function
     * @throws MediatorException if there is a problem with the post-function
     */
    public void setPostFunction(
        SAPConn connection, SAPCommandMetaData command,
        SAPBusObjectInfo businessObjectInfo, SAPBusObjectMethodInfo methodInfo)
        throws MediatorException;


    /**
     * Creates a parameter mapping between the parameter in the main and a pre-function.
     *
     * @param command the command meta data for the main function
     * @param mainPath the path for the field in the main function
     * @param prePostPath the path for the field in the pre-function
     * @throws MediatorException if the mapping cannot be created
     */
    public void setPreMapping(
        SAPCommandMetaData command, String mainPath, String prePostPath)
        throws MediatorException;

    /**
     * Creates a parameter mapping between the parameter in the main and a pre-function.
     *
     * @param command the command meta data for the main function
     * @param mainField the field meta data for the field in the main function and which
     *        is contained in the main function
     * @param preField the field meta data for the field in the pre-function and which
     *        is contained in the pre-function
     * @throws MediatorException if the mapping cannot be created
     */
    public void setPreMapping(
        SAPCommandMetaData command, FieldMetaData mainField, FieldMetaData preField)
        throws MediatorException;


    /**
     * Creates a parameter mapping between the parameter in the main and a post-function.
     *
     * @param command the command meta data for the main function
     * @param mainPath the path for the field in the main function
     * @param prePostPath the path for the field in the post-function
     * @throws MediatorException if the mapping cannot be created
     */
    public void setPostMapping(
        SAPCommandMetaData command, String mainPath, String prePostPath)
        throws MediatorException;

    /**
     * Creates a parameter mapping between the parameter in the main and a post-function.
     *
     * @param command the command meta data for the main function
     * @param mainField the field meta data for the field in the main function and which
     *        is contained in the main function
     * @param postField the field meta data for the field in the post-function and which
     *        is contained in the post-function
     * @throws MediatorException if the mapping cannot be created
     */
    public void setPostMapping(
        SAPCommandMetaData command, FieldMetaData mainField, FieldMetaData postField)
        throws MediatorException;

}
