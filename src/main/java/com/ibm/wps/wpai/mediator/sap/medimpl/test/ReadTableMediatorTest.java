/*
 * Runs read-table commands end to end. It builds the command metadata, creates a mediator from it
 * using the inherited connection factory and credentials, fills the parameter data graph, runs the
 * query and saves the resulting data graph to a file. main runs only the billing-initiator query;
 * run uses the inherited material-description metadata instead. When a MediatorException carries a
 * fault object, main saves that fault's data graph to the same output file, so the file can hold
 * either the result or the fault.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl.test;

import com.ibm.wps.mediator.CommandMediator;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphHelper;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.ReadTableMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorFactory;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SQLOp;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.WhereClause;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Test class for the SAPMediator when we're processing a SAPReadTableMetaData command.
 *
 */

public class ReadTableMediatorTest extends ReadTableMetaDataHelperTest {

	private SAPMediatorFactory medfac = SAPMediatorFactory.INSTANCE;
	
	/**
	 * These fields take the same singleton instances as the parent's fields of the same names,
	 * which they hide within this class.
	 */
	ReadTableMetaDataHelper rtHelper = ReadTableMetaDataHelper.INSTANCE;

	protected SAPMediatorMetaDataHelper smdHelper = SAPMediatorMetaDataHelper.INSTANCE;
	
    public ReadTableMediatorTest(String propsFile) throws Exception {
        super(propsFile);
    }

    public void run(String outputFile) throws Exception {
        // The inherited metadata's where clause ties MATNR to the MATERIAL_NUMBER parameter, which
        // is why that parameter is the one set below.
        SAPMediatorMetaData smd = getSAPMediatorMetaData();
		CommandMediator cmd = medfac.createMediator(smd, connFactory, user, passwd);
        DataGraph params = cmd.getParamDataGraph();
        DataObject paramDO = params.getRootObject();
        paramDO.set("MATERIAL_NUMBER", "%5%"); // pull in all products with a 5 in the product number.
        DataGraph dg = cmd.getDataGraph(params);
        DataGraphHelper.saveDataGraph(dg, outputFile);
    }

	public static void main(String[] args) {
		String propsFile = args[0];
		String opFile = args[1];
		
		try {
            ReadTableMediatorTest rtmt = new ReadTableMediatorTest(propsFile);
			rtmt.runBillInitQuery(opFile);
        } catch (MediatorException e) {
            e.printStackTrace();
            // Without a fault object, the stack trace is the only output and nothing is written to
            // opFile.
            if (e.getFaultObject() != null) {
	            try {
	                DataGraphHelper.saveDataGraph(e.getFaultObject().getDataGraph(), opFile);
	            } catch (Exception ex) {
	                ex.printStackTrace();
	            }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	public void runBillInitQuery(String opFile) throws Exception {
        // The connection opened here is closed inside getBillingInitiatorTableMetaData; the
        // mediator then works from connFactory and the credentials, not from that connection.
        SAPMediatorMetaData sapmd = getBillingInitiatorTableMetaData(getConnection());
		CommandMediator cmd = medfac.createMediator(sapmd, connFactory, user, passwd);
        DataGraph params = cmd.getParamDataGraph();
        DataObject paramDO = params.getRootObject();
        // These parameter names match the second arguments to addSimpleConjunct: SALES_ORG filters
        // VKORG and NET_VALUE filters NETWR.
        paramDO.set("SALES_ORG", "1000");
        // NET_VALUE is set as a BigDecimal to go with the numeric greater-than conjunct on NETWR;
        // "3000.00" gives a value with scale 2.
        paramDO.setBigDecimal("NET_VALUE", new BigDecimal("3000.00")); 
        DataGraph dg = cmd.getDataGraph(params);
        DataGraphHelper.saveDataGraph(dg, opFile);
    }
    
    /**
     * Builds a read-table command over VKDFS that returns five columns and filters its rows with
     * two conjuncts, each bound to a parameter.
     */
    SAPMediatorMetaData getBillingInitiatorTableMetaData(SAPConn conn) throws Exception {
		String tableName = "VKDFS";
		SAPMediatorMetaData smd = smdHelper.createReadTableSAPMediatorMetaData(conn, "GET_BILL_INITR_USING_DATE_RANGE", "com.ibm.wps.wpai.sap.rtsample", tableName);
		SAPReadTableMetaData rtmd = smd.getSAPReadTableMetaData();
		// Now select the fields we want.
		List fields = rtmd.getStructMetaData().getFields();
		int i;
		// Every field is switched off first, so that only the five fields switched on below remain
		// active.
		for (i = 0; i < fields.size(); i++) {
			SimpleFieldMetaData sfmd = (SimpleFieldMetaData) fields.get(i);
			sfmd.setActive(false);
		}
    
		Map fieldsMap = rtmd.getStructMetaData().getFieldsMap();		

		// Each key has to exist in the table's field map; if a name is missing, get returns null
		// and the setActive call throws.
		SimpleFieldMetaData sfmd = (SimpleFieldMetaData) fieldsMap.get("VKORG");
		sfmd.setActive(true);
		sfmd = (SimpleFieldMetaData) fieldsMap.get("FKDAT");
		sfmd.setActive(true);
		sfmd = (SimpleFieldMetaData) fieldsMap.get("LLAND");
		sfmd.setActive(true);
		sfmd = (SimpleFieldMetaData) fieldsMap.get("NETWR");
		sfmd.setActive(true);
		sfmd = (SimpleFieldMetaData) fieldsMap.get("WAERK");
		sfmd.setActive(true);
		// Now all we have to do is create a where clause to filter the rows returned.
		WhereClause wc = rtHelper.createEmptyWhereClause(rtmd);
		
		rtHelper.addSimpleConjunct(wc, "VKORG", "SALES_ORG", SQLOp.NUM_EQ_LITERAL, null);
		rtHelper.addSimpleConjunct(wc, "NETWR", "NET_VALUE", SQLOp.NUM_GT_LITERAL, null); 
		// The connection passed in is closed here, so the caller cannot use it again after this
		// method returns.
		conn.close();
		return smd;
    }
}
