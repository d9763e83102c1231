/*
 * Builds CREATE-operation mediator metadata for ADDRESSEMP in package com.ibm.wps.wpai.sap.sample
 * and wraps its main function with an ENQUEUE pre-function and a DEQUEUE post-function on BUS1065.
 * The main function's EMPLOYEENUMBER import is mapped onto the NUMBER import of both wrappers.
 * main saves that metadata and then each help-value command derived from it under the output
 * directory.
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

public class SAPMediatorMetaDataHelperTest extends SAPMediatorTest {
	SAPCommandMetaDataHelper cmdHelper = SAPCommandMetaDataHelper.INSTANCE;
	protected SAPMediatorMetaDataHelper smdHelper = SAPMediatorMetaDataHelper.INSTANCE;

	public SAPMediatorMetaDataHelperTest(String connPropsFile) throws Exception {
		super(connPropsFile);
	}

	public SAPMediatorMetaData getSAPMediatorMetaData() throws Exception {

		String thisMetaDataName, ENQUEUE, DEQUEUE;
		String packageName = "com.ibm.wps.wpai.sap.sample";
		thisMetaDataName = "ADDRESSEMP";
		String operation = "CREATE";

		SAPConn con = getConnection();
		try {

		SAPMediatorMetaData smd = smdHelper.createSAPMediatorMetaData(con, packageName, thisMetaDataName, operation);

		SAPCommandMetaData cmd = smd.getSAPCommandMetaData();

		String enqueueObject = "BUS1065";
		String object = "BUS1065";

		ENQUEUE = "ENQUEUE";
		// The pre- and post-functions must be set before getPreFunctionMetaData and
		// getPostFunctionMetaData are read below, and getImportParam("NUMBER") is then
		// dereferenced directly, so a missing NUMBER import throws NullPointerException.
		cmdHelper.setPreFunction(con, cmd, enqueueObject, ENQUEUE);
		DEQUEUE = "DEQUEUE";
		cmdHelper.setPostFunction(con, cmd, object, DEQUEUE);

		FunctionMetaData mainFmd = cmd.getMainFunctionMetaData();
		FunctionMetaData preFmd = cmd.getPreFunctionMetaData();
		FunctionMetaData postFmd = cmd.getPostFunctionMetaData();

		FieldMetaData numberPre = preFmd.getImportParam("NUMBER").getFieldMetaData();
		FieldMetaData numberPost = postFmd.getImportParam("NUMBER").getFieldMetaData();

		FieldMetaData numberMain = mainFmd.getImportParam("EMPLOYEENUMBER").getFieldMetaData();

		// The same main field feeds both mappings, so one employee number drives the enqueue, the
		// create and the dequeue.
		cmdHelper.setPreMapping(cmd, numberMain, numberPre);
		cmdHelper.setPostMapping(cmd, numberMain, numberPost);

		return smd;
		} finally {
			con.close();
		}
	}

	/**
	 * Opens a connection of its own, separate from the one getSAPMediatorMetaData closed, and
	 * closes it after the help-value commands are built.
	 */
	List getHelpValueCommands(SAPMediatorMetaData smd) throws Exception {
		SAPConn con = getConnection();

		List listSMD = smdHelper.createHelpValueCommands(con, smd);

		con.close();

		return listSMD;
	}

	public static void main(String[] args) throws Exception {

		String propFileName = args[0];

		String outputFile = args[1];

		SAPMediatorMetaDataHelperTest test = new SAPMediatorMetaDataHelperTest(propFileName);

		Properties props = new Properties();

		SAPMediatorMetaData smd = test.getSAPMediatorMetaData();

		test.saveSAPCommand(outputFile, smd);

		List listHVSMD = test.getHelpValueCommands(smd);

		// A null list skips the loop; each command is saved as outputFile/namespace/name, so
		// commands sharing a namespace and name overwrite the same file.
		if (listHVSMD != null) {
			for (int i = 0; i < listHVSMD.size(); i++) {
				test.saveSAPCommand(outputFile, (SAPMediatorMetaData) listHVSMD.get(i));
			}
		}

	}
}
