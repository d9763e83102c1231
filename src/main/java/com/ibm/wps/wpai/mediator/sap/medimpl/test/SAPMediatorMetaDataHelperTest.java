/*
 * Builds a SAP command for object type ADDRESSEMP with method CREATE. It adds pre and post
 * functions, ENQUEUE and DEQUEUE of BUS1065, and links the main function's EMPLOYEENUMBER import
 * field to the NUMBER import field of each. main saves this command, then asks the metadata helper
 * for help-value commands derived from it. Each of those is saved into the same directory, and
 * saveSAPCommand files each one by its namespace and name.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;

import java.util.List;
import java.util.Properties;

/**
 * Test class for the SAPMediatorMetaDataHelper class.
 *
 */

public class SAPMediatorMetaDataHelperTest extends SAPMediatorTest {

	SAPCommandMetaDataHelper cmdHelper = SAPCommandMetaDataHelper.INSTANCE;
	
	protected SAPMediatorMetaDataHelper smdHelper = SAPMediatorMetaDataHelper.INSTANCE;

	public SAPMediatorMetaDataHelperTest(String propsFile) throws Exception {
		super(propsFile);
	}

	public SAPMediatorMetaData getSAPMediatorMetaData() throws Exception {
		String objType = "ADDRESSEMP";
		String method = "CREATE";
		SAPConn conn = getConnection();
		try {
		SAPMediatorMetaData smd = smdHelper.createSAPMediatorMetaData(conn, "com.ibm.wps.wpai.sap.sample", objType, method);
		
		SAPCommandMetaData sapcmd = smd.getSAPCommandMetaData();
		
		// The pre and post functions are set here so that the getters below can read their import
		// parameters.
		cmdHelper.setPreFunction(conn, sapcmd, "BUS1065", "ENQUEUE");
		cmdHelper.setPostFunction(conn, sapcmd, "BUS1065", "DEQUEUE");
		
		FunctionMetaData main = sapcmd.getMainFunctionMetaData();
		FunctionMetaData pre = sapcmd.getPreFunctionMetaData();
		FunctionMetaData post = sapcmd.getPostFunctionMetaData();
		
		// Each getImportParam lookup is by the import parameter name as written; the field taken
		// from it is what the mappings below connect.
		FieldMetaData preEmpNbrField = pre.getImportParam("NUMBER").getFieldMetaData();
		FieldMetaData postEmpNbrField = post.getImportParam("NUMBER").getFieldMetaData();
		FieldMetaData mainEmpNbrField = main.getImportParam("EMPLOYEENUMBER").getFieldMetaData();
		
		// Both mappings use the same main field, EMPLOYEENUMBER, once with the pre function's
		// NUMBER field and once with the post function's.
		cmdHelper.setPreMapping(sapcmd, mainEmpNbrField, preEmpNbrField);
		cmdHelper.setPostMapping(sapcmd, mainEmpNbrField, postEmpNbrField);
		return smd;
		} finally {
			conn.close();
		}
	}


	/**
	 * Opens a fresh connection, because the one used by getSAPMediatorMetaData has already been
	 * closed when this runs.
	 */
	List getHelpValueCommands(SAPMediatorMetaData smd) throws Exception {
		SAPConn conn = getConnection();
		List hvList = smdHelper.createHelpValueCommands(conn, smd);
		conn.close();
		return hvList;
	}

	public static void main(String[] args) throws Exception {
		String connPropsFile = args[0];
		String cmdDir = args[1];
	
		SAPMediatorMetaDataHelperTest test = new SAPMediatorMetaDataHelperTest(connPropsFile);
		Properties connProps = new Properties();
		SAPMediatorMetaData smd = test.getSAPMediatorMetaData();

		test.saveSAPCommand(cmdDir, smd);

		List hvList = test.getHelpValueCommands(smd);
		// A null list means there is nothing more to save; each element is cast to
		// SAPMediatorMetaData and saved like the main command.
		if (hvList != null) {
			for (int i = 0; i < hvList.size(); i++) {
				SAPMediatorMetaData hvcmd = (SAPMediatorMetaData) hvList.get(i);
				test.saveSAPCommand(cmdDir, hvcmd);
			}
		}
	}
}
