/*
 * Calls the BAPI_HELPVALUES_GET remote function for one fixed object type, method, parameter and
 * field, and prints the help values it returns. main opens a connection from a properties file,
 * runs the same call twice on it, and prints each run's elapsed milliseconds. Any return message
 * ends the process before values are printed.
 */
package com.ibm.wps.wpai.mediator.sap.util.test;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.util.BAPIReturn;
import com.ibm.wps.wpai.mediator.sap.util.SAPUtil;
import com.sap.mw.jco.JCO;

import java.util.List;

/**
 * Test driver that calls BAPI_HELPVALUES_GET and prints the help values
 * returned for a field.
 */

public class HVTest {


	private static String RFM_NAME = "BAPI_HELPVALUES_GET";


	private HVTest(
	) {
	}
	
	public static HVTest getInstance(SAPConn sapConn) throws MediatorException{

	    JCO.Function rfmSetup = SAPUtil.createFunction(sapConn,RFM_NAME);
		JCO.ParameterList importSetup = rfmSetup.getImportParameterList();
		importSetup.setValue("BUS2032","OBJTYPE"); //sales order object type
		importSetup.setValue("CREATEFROMDAT1","METHOD");
		importSetup.setValue("ORDERHEADERIN","PARAMETER");
		importSetup.setValue("DIVISION","FIELD");
					
	JCO.Client client = sapConn.getClient();
	client.execute(rfmSetup);
                		
	// Any return message is printed and the JVM exits with status 1, so main's second timed run
	// never happens.
	List l = BAPIReturn.getReturnMessages(rfmSetup);
	if (l != null && l.size() > 0){
            for (int i=0;i < l.size();i++) {
                System.out.println(l.get(i)); 
	    }
	    System.exit(1);
        }
        JCO.ParameterList tableList = rfmSetup.getTableParameterList();
		//Print the help values returned for the field
		JCO.Table keList = tableList.getTable("VALUES_FOR_FIELD");
                // setRow moves the table cursor, so getString reads row i's VALUES column; an
                // empty table prints nothing.
                for (int i=0;i < keList.getNumRows();i++) {
			keList.setRow(i);
			System.out.println(keList.getString("VALUES"));
		}
		// No instance is built; callers get null.
		HVTest sd = null;
		return sd;
	}

	/**
	 * Returns null for null or whitespace-only input, otherwise the argument untrimmed.
	 */
	private String getFieldName(String fieldNameObj){
		String fName = null;
		if (fieldNameObj != null && !fieldNameObj.trim().equals("")){
			fName = fieldNameObj;
		}
		return fName;
	}


        public static void main (String args[]) throws Exception {
          // A missing argument throws ArrayIndexOutOfBoundsException.
          String propsFileName = args[0];

          SAPConn sapConn = SAPUtil.getConnection(propsFileName);

      //1st time
          long totStartTime = System.currentTimeMillis();

          HVTest sd = HVTest.getInstance(sapConn);

          long totEndTime = System.currentTimeMillis();
          System.out.println("Time = " + (totEndTime - totStartTime));


      //2nd time
          totStartTime = System.currentTimeMillis();

          sd = HVTest.getInstance(sapConn);

          totEndTime = System.currentTimeMillis();
          System.out.println("Time = " + (totEndTime - totStartTime));

        }

}
