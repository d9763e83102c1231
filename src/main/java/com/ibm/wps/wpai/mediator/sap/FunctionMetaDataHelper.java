package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.impl.FunctionMetaDataHelperImpl;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;

/**
 * Helper class for accessing the {@link FunctionMetaData} class.
 */
public interface FunctionMetaDataHelper {

    /**
     * Interface fields are implicitly static final, so this is read once when the interface is
     * first initialized and every caller shares the object getInstance returned then.
     */
    public final FunctionMetaDataHelper INSTANCE = FunctionMetaDataHelperImpl.getInstance();

    /**
     * Returns the meta data for a SAP function model as used by the mediator.
     *
     * @param connection the connection for which the meta data will be generated
     * @param info the SAP function info for the meta data
     * @return the meta data for a SAP function
     * @throws InvalidMetaDataException if the meta data cannot be generated.
     */
    public FunctionMetaData getFunctionMetaData(SAPConn connection, SAPFunctionInfo info)
        throws InvalidMetaDataException;

    /**
     * Returns the meta data for a SAP <code>BAPI</code> function as used by the mediator.
     *
     * @param connection the connection for which the meta data will be generated
     * @param object the business object info for the meta data
     * @param method the business object method info for the meta data
     * @return the meta data for a SAP <code>BAPI</code> function
     * @throws InvalidMetaDataException if the meta data cannot be generated
     */
    public FunctionMetaData getFunctionMetaData(
        SAPConn connection, SAPBusObjectInfo object, SAPBusObjectMethodInfo method)
        throws InvalidMetaDataException;
}
