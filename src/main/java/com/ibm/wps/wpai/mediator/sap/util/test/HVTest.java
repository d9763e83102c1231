/*
 * Asks SAP, through the BAPI_HELPVALUES_GET function module, for the allowed values of one field
 * and prints each value. If the call returns messages, it prints them and exits instead. main
 * times two runs on one connection.
 */
package com.ibm.wps.wpai.mediator.sap.util.test;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.util.BAPIReturn;
import com.ibm.wps.wpai.mediator.sap.util.SAPUtil;
import com.sap.mw.jco.JCO;

import java.util.List;

public class HVTest
{
    private static String RFM_NAME = "BAPI_HELPVALUES_GET";

    private HVTest() {}

    public static HVTest getInstance(SAPConn sapConn) throws MediatorException
    {
        JCO.Function fnRoot = SAPUtil.createFunction(sapConn, RFM_NAME);

        // Setting up to for import parameters list
        JCO.ParameterList ipl = fnRoot.getImportParameterList();
        // JCO setValue takes the value first and the parameter name second, so these lines set
        // object type, method, parameter structure and field.
        ipl.setValue("BUS2032", "OBJTYPE");
        ipl.setValue("CREATEFROMDAT1", "METHOD");
        ipl.setValue("ORDERHEADERIN", "PARAMETER");
        ipl.setValue("DIVISION", "FIELD");

        sapConn.getClient().execute(fnRoot);
        List errors = BAPIReturn.getReturnMessages(fnRoot);
        // A non-empty message list prints each entry and ends the process with status 1, so the
        // values table is read only when no messages came back.
        if (errors != null && errors.size() > 0)
        {
            for (int i=0; i<errors.size(); i++)
            {
                System.out.println(errors.get(i));
            }
            System.exit(1);
        }
        JCO.Table valuesTab = fnRoot.getTableParameterList().getTable("VALUES_FOR_FIELD");
        for (int i=0;i<valuesTab.getNumRows(); i++)
        {
            // setRow moves the table cursor so that getString reads this row.
            valuesTab.setRow(i);
            System.out.println(valuesTab.getString("VALUES"));
        }

        return null;
    }

    private String getFieldName(String str)
    {
        if (str == null || str.trim().equals(""))
            return null;
        else
            return str;
    }

    public static void main(String[] args) throws Exception
    {
        SAPConn connection = SAPUtil.getConnection(args[0]);
        long start = System.currentTimeMillis();
        HVTest.getInstance(connection);
        long end = System.currentTimeMillis();
        System.out.println("Time = "+ (end-start));

        // The second run reuses the connection, so its time can be compared with the first.
        start = System.currentTimeMillis();
        HVTest.getInstance(connection);
        end = System.currentTimeMillis();
        System.out.println("Time = "+ (end-start));
    }
}
