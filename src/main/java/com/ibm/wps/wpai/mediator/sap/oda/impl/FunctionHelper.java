package com.ibm.wps.wpai.mediator.sap.oda.impl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPGroupInfo;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over a SAPConn supplied by the caller. They never open or close the connection,
 * and every failure is rethrown as MediatorException.
 */
public class FunctionHelper {

	private final static String SEARCH_FUNC_FUNCTION = "RFC_FUNCTION_SEARCH";
	private final static String SEARCH_GROUP_FUNCTION = "RFC_GROUP_SEARCH";

	/**
	 * Search for functions and return a list of function names.
	 *
	 * @param pattern The name of the function to search for, masked characters are accepted.
	 * For example: SAPSYS*  
	 *
	 * @param conn A SAPConn object.  
	 * @return List A <code>List</code> of <code>SAPFunctionInfo</code> objects.
	 * @throws MediatorException If an internal error occurs.
	 */
	public static List findFunctions(SAPConn conn, String pattern ) 
		throws MediatorException {
	
		ArrayList list = new ArrayList();
	
		try {
			JCO.Repository repository = conn.getRepository();
			JCO.Client client = conn.getClient();

			JCO.FunctionTemplate template = 
				repository.getFunctionTemplate(SEARCH_FUNC_FUNCTION);
			JCO.Function function = template.getFunction();

			// Only FUNCNAME is set, so the pattern filters on function names alone.
			function.getImportParameterList().setValue(pattern, "FUNCNAME");

			client.execute(function);

			JCO.Table table = function.getTableParameterList().getTable("FUNCTIONS");

			int rowCnt = table.getNumRows();

			for (int i = 0; i < rowCnt; i++) {
	
				SAPFunctionInfo item = new SAPFunctionInfo();

				table.setRow(i);

				item.setFunctionName(table.getString("FUNCNAME"));
				item.setGroupName(table.getString("GROUPNAME"));
				item.setDescription(table.getString("STEXT"));
	
				list.add(item);
		
			}
	
		} catch (Exception e) {
			throw new MediatorException("Failed to retrieve functions.", e);
		}
	
		return list;
	}


    /**
     * Return a list of SAP functions in a specified function group.
     *
     * @param groupName The SAP function group name  
     * @return List A <code>List</code> of SAPFunctionInfo objects.
     * @throws MediatorException If an internal error occurs.
     */
    public static List getFunctionsInGroup(SAPConn conn, String groupName ) 
        throws MediatorException {
    
        ArrayList list = new ArrayList();
    
        try {
            JCO.Repository repository = conn.getRepository();
            JCO.Client client = conn.getClient();

            JCO.FunctionTemplate template = 
                repository.getFunctionTemplate(SEARCH_FUNC_FUNCTION);
            JCO.Function function = template.getFunction();

            // "*" matches every function name, so only the group name narrows the result. This
            // lets the same search module serve both lookups.
            function.getImportParameterList().setValue("*", "FUNCNAME");
            function.getImportParameterList().setValue(groupName, "GROUPNAME");

            client.execute(function);

            JCO.Table table = function.getTableParameterList().getTable("FUNCTIONS");

            int rowCnt = table.getNumRows();

            for (int i = 0; i < rowCnt; i++) {
    
                SAPFunctionInfo item = new SAPFunctionInfo();

                table.setRow(i);

                item.setFunctionName(table.getString("FUNCNAME"));
                item.setGroupName(table.getString("GROUPNAME"));
                item.setDescription(table.getString("STEXT"));
    
                list.add(item);
        
            }
    
        } catch (Exception e) {
            throw new MediatorException("Failed to retrieve functions.", e);
        }
    
        return list;
    }

	
	/**
	 * Search and return a list of function group names.
	 *
	 * @param pattern The name of the function group to search for, masked characters are accepted.
	 * For example: SAPSYS*  
	 *
	 * @param conn A SAPConn object.  
	 * @return List A <code>List</code> of <code>SAPGroupInfo</code> objects.
	 * @throws MediatorException If an internal error occurs.
	 */
	public static List findGroups(SAPConn conn, String pattern ) 
		throws MediatorException {
	
		ArrayList list = new ArrayList();
	
		try {
			JCO.Repository repository = conn.getRepository();
			JCO.Client client = conn.getClient();

			JCO.FunctionTemplate template = 
				repository.getFunctionTemplate(SEARCH_GROUP_FUNCTION);
			JCO.Function function = template.getFunction();

			// The pattern filters on group names; each row yields one SAPGroupInfo.
			function.getImportParameterList().setValue(pattern, "GROUPNAME");
			client.execute(function);

			JCO.Table table = function.getTableParameterList().getTable("GROUPS");
			
			int rowCnt = table.getNumRows();

			for (int i = 0; i < rowCnt; i++) {
	
				SAPGroupInfo item = new SAPGroupInfo();

				table.setRow(i);

				item.setName(table.getString("GROUPNAME"));
				item.setDescription(table.getString("STEXT"));
	
				list.add(item);
			}

		} catch (Exception e) {
			throw new MediatorException("Failed to retrieve groups.", e);
		}
		
		return list;

	}
	

	/**
	 * A function counts as valid when the repository returns a template for it; the function is
	 * not executed. A null template gives false. Any exception from the lookup is rethrown instead
	 * of being reported as false.
	 */
	public static boolean isValidFunction(SAPConn conn, String funcName) 
		throws MediatorException {
	
		boolean result = false;

		try {		
			JCO.Repository repository = conn.getRepository();
			conn.getClient();

			JCO.FunctionTemplate template = 
				repository.getFunctionTemplate(funcName);
			
			result = (template != null);
			
		} catch (Exception e) {
			throw new MediatorException("Failed to validate function.", e);
		}
	
		return result;
	}	
	
	/**
	 * The name is passed on as a pattern. If "SAPSYS*" matches three functions the result is null;
	 * if it matches exactly one, that one is returned.
	 */
	public static SAPFunctionInfo getFunctionInfo(SAPConn conn, String functionName)
		throws MediatorException {
		
		List functions = findFunctions(conn,functionName);
		
		// Only an unambiguous match yields a result
		if (functions == null || functions.size() != 1) {
			return null;
			
		} else { 
			return (SAPFunctionInfo)functions.get(0);
		}
	}

}
