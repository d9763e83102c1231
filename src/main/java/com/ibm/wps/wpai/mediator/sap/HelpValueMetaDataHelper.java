package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.impl.HelpValueMetaDataHelperImpl;

import java.util.List;

/**
 * Helper class for accessing the {@link HelpValueMetaData} class.
 */
public interface HelpValueMetaDataHelper {

    /**
     * One shared instance, read when the interface is first initialized. The usual order is
     * createHelpValueMetaData from a connection and the associated function's type, object,
     * method, parameter and field, then zero or more addSelection calls to fill the SELECTION
     * fields, then createHelpValueCommand to wrap the result as a command. For a non-BAPI function
     * the object type carries the function name, and the object and method names are empty
     * strings. The String overload of addSelection rejects an unrecognized sign or operator with
     * InvalidMetaDataException instead of storing it.
     */
    public final HelpValueMetaDataHelper INSTANCE = HelpValueMetaDataHelperImpl.getInstance();


    /**
     * Creates the help value meta data for the associated function parameter.
     *
     * @param connection the connection for which the meta data will be generated
     * @param objectType the business object type of the associated function.
     * @param objectName the business object name of the associated function
     * @param methodName the business object method name of the associated function
     * @param paramName the parameter name of the associated function
     * @param fieldName the structure field name of the parameter of the associated function
     * @return the help value meta data for the associated function parameter
     * @throws InvalidMetaDataException if the meta data cannot be generated
     */
    public HelpValueMetaData createHelpValueMetaData(
        SAPConn connection, String objectType, String objectName,
        String methodName, String paramName, String fieldName) throws InvalidMetaDataException;

    /**
     * Adds a field to the <code>SELECTION</code> parameter for the associated function.
     *
     * @param helpValueMetaData the help value meta data for the associated function parameter
     * @param name the selection field name
     * @param busObjParamName the business object field name
     * @param sign the selection sign
     * @param operator the operator type for the selection field
     */
    public void addSelection(
        HelpValueMetaData helpValueMetaData, String name, String busObjParamName,
        Sign sign, OperatorType operator);

    /**
     * Adds a field to the <code>SELECTION</code> parameter for the associated function. The string
     * values are appropriately converted to the corresponding enumerator types.
     *
     * @param helpValueMetaData the help value meta data for the associated function parameter
     * @param name the selection field name
     * @param busObjParamName the business object field name
     * @param signString the string value for the selection sign
     * @param operatorString the string value for the selection operator type
     * @throws InvalidMetaDataException if either the sign or operator string is not recognized
     */
    public void addSelection(
        HelpValueMetaData helpValueMetaData, String name, String busObjParamName,
        String signString, String operatorString) throws InvalidMetaDataException;


    /**
     * Creates an object representing a <code>SAP_GET_HELP_VALUES</code> function mediator command. This
     * is returned to the user interface for use by the mediator. The command class is specified by
     * {@link SAPHelpValueCommand}.
     *
     * @param command the command string specified by the user
     * @param busObjName the business object name
     * @param helpValue the help value meta data for the associated function parameter
     * @throws InvalidMetaDataException if the command cannot be generated
     */
    public SAPMediatorMetaData createHelpValueCommand(
        String command, String busObjName, HelpValueMetaData helpValue) throws InvalidMetaDataException;


    /**
     * Returns a list of help value commands that can be used with the given function. These commands
     * are used by the user interface.
     *
     * @param connection the connection for which the meta data will be generated
     * @param functionMetaData the meta data for an existing function model as used by the mediator.
     * @return a list of help value commands
     * @throws InvalidMetaDataException if the meta data cannot be generated
     */
    public List getHelpValueCommands(
        SAPConn connection, FunctionMetaData functionMetaData) throws InvalidMetaDataException;

}
