/*
 * Reads rows of one SAP table through RFC_READ_TABLE and returns them as an SDO data graph. The
 * constructor rejects metadata whose action is not a table read and keeps the table's struct
 * metadata and where clause. getDataGraph opens the connection, builds the function with the table
 * name, a "|" delimiter and the active fields, writes the where clause as OPTIONS text rows when a
 * parameter graph is given, executes the call and hands the DATA rows to buildGraph. buildGraph
 * splits each delimited row into the properties of a new row object, caching the property lookups
 * on its first call.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.Condition;
import com.ibm.wps.wpai.mediator.sap.Conjunct;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.WhereClause;
import com.ibm.wps.wpai.mediator.sap.util.SAPUtil;
import com.ibm.wps.wpai.mediator.sap.util.TypeCoercionUtil;
import com.sap.mw.jco.JCO;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;
import commonj.sdo.Type;

import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

public class ReadTableMediatorImpl extends SAPMediatorImpl {

    /**
     * Table-read metadata; structmd and wc are taken from it once in the constructor.
     */
    protected SAPReadTableMetaData rtmd = null;
    private StructMetaData structmd = null;
    private WhereClause wc = null;
    private TypeCoercionUtil tcu = TypeCoercionUtil.getInstance();
    
    private static String READ_TABLE_FUNCTION = "RFC_READ_TABLE";
    
    /**
     * Cached by the first buildGraph call and reused by later calls on the same instance.
     */
    private Property valuesProp;
    private Type rowType;
    private List rowProps;

    
    public ReadTableMediatorImpl(SAPMediatorMetaData smd,
                                 SAPConnFactory connFactory,
                                 String user, String passwd) 
     throws InvalidMetaDataException {
        super(smd, connFactory, user, passwd);
        // Only table-read metadata is accepted here.
        if (smd.getAction() != Action.READ_TABLE_LITERAL) {
            throw new InvalidMetaDataException("Incorrect action.");
        }
        rtmd = smd.getSAPReadTableMetaData();
        this.structmd = rtmd.getStructMetaData();
        this.wc = rtmd.getWhereClause();
    }
    
    public DataGraph applyChanges(DataGraph param) throws MediatorException {
         throw new MediatorException("Not implemented.");
    }
    
    public DataGraph getDataGraph(DataGraph param) throws MediatorException {
        DataGraph dg = null;
        
        openConnection();
        try {
            JCO.Function func = setupReadTableFunction();
                
            // Without a parameter graph no OPTIONS rows are written, so the table is read without
            // a filter.
            if (param != null) {
                setupWhereClause(func, param.getRootObject());
            }
        
        	JCO.Client client = conn.getClient();
        	client.execute(func);
        	dg = buildGraph(func);
        
        } catch (JCO.Exception e) {
            // The stack trace is printed, then the JCO failure is turned into a MediatorException
            // with its fault object.
            e.printStackTrace();
            MediatorException me = 
                FaultUtil.createMediatorException(schemaMaker, e);
            throw me;
        } finally {
            closeConnection();
        }
        return dg;    	                
    }

    private JCO.Function setupReadTableFunction() throws MediatorException {
        try {
            JCO.Function func = SAPUtil.createFunction(this.conn, READ_TABLE_FUNCTION);
            JCO.ParameterList imports = func.getImportParameterList();
            imports.setValue(structmd.getExternalName(), "QUERY_TABLE");
            // This delimiter must match the one that buildGraph tokenizes DATA rows on.
            imports.setValue("|", "DELIMITER");
            JCO.ParameterList tables = func.getTableParameterList();
            
            JCO.Table fields = tables.getTable("FIELDS");
	        List fieldList = structmd.getFields();
	        for (int i=0; i<fieldList.size(); i++) {
	            SimpleFieldMetaData sfmd = (SimpleFieldMetaData) fieldList.get(i);
	            // Only active fields are requested, and their order here is the order of the
	            // columns in each DATA row.
	            if (sfmd.isActive()) {
	                fields.appendRow();
	                fields.setValue(sfmd.getFieldName(), "FIELDNAME");
	            }
	        }
	        
	        return func;
        } catch (JCO.Exception e) {
            MediatorException me = 
                FaultUtil.createMediatorException(schemaMaker, e);
            throw me;
        }   
    }
    
    private void setupWhereClause(JCO.Function func, DataObject params) 
        	 throws MediatorException {
        // With no parameters or no where clause the OPTIONS table stays empty.
        if ((params == null) || (this.wc == null))
            return;
        StringBuffer sbuf = new StringBuffer();
        
        Type paramType = params.getType();
        paramType.getProperties();
        
        List conjuncts = wc.getConjuncts();
        // Parentheses around a disjunction are needed only when there is
        // more than one conjunct, since OR binds weaker than AND.
        boolean useParensForDisConjuncts = true;
        if (conjuncts.size() == 1) {
            useParensForDisConjuncts = false;
        }
        
        for (int i=0; i<conjuncts.size(); i++) {
            if (i > 0) {
                sbuf.append(" AND ");
            }
            
            // For each conjunct, we need parantheses only if it has
            // more than one disjunct.
            Conjunct cj = (Conjunct) conjuncts.get(i);
            List djList = cj.getDisjunctiveConditions();
            // Conjuncts [A OR B] and [C] give "(A OR B) AND C"; a single conjunct [A OR B] gives
            // "A OR B"; a negated multi-disjunct conjunct always gets "NOT (...)".
            if (djList.size() > 1) {
                if (cj.isNegated()) {
                    sbuf.append("NOT (");
                } else {
                    if (useParensForDisConjuncts) {
                    	sbuf.append("(");
                    }
                }

                for (int j=0; j<djList.size(); j++) {
                    if (j > 0) {
                        sbuf.append(" OR ");
                    }
                    
                    Condition cond = (Condition) djList.get(j);
                    // Each condition renders its own text from the parameter object.
                    sbuf.append(cond.getInstance(params));
                }
            
                if (cj.isNegated() || useParensForDisConjuncts) {
            		sbuf.append(")");
            	}
            } else {
                // A single-disjunct conjunct needs no parentheses; negation is written as a plain
                // NOT prefix.
                if (cj.isNegated()) {
                    sbuf.append("NOT ");
                }
                Condition cond = (Condition) djList.get(0);
                sbuf.append(cond.getInstance(params));
            }
        }
        
        String optionString = sbuf.toString();
        JCO.Table options = func.getTableParameterList().getTable("OPTIONS");
        // The clause is spread over as many OPTIONS rows as the TEXT width needs.
        System.out.println(optionString);
        // The clause is cut into chunks of at most 72 characters, preferring the last unquoted
        // space. When lastBreak finds none after start, the chunk is cut at exactly 72 characters.
        // A space at the cut is the first character of the next row, since substring excludes end.
        int width = OPTION_TEXT_WIDTH;
        int start = 0;
        while (start < optionString.length()) {
            int end = Math.min(start + width, optionString.length());
            if (end < optionString.length()) {
                int cut = lastBreak(optionString, start, end);
                if (cut > start) {
                    end = cut;
                }
            }
            options.appendRow();
            options.setValue(optionString.substring(start, end), "TEXT");
            start = end;
        }
        
        return;
    }

    /** The length of the TEXT field of RFC_READ_TABLE's OPTIONS rows. */
    private static final int OPTION_TEXT_WIDTH = 72;

    /**
     * Returns the index of the last space in (start, end) that lies outside single quotes, or -1.
     * The scan starts at 0 rather than start so that the quote state is already correct when start
     * is inside the string.
     */
    private static int lastBreak(String s, int start, int end) {
        boolean quoted = false;
        int cut = -1;
        for (int k = 0; k < end; k++) {
            char c = s.charAt(k);
            if (c == '\'') {
                quoted = !quoted;
            } else if (c == ' ' && !quoted && k > start) {
                cut = k;
            }
        }
        return cut;
    }
    
	private DataGraph buildGraph(JCO.Function function) 
								   throws InvalidMetaDataException, JCO.Exception {
	    DataGraph dg = DataGraphUtil.INSTANCE.createMainDataGraph(schemaMaker);
	    DataObject rootDO = DataGraphUtil.INSTANCE.getRootDataObject(dg);
        
	    JCO.Table data = function.getTableParameterList().getTable("DATA");
	    // Field metadata keyed by field name, looked up by each row property's name.
	    Map fieldsMap = structmd.getFieldsMap();
	    
	    List rowDOList = null;

	    if (valuesProp == null) {
		    valuesProp = rootDO.getType().getProperty("values");
		    rowType = valuesProp.getType();
	        rowProps = rowType.getProperties();	        
	    }

		// valuesProp is a multi-valued property. Hence in order to
	    // modify it, we need to get the list of dataobjects associated
	    // with that property.
        rowDOList = rootDO.getList(valuesProp);

        for (int i=0; i<data.getNumRows(); i++) {
        	data.setRow(i);
        	DataObject rowDO = rootDO.createDataObject(valuesProp);
        	// WA holds one table row with its fields joined by the "|" delimiter.
        	String row = data.getString("WA");
        	StringTokenizer st = new StringTokenizer(row, "|");
        	// Each delimited field of the row maps to the next row property.
        	for (int j=0; j<rowProps.size(); j++) {
        	    Property p = (Property) rowProps.get(j);
        	    SimpleFieldMetaData sfmd = (SimpleFieldMetaData) fieldsMap.get(p.getName());
        	    // When a row has fewer fields than there are properties, the remaining properties
        	    // are left unset.
        	    if (st.hasMoreTokens() == false)
        	        break;
        	    String val = st.nextToken().trim();
        	    // Blank fields are left unset rather than converted.
        	    if ((val == null) || "".equals(val))
        	        continue;
        	    // The trimmed text is turned into a value for property p before it is set on the
        	    // row.
        	    Object valObj = DataGraphUtil.INSTANCE.getObject(p, val);
        		rowDO.set(p, valObj);
        	}
        	rowDOList.add(rowDO);
        }   
        
        return dg;
	}
}
