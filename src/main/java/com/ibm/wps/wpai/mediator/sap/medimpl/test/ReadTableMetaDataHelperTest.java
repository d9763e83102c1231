/*
 * Builds a read-table command over MAKT whose where clause has two parts. The first compares SPRAS
 * with the LANG_KEY parameter; the second is a string comparison of MATNR against MATERIAL_NUMBER.
 * main takes the connection properties file and a target directory and writes the command with
 * saveSAPCommand. ReadTableMediatorTest reuses getSAPMediatorMetaData to run the same command.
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

/**
 * Test class for the ReadTableMetadataHelper class.
 * 
 */

public class ReadTableMetaDataHelperTest extends SAPMediatorTest {

	ReadTableMetaDataHelper rtHelper = ReadTableMetaDataHelper.INSTANCE;
	
	protected SAPMediatorMetaDataHelper smdHelper = SAPMediatorMetaDataHelper.INSTANCE;

    public ReadTableMetaDataHelperTest(String propsFile) throws Exception {
        super(propsFile);
    }

    public SAPMediatorMetaData getSAPMediatorMetaData() throws Exception {
		String tableName = "MAKT";
		// The connection is needed only while the metadata is built; the finally block closes it
		// on both success and failure.
		SAPConn conn = getConnection();
		try {
		SAPMediatorMetaData smd = smdHelper.createReadTableSAPMediatorMetaData(conn, "GET_MAT_DESCR_USING_LANG_KEY_AND_NUMBER", "com.ibm.wps.wpai.sap.rtsample", tableName);
		SAPReadTableMetaData rtmd = smd.getSAPReadTableMetaData();
		// Now all we have to do is create the where clause.
		WhereClause wc = rtHelper.createEmptyWhereClause(rtmd);
		
		rtHelper.addSimpleConjunct(wc, "SPRAS", "LANG_KEY", SQLOp.NUM_EQ_LITERAL, "E");

		// MATERIAL_NUMBER is the parameter that ReadTableMediatorTest.run later fills with a "%5%"
		// pattern.
		rtHelper.addStringCompareConjunct(wc, "MATNR", "MATERIAL_NUMBER", true, null, null);

//		Where clause is built.
		
		return smd;
		} finally {
			conn.close();
		}
    }

    public static void main(String[] args) throws Exception {
        String connPropsFile = args[0];
		String cmdDir = args[1];
        ReadTableMetaDataHelperTest test = new ReadTableMetaDataHelperTest(connPropsFile);
        Properties connProps = new Properties();
        SAPMediatorMetaData smd = test.getSAPMediatorMetaData();
		test.saveSAPCommand(cmdDir, smd);
    }
}
