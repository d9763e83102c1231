/*
 * Runs remote function calls on an already-open SAPConn through the JCo API and turns the returned
 * table rows into SAPBusObjectInfo and SAPBusObjectMethodInfo beans. Each query follows the same
 * sequence: get a function template from the connection's repository, create a function from it,
 * fill import parameters, execute it on the connection's client, then read a named table row by
 * row. Both search methods use SEARCH_BO_FUNCTION and differ only in the import parameter they
 * fill. The single-result lookups call the list methods and pick one entry. None of the methods
 * opens or closes the connection, so the caller owns its lifetime, and any failure inside a query
 * is rethrown as MediatorException.
 */
package com.ibm.wps.wpai.mediator.sap.oda.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

public class BusObjectHelper {
    /**
     * Remote function shared by both business object searches; one template serves lookups by type
     * and by description.
     */
    private final static String SEARCH_BO_FUNCTION     = "SWO_QUERY_OBJTYPES";
    private final static String GET_METHODS_FUNCTION = "SWO_QUERY_METHODS";
    
    
    /**
     * Passes objType as the OBJTYPE import parameter and returns one SAPBusObjectInfo per OBJTYPES
     * row, in table order; an empty table gives an empty list, not null.
     */
    public static List findBusinessObjectsByType(SAPConn conn, String objType) throws MediatorException {
        ArrayList results = new ArrayList();
        
        try {
            JCO.Repository repos = conn.getRepository();
            JCO.Client client = conn.getClient();

            JCO.FunctionTemplate funcTemp = repos.getFunctionTemplate(SEARCH_BO_FUNCTION);
            // The template describes the function's interface; getFunction yields the instance
            // that carries this call's parameter values.
            JCO.Function func = funcTemp.getFunction();

            JCO.ParameterList impParams = func.getImportParameterList();
            impParams.setValue(objType, "OBJTYPE");
            // The OBJTYPES table is only filled by this execute, so reading it must come after.
            client.execute(func);

            // now proccess the results
            JCO.ParameterList expParams = func.getTableParameterList();
            JCO.Table table = expParams.getTable("OBJTYPES");
            int numRows = table.getNumRows();

            for( int i = 0; i < numRows; i++ ) {
                SAPBusObjectInfo bo = new SAPBusObjectInfo();
                // setRow moves the table cursor, and the getString calls below read the current
                // row, so it must come first.
                table.setRow(i);
                bo.setType(table.getString("OBJTYPE"));
                bo.setName(table.getString("OBJNAME"));
                bo.setDescription(table.getString("SHORTTEXT"));

                results.add(bo);
            }

            return results;
        } catch( Exception e ) {
            // Any exception is wrapped here, including a NullPointerException if the repository
            // hands back no template, so callers see only MediatorException.
            throw new MediatorException("Failed to retrieve business objects.", e);
        }
    }
    
    
    /**
     * Same query and result mapping as findBusinessObjectsByType, but only TEXTPATTERN is set on
     * the fresh function, so the pattern is the only filter.
     */
    public static List findBusinessObjectsByDescription(SAPConn conn, String pattern) throws MediatorException {
        ArrayList results = new ArrayList();
        
        try {
            JCO.Repository repos = conn.getRepository();
            JCO.Client client = conn.getClient();

            JCO.FunctionTemplate funcTemp = repos.getFunctionTemplate(SEARCH_BO_FUNCTION);
            JCO.Function func = funcTemp.getFunction();

            JCO.ParameterList impParams = func.getImportParameterList();
            impParams.setValue(pattern, "TEXTPATTERN");
            client.execute(func);

            // now proccess the results
            JCO.ParameterList expParams = func.getTableParameterList();
            JCO.Table table = expParams.getTable("OBJTYPES");
            int numRows = table.getNumRows();

            for( int i = 0; i < numRows; i++ ) {
                SAPBusObjectInfo bo = new SAPBusObjectInfo();
                table.setRow(i);
                bo.setType(table.getString("OBJTYPE"));
                bo.setName(table.getString("OBJNAME"));
                bo.setDescription(table.getString("SHORTTEXT"));

                results.add(bo);
            }
        } catch( Exception e ) {
            throw new MediatorException("Failed to retrieve business objects.", e);
        }

        return results;
    }
    
    /**
     * Get a list of methods that available for this BO.  This list of methods is limited to
     * the ABAP types of 'F'.
     * @return ArrayList
     */
    public static List getBusObjectMethods(SAPConn conn, String objType) throws MediatorException {
        ArrayList methods = new ArrayList();
        
        try {
            JCO.Repository repos = conn.getRepository();
            JCO.Client client = conn.getClient();
            
            JCO.FunctionTemplate funcTemp = repos.getFunctionTemplate(GET_METHODS_FUNCTION);
            JCO.Function func = funcTemp.getFunction();

            JCO.ParameterList inParms = func.getImportParameterList();
            inParms.setValue(objType, "OBJTYPE");
            // Besides the object type, the literal "X" is passed in the TEXT import parameter
            // before execution.
            inParms.setValue("X", "TEXT");
            client.execute(func);

            JCO.ParameterList tableParms = func.getTableParameterList();
            JCO.Table table = tableParms.getTable("INFO");
            int tableRows = table.getNumRows();

            for( int i = 0; i < tableRows; i++ ) {
                table.setRow(i);
                // Rows whose ABAPTYPE is not exactly "F" are skipped, so the result can be shorter
                // than the INFO table or empty; e.g. rows typed F, blank, F give two entries.
                // Calling equals on the literal keeps a null column from throwing.
                if("F".equals(table.getString("ABAPTYPE"))) {
                    SAPBusObjectMethodInfo method = new SAPBusObjectMethodInfo();
                    method.setName(table.getString("METHOD"));
                    // ABAPNAME is stored as the method's function name.
                    method.setFunction(table.getString("ABAPNAME"));
                    method.setDescription(table.getString("SHORTTEXT"));
                    
                    methods.add(method);
                }
            }
        } catch( Exception e ) {
            throw new MediatorException("Failed to retrieve business object methods.", e);
        }
                
        return methods;
    }
    
    
    /**
     * Get the BO for a given BO type
     * @param conn
     * @param objType
     * @return
     * @throws MediatorException
     */
    public static SAPBusObjectInfo getBusObjectInfo(SAPConn conn, String objType) throws MediatorException {
        SAPBusObjectInfo bo = null;
    	// Returns the first match in table order, or null when the search has no rows; any further
    	// matches are ignored.
    	List objs = findBusinessObjectsByType(conn, objType);
        if( objs != null && objs.size() != 0 ) {
            return (SAPBusObjectInfo) objs.get(0);
        } else {
        	return null;
        }
    }
    
    /**
     * Get the BO method information
     * @param conn
     * @param boName
     * @param methodName
     * @return SAPBusObjectMethodInfo
     * @throws MediatorException
     */
    public static SAPBusObjectMethodInfo getBusObjectMethodInfo(SAPConn conn, String boName, String methodName) throws MediatorException {
        SAPBusObjectMethodInfo methodInfo = null;
        
        // Only methods of ABAP type F are searched, so a method of another type yields null here.
        List methods = getBusObjectMethods(conn, boName);
        
        if( methods != null && methods.size() != 0 ) {
            for( int i = 0; i < methods.size(); i++ ) {
               SAPBusObjectMethodInfo mi = (SAPBusObjectMethodInfo) methods.get(i);
               // Exact, case-sensitive comparison; the first match wins and the loop stops. A null
               // methodName matches nothing and gives null.
               if( mi.getName().equals(methodName) ) {
                   methodInfo = mi;
                   break;
               }
            }
        }
       
        return methodInfo;
    }
}
