/*
 * Fetches the help values for one SAP field by calling BAPI_HELPVALUES_GET and returns them as an
 * SDO data graph. The constructor picks which result column of the help-value metadata describes
 * the help text. getDataGraph opens the connection, sets the import parameters, fills the
 * selection table from the caller's graph, executes the function and turns any return messages
 * into a MediatorException; otherwise buildGraph pairs each VALUES_FOR_FIELD row with the
 * HELPVALUES row at the same index, and getHelp cuts the help text out of the raw line. Once the
 * try block is entered, the connection is closed in the finally block on success and on failure.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.HVResultMetaData;
import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.OperatorType;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.schema.HelpValueSchemaMaker;
import com.ibm.wps.wpai.mediator.sap.util.BAPIReturn;
import com.ibm.wps.wpai.mediator.sap.util.SAPUtil;
import com.sap.mw.jco.JCO;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.List;

public class HelpValueMediatorImpl extends SAPMediatorImpl {
    /**
     * Name of the function module that getDataGraph creates and executes.
     */
    private static String BAPI = "BAPI_HELPVALUES_GET";
    
    /**
     * Help-value metadata taken from smd in the constructor; it supplies the import parameters and
     * the selection metadata.
     */
    protected HelpValueMetaData hvmd = null;
    /**
     * Result column whose offset and length getHelp uses; it stays null when the help position
     * does not index into the result list, and getHelp then returns the whole line.
     */
    protected HVResultMetaData helpmd = null;
    
    public HelpValueMediatorImpl(SAPMediatorMetaData smd,
                                 SAPConnFactory connFactory,
                                 String user, String passwd) 
     throws InvalidMetaDataException {
        super(smd, connFactory, user, passwd);
        hvmd = smd.getHelpValueMetaData();
        // With three result columns, a help position of 1 selects the second one, while -1 or 3
        // leaves helpmd null.
        int helpPos = hvmd.getHelpPosition();
        List hvresmdList = hvmd.getResultMetaData();
        if (hvresmdList.size()> 0 &&
            helpPos >= 0 && helpPos < hvresmdList.size()) {
            this.helpmd = (HVResultMetaData) hvresmdList.get(helpPos);
        }
    }
    
    /**
     * Writing back is not supported, so every call throws.
     */
    public DataGraph applyChanges(DataGraph param) throws MediatorException {
         throw new MediatorException("Not implemented.");
    }
    
    public DataGraph getDataGraph(DataGraph param) throws MediatorException {
        DataGraph dg = null;
        
        // Called before the try block, so a failure to connect propagates without reaching
        // closeConnection in the finally block.
        openConnection();
        try {
            JCO.Function function = SAPUtil.createFunction(this.conn, BAPI);
            JCO.ParameterList importList = function.getImportParameterList();
            // These four import values name the object type, method, parameter and field whose
            // help values are requested.
            importList.setValue(hvmd.getObjectType(), "OBJTYPE");
            importList.setValue(hvmd.getMethodName(), "METHOD");
            importList.setValue(hvmd.getParameter(), "PARAMETER");
            importList.setValue(hvmd.getField(), "FIELD");
            
            JCO.Table table = function.getTableParameterList().getTable("SELECTION_FOR_HELPVALUES");
            // Appends one row per selection that has a value in param; a null param adds no rows.
            processSelections(param, table);
            
            JCO.Client client = conn.getClient();
            client.execute(function);
            // A non-null list of return messages counts as failure even though execute returned
            // normally, and it is turned into a fault with the schema maker.
            List errs = BAPIReturn.getReturnMessages(function);
            if (errs != null) {
                MediatorException me = FaultUtil.createMediatorException(schemaMaker, errs);
                throw me;
            }
            // Only reached when the call produced no return messages.
            dg = buildGraph(function);
        } catch (JCO.Exception e) {
            // A JCO failure is reported to the caller as a MediatorException with its fault object.
            throw FaultUtil.createMediatorException(schemaMaker, e);
        } finally {
            closeConnection();
        }
        return dg;
    }

    private DataGraph buildGraph(JCO.Function function) 
                        throws InvalidMetaDataException, JCO.Exception {
        DataGraph dg = DataGraphUtil.INSTANCE.createMainDataGraph(schemaMaker);
        DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(dg);
        
        JCO.Table values = function.getTableParameterList().getTable("VALUES_FOR_FIELD");
        JCO.Table helpValues = function.getTableParameterList().getTable("HELPVALUES");
        // The row count comes from VALUES_FOR_FIELD; HELPVALUES is positioned on the same index i,
        // so row i of both tables forms one help value.
        int size = values.getNumRows();
        Property hvProp = rootDO.getType().getProperty("helpValues");
        List valdos = rootDO.getList(hvProp);
        for (int i=0; i<size; i++) {
            DataObject dObj = rootDO.createDataObject(hvProp);
            helpValues.setRow(i);
            values.setRow(i);
            // "help" holds the part of the HELPVALUES line chosen by helpmd; "value" holds the
            // VALUES column unchanged.
            dObj.setString("help", this.getHelp(helpValues.getString("HELPVALUES")));
            dObj.setString("value", values.getString("VALUES"));
            valdos.add(dObj);
        }
        
        return dg;
    }
    
    /**
     * Returns res[offset, offset + length), clipped to the end of res. With offset 10 and length
     * 20 on a 25-character line, end becomes 25 and characters 10 to 24 are returned; with offset
     * 30, begin exceeds the clipped end and "" is returned.
     */
    private String getHelp(String res) {
        if (helpmd == null) {
            return res;
        }
        int begin = helpmd.getOffset(); 
        int end = begin + helpmd.getLength();
        if (end > res.length()) {
            end = res.length();
        }
        if (begin > end) {
            return "";
        }
        return res.substring(begin, end);
    }
    
    /**
     * Fills the selection table for BAPI_HELPVALUES_GET. Nothing is added if
     * params is null or has no root object; selections whose value is null
     * are skipped.
     * @param params
     * @param selections
     */
    private void processSelections(DataGraph params, JCO.Table selections) {
        if (params == null) {
            return;
        }
        DataObject paramDO = params.getRootObject();
        if (paramDO == null) {
            return;
        }
        
        List selMDList = hvmd.getSelectionMetaData();
        for (int i=0; i<selMDList.size(); i++) {
            HVSelectionMetaData selMD = (HVSelectionMetaData) selMDList.get(i);
            OperatorType opType = selMD.getOperatorType();
            // These two range operators carry both a low and a high bound; every other operator
            // uses a single value.
            if (opType == OperatorType.BT_LITERAL ||
                opType == OperatorType.NB_LITERAL) {
                processRangeSelection(paramDO, selections, selMD);
            } else {
                processSelection(paramDO, selections, selMD);
            }
        }
    }
    
    private void processRangeSelection(DataObject paramDO,
            						   JCO.Table selections,
            						   HVSelectionMetaData selmd) {
        // The range is a nested object under the selection's feature name; nothing is added when
        // that object is missing or either bound is null.
        DataObject valDO = paramDO.getDataObject(HelpValueSchemaMaker.getFeatureName(selmd));
        if (valDO == null) {
            return;
        } 
        String lowVal = valDO.getString(HelpValueSchemaMaker.getLowAttrName());
        String highVal = valDO.getString(HelpValueSchemaMaker.getHighAttrName());
        if (lowVal == null || highVal == null) {
            return;
        }
        
        // Each selection becomes one row of SELECT_FLD, SIGN, OPTION, LOW and HIGH, with the sign
        // and operator written in their SAP form.
        selections.appendRow();
        selections.setValue(selmd.getSelectFieldName(),   "SELECT_FLD");
        selections.setValue(selmd.getSign().getSAPName(),          "SIGN");
        selections.setValue(selmd.getOperatorType().getName(),     "OPTION");
        selections.setValue(lowVal,                                "LOW");
        selections.setValue(highVal,                                "HIGH");
    }
    
    private void processSelection(DataObject paramDO,
								 JCO.Table selections,
								 HVSelectionMetaData selmd) {
            // A single-valued selection is read as a string property, and only LOW is set on its
            // row.
            String val = paramDO.getString(HelpValueSchemaMaker.getFeatureName(selmd));
            if (val == null) {
                return;
            }         
            selections.appendRow();
            selections.setValue(selmd.getSelectFieldName(),   "SELECT_FLD");
            selections.setValue(selmd.getSign().getSAPName(),          "SIGN");
            selections.setValue(selmd.getOperatorType().getName(),     "OPTION");
            selections.setValue(val,                                   "LOW");
    } 
}
