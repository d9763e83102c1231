/*
 * Runs read-table queries against the SAP system through a command mediator and writes the
 * resulting data graph to a file. main uses the billing query: getBillingInitiatorTableMetaData
 * keeps five VKDFS fields active and adds two where-clause conjuncts bound to the parameters
 * SALES_ORG and NET_VALUE, and runBillInitQuery fills those parameters before fetching. run does
 * the same with the MAKT metadata built by the parent class, filling MATERIAL_NUMBER instead. The
 * connection factory, user and password set by the base-class constructor are shared by every
 * mediator created here.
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

public class ReadTableMediatorTest extends ReadTableMetaDataHelperTest {

	private SAPMediatorFactory medfac = SAPMediatorFactory.INSTANCE;
	ReadTableMetaDataHelper rtHelper = ReadTableMetaDataHelper.INSTANCE;
	protected SAPMediatorMetaDataHelper smdHelper = SAPMediatorMetaDataHelper.INSTANCE;

	public ReadTableMediatorTest(String connPropsFile) throws Exception {
		super(connPropsFile);
	}

	public void run(String outputFile) throws Exception {
		SAPMediatorMetaData smd = getSAPMediatorMetaData();

		CommandMediator medimpl = medfac.createMediator(smd, connFactory, user, passwd);

		DataGraph paramDG = medimpl.getParamDataGraph();
		DataObject param = paramDG.getRootObject();
		// MATERIAL_NUMBER is the parameter name the parent's metadata binds to the MATNR
		// string-compare conjunct, so this value becomes the comparison value for MATNR.
		param.set("MATERIAL_NUMBER", "%5%");

		DataGraph resultDG = medimpl.getDataGraph(paramDG);
		DataGraphHelper.saveDataGraph(resultDG, outputFile);
	}

	public static void main(String[] args) {
		String propFile = args[0];
		String outputFile = args[1];

		try {
			ReadTableMediatorTest test = new ReadTableMediatorTest(propFile);
			// Only the billing query is run here; args[0] is the connection properties file and
			// args[1] the output file.
			test.runBillInitQuery(outputFile);
		} catch (MediatorException me) {
			me.printStackTrace();
			if (me.getFaultObject() != null) {
				// The nested try makes sure that a failure while saving the fault graph is printed
				// instead of escaping main.
				try {
					DataGraphHelper.saveDataGraph(me.getFaultObject().getDataGraph(), outputFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void runBillInitQuery(String outputFile) throws Exception {

		SAPMediatorMetaData md = getBillingInitiatorTableMetaData(getConnection());

		CommandMediator medimpl = medfac.createMediator(md, connFactory, user, passwd);

		DataGraph paramDG = medimpl.getParamDataGraph();
		DataObject rootObject = paramDG.getRootObject();
		// SALES_ORG and NET_VALUE match the parameter names given to the VKORG and NETWR
		// conjuncts, so VKORG is compared with 1000 and NETWR with 3000.00.
		rootObject.set("SALES_ORG", "1000");
		rootObject.setBigDecimal("NET_VALUE", new BigDecimal("3000.00"));

		DataGraph resultDG = medimpl.getDataGraph(paramDG);
		DataGraphHelper.saveDataGraph(resultDG, outputFile);

	}

	/**
	 * Takes an open connection and closes it before returning, so the caller must not use con
	 * afterwards.
	 */
	SAPMediatorMetaData getBillingInitiatorTableMetaData(SAPConn con) throws Exception {
		SAPMediatorMetaData smd = smdHelper.createReadTableSAPMediatorMetaData(con, "GET_BILL_INITR_USING_DATE_RANGE",
				"com.ibm.wps.wpai.sap.rtsample", "VKDFS");

		SAPReadTableMetaData rtmd = smd.getSAPReadTableMetaData();

		List listFields = rtmd.getStructMetaData().getFields();
		// Every field is deactivated first so that only the five fields switched back on below
		// stay active.
		for (int i = 0; i < listFields.size(); i++) {
			((SimpleFieldMetaData) listFields.get(i)).setActive(false);
		}

		// A field name missing from the map makes get return null, and the cast call then throws
		// NullPointerException.
		Map fieldsMap = rtmd.getStructMetaData().getFieldsMap();
		((SimpleFieldMetaData) fieldsMap.get("VKORG")).setActive(true);
		((SimpleFieldMetaData) fieldsMap.get("FKDAT")).setActive(true);
		((SimpleFieldMetaData) fieldsMap.get("LLAND")).setActive(true);
		((SimpleFieldMetaData) fieldsMap.get("NETWR")).setActive(true);
		((SimpleFieldMetaData) fieldsMap.get("WAERK")).setActive(true);

		WhereClause wm = rtHelper.createEmptyWhereClause(rtmd);

		// The last argument is null here, unlike the literal E used for SPRAS in the parent, and
		// the value comes from the named parameter at run time.
		rtHelper.addSimpleConjunct(wm, "VKORG", "SALES_ORG", SQLOp.NUM_EQ_LITERAL, null);
		rtHelper.addSimpleConjunct(wm, "NETWR", "NET_VALUE", SQLOp.NUM_GT_LITERAL, null);

		con.close();
		return smd;
	}
}
