/*
 * Queries an already-open SAPConn through JCo for function and function-group metadata, turning
 * result table rows into SAPFunctionInfo and SAPGroupInfo beans. The search methods share one
 * flow: get a template from the connection's repository, fill import parameters, execute on the
 * connection's client, and read a named table row by row. findFunctions and getFunctionsInGroup
 * both use SEARCH_FUNC_FUNCTION and map the same FUNCTIONS columns. isValidFunction only asks the
 * repository for a template and executes nothing. getFunctionInfo narrows findFunctions to a
 * single result. The caller owns the connection's lifetime, and failures are rethrown as
 * MediatorException.
 */
package com.ibm.wps.wpai.mediator.sap.oda.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPGroupInfo;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

public class FunctionHelper {
    private final static String SEARCH_FUNC_FUNCTION  = "RFC_FUNCTION_SEARCH";
    /**
     * Separate remote function for group searches; its rows come back in a GROUPS table, not
     * FUNCTIONS.
     */
    private final static String SEARCH_GROUP_FUNCTION = "RFC_GROUP_SEARCH";
    
    /**
     * Find the FunctionInfo objects for the given pattern
     * @param conn
     * @param funcName
     * @return List
     */
    public static List findFunctions(SAPConn conn, String funcName) throws MediatorException {
        ArrayList results = new ArrayList();
        
        try {
            JCO.Repository repos = conn.getRepository();
            JCO.Client client = conn.getClient();
            JCO.FunctionTemplate funcTemp = repos.getFunctionTemplate(SEARCH_FUNC_FUNCTION);
            JCO.Function func = funcTemp.getFunction();
            JCO.ParameterList funcParams = func.getImportParameterList();

            // funcName is passed unchanged, so the remote side decides how it is matched.
            funcParams.setValue(funcName, "FUNCNAME");
            client.execute(func);	

            // now proccess the results
            JCO.ParameterList expParams = func.getTableParameterList();
            JCO.Table table = expParams.getTable("FUNCTIONS");
            int numRows = table.getNumRows();

            // One SAPFunctionInfo per FUNCTIONS row in table order; no rows gives an empty list.
            for( int i = 0; i < numRows; i++ ) {
                SAPFunctionInfo pInfo = new SAPFunctionInfo();
                // The cursor must be set before the getString calls read this row.
                table.setRow(i);
                pInfo.setFunctionName(table.getString("FUNCNAME"));
                pInfo.setGroupName(table.getString("GROUPNAME"));
                pInfo.setDescription(table.getString("STEXT"));
                results.add(pInfo);
            }    

        } catch( Exception e ) {
                // Any exception, including a NullPointerException if no template is returned,
                // reaches callers as MediatorException.
                throw new MediatorException("Failed to retrieve functions.", e);
        }
        
        return results;
    }
    
    /**
     * getFunctionsInGroup: 
     * @param conn
     * @param groupName
     * @return
     * @throws MediatorException
     */
    public static List getFunctionsInGroup(SAPConn conn, String groupName) throws MediatorException {
        ArrayList results = new ArrayList();
        
        try {
             JCO.Repository repos = conn.getRepository();
             JCO.Client client = conn.getClient();
             JCO.FunctionTemplate funcTemp = repos.getFunctionTemplate(SEARCH_FUNC_FUNCTION);
             JCO.Function func = funcTemp.getFunction();
             JCO.ParameterList funcParams = func.getImportParameterList();

             // FUNCTIONS is filled with "*" and GROUPNAME with groupName. The query therefore
             // differs from findFunctions only in this group filter, and the rows are mapped the
             // same way.
             funcParams.setValue("*", "FUNCNAME");
             funcParams.setValue(groupName, "GROUPNAME");
             client.execute(func);

             // now proccess the results
             JCO.ParameterList expParams = func.getTableParameterList();
             JCO.Table table = expParams.getTable("FUNCTIONS");
             int numRows = table.getNumRows();

             for( int i = 0; i < numRows; i++ ) {
                  SAPFunctionInfo pInfo = new SAPFunctionInfo();
                  table.setRow(i);
                  pInfo.setFunctionName(table.getString("FUNCNAME"));
                  pInfo.setGroupName(table.getString("GROUPNAME"));
                  pInfo.setDescription(table.getString("STEXT"));
                  results.add(pInfo);
             } 

         } catch( Exception e ) {
                 throw new MediatorException("Failed to retrieve functions.", e);
        }
          
        return results;
    }
    
    public static List findGroups(SAPConn conn, String groupName) throws MediatorException {
        ArrayList results = new ArrayList();
        
        try {
            JCO.Repository repos = conn.getRepository();
            JCO.Client client = conn.getClient();
            
            JCO.FunctionTemplate funcTemp = repos.getFunctionTemplate(SEARCH_GROUP_FUNCTION);
            JCO.Function func = funcTemp.getFunction();
            // groupName goes into the GROUPNAME import parameter; each GROUPS row supplies a name
            // and an STEXT description.
            func.getImportParameterList().setValue(groupName, "GROUPNAME");
            client.execute(func);

             // now proccess the results
             JCO.ParameterList expParams = func.getTableParameterList();
             JCO.Table table = expParams.getTable("GROUPS");
             int numRows = table.getNumRows();

             for( int i = 0; i < numRows; i++ ) {
                  SAPGroupInfo pInfo = new SAPGroupInfo();
                  table.setRow(i);
                  pInfo.setName(table.getString("GROUPNAME"));
                  pInfo.setDescription(table.getString("STEXT"));
                  results.add(pInfo);
             }
             
         } catch (Exception e) {
            throw new MediatorException("Failed to retrieve groups.", e);
        }
        
        return results;
    }
    
    /**
     * Validate a function name
     * A function is valid when the repository returns a template for it.
     * @param conn
     * @param funcName
     * @return boolean: true = valid
     * @throws MediatorException
     */
    public static boolean isValidFunction(SAPConn conn, String funcName) throws MediatorException {
        boolean valid = false;
        
        try {
             JCO.Repository repos = conn.getRepository();
             JCO.Client client = conn.getClient();

             // Validity rests only on this repository lookup, and no function is executed. A null
             // template gives false, while a lookup that throws is rethrown as MediatorException
             // rather than giving false.
             JCO.FunctionTemplate funcTemp = repos.getFunctionTemplate(funcName);
             if( funcTemp != null ) {
                  valid = true;
              }
         } catch( Exception e ) {
         	throw new MediatorException("Failed to validate function.", e);
         }
         
         return valid;
    }
    
    /**
    * Retrieve the function information
    * @param funcName
    * @return SAPFunctionInfo
    */
    public static SAPFunctionInfo getFunctionInfo(SAPConn conn, String funcName) throws MediatorException {
        SAPFunctionInfo funcInfo = null;
               	
    	List functions = findFunctions(conn, funcName);
        // Exactly one match is required. Zero results and two or more, such as a pattern matching
        // several names, both give null.
        if( functions != null && functions.size() == 1 ) {
      	   funcInfo = (SAPFunctionInfo) functions.get(0);
        }
        
        return funcInfo;
    }
}
