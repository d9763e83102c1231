/*
 * Builds read-table mediator metadata for table MAKT in package com.ibm.wps.wpai.sap.rtsample,
 * with a where clause that matches SPRAS against E and compares MATNR with the parameter
 * MATERIAL_NUMBER. main writes that metadata as XMI under the output directory, and
 * ReadTableMediatorTest reuses getSAPMediatorMetaData for its run method.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.ReadTableMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SQLOp;
import com.ibm.wps.wpai.mediator.sap.WhereClause;

import java.util.Properties;

public class ReadTableMetaDataHelperTest extends SAPMediatorTest {
	ReadTableMetaDataHelper rtHelper = ReadTableMetaDataHelper.INSTANCE;
	protected SAPMediatorMetaDataHelper smdHelper = SAPMediatorMetaDataHelper.INSTANCE;

	public ReadTableMetaDataHelperTest(String connPropsFile) throws Exception {
		super(connPropsFile);
	}

	public SAPMediatorMetaData getSAPMediatorMetaData() throws Exception {

		String thisMetaDataName = "MAKT";
		String packageName = "com.ibm.wps.wpai.sap.rtsample";

		SAPConn con = getConnection();
		try {

		// The metadata is read while the connection is open; the returned smd is used only after
		// the finally block has closed it.
		SAPMediatorMetaData smd = smdHelper.createReadTableSAPMediatorMetaData(con,
				"GET_MAT_DESCR_USING_LANG_KEY_AND_NUMBER", packageName, thisMetaDataName);

		SAPReadTableMetaData rtmd = smd.getSAPReadTableMetaData();

		//Where clause
		WhereClause wm = rtHelper.createEmptyWhereClause(rtmd);
		rtHelper.addSimpleConjunct(wm, "SPRAS", "LANG_KEY", SQLOp.NUM_EQ_LITERAL, "E");
		// The two booleans-and-null arguments are passed as given; MATERIAL_NUMBER becomes the
		// parameter name callers set on the param data graph.
		rtHelper.addStringCompareConjunct(wm, "MATNR", "MATERIAL_NUMBER", true, null, null);

		return smd;
		} finally {
			// Closing in finally releases the connection even if building the metadata or the
			// where clause throws.
			con.close();
		}
	}

	public static void main(String[] args) throws Exception {

		String propFileName = args[0];

		String outputFile = args[1];

		ReadTableMetaDataHelperTest test = new ReadTableMetaDataHelperTest(propFileName);

		Properties props = new Properties();

		SAPMediatorMetaData smd = test.getSAPMediatorMetaData();

		test.saveSAPCommand(outputFile, smd);

	}
}
