/*
 * Builds SAPMediatorMetaData for a business object method, a named function or a table read. Each
 * path fills a fresh metadata object with a name, namespace, description and the execute mediator
 * type, using a default namespace when none is given. It then gets the command or read-table
 * metadata from a shared helper, attaches it and sets the action. A separate entry point checks
 * that existing metadata has a command with a main function before asking the help-value helper
 * for its commands. One shared instance serves all callers.
 */
package com.ibm.wps.wpai.mediator.sap.impl;

import com.ibm.wps.mediator.CommandMediatorType;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.ReadTableMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SapFactory;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPBusObjectMethodInfo;
import com.ibm.wps.wpai.mediator.sap.oda.SAPFunctionInfo;
import com.ibm.wps.wpai.mediator.sap.oda.impl.BusObjectHelper;
import com.ibm.wps.wpai.mediator.sap.oda.impl.FunctionHelper;

import java.util.List;

public class SAPMediatorMetaDataHelperImpl implements SAPMediatorMetaDataHelper {
  /**
   * Helpers are taken from their shared instances once, when the single instance is built during
   * class initialization.
   */
  private HelpValueMetaDataHelper hvHelper = HelpValueMetaDataHelper.INSTANCE;  
  private ReadTableMetaDataHelper tableHelper = ReadTableMetaDataHelper.INSTANCE;  
  private SapFactory sapfac = SapFactory.eINSTANCE;
  private SAPCommandMetaDataHelper cmdHelper = SAPCommandMetaDataHelper.INSTANCE;
  
  private static SAPMediatorMetaDataHelperImpl instance = new SAPMediatorMetaDataHelperImpl();
  
  // Singleton.
  private SAPMediatorMetaDataHelperImpl() {}
  
  public static SAPMediatorMetaDataHelper getInstance() { return instance; }
  
  public List createHelpValueCommands(SAPConn conn, SAPMediatorMetaData sapmd)
  throws MediatorException {
    // Both checks run before any connection work, so a missing command or main function fails fast
    // with a MediatorException.
    SAPCommandMetaData sapcmd = sapmd.getSAPCommandMetaData();
    if (sapcmd == null) {
      throw new MediatorException("SAP command not specified.");      
    }
    FunctionMetaData funcmd = sapcmd.getMainFunctionMetaData();
    if (funcmd == null) {
      throw new MediatorException("Function not specified.");
    }
    
    return hvHelper.getHelpValueCommands(conn, funcmd);
  }  

  public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String namespace, String objectType, String methodName) throws MediatorException {
    // Both lookups run over the connection before delegating to the info-based overload.
    return createSAPMediatorMetaData(conn, namespace, BusObjectHelper.getBusObjectInfo(conn, objectType), 
        BusObjectHelper.getBusObjectMethodInfo(conn, objectType, methodName));
  }
  
  public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String namespace, String functionName) throws MediatorException {
    return createSAPMediatorMetaData(conn, namespace, FunctionHelper.getFunctionInfo(conn, functionName));
  }
  
  public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String namespace, SAPBusObjectInfo objectInfo, 
      SAPBusObjectMethodInfo methodInfo) throws MediatorException {
    String ns = namespace;
    if (ns == null) {
      ns = "com.ibm.wps.wpai.sap.saprfm";
    }
    
    // The metadata is named after the method's underlying function, not the object or method name.
    SAPMediatorMetaData sapmd = createSAPMMD(methodInfo.getFunction(), ns, methodInfo.getDescription(), Action.EXECUTE_FUNCTION_LITERAL);
    
    // The command metadata is built from both the object info and the method info.
    SAPCommandMetaData cmd = cmdHelper.getCommandMetaData(conn, objectInfo, methodInfo);
    sapmd.setSAPCommandMetaData(cmd);

    sapmd.setAction(Action.EXECUTE_FUNCTION_LITERAL);

    return sapmd;
  }

  public SAPMediatorMetaData createReadTableSAPMediatorMetaData(SAPConn conn, String name, String namespace, String tableName) throws MediatorException {
    String ns = namespace;
    if (ns == null) {
      ns = "com.ibm.wps.wpai.sap.sapreadtable";
    }
    
    // This path always gets the fixed description and the caller's name, looks the table up by
    // tableName, and attaches no command metadata.
    SAPMediatorMetaData sapmd = createSAPMMD(name, ns, "Read table", Action.READ_TABLE_LITERAL);
    
    SAPReadTableMetaData rtmd = tableHelper.getReadTableMetaData(conn, tableName);
    sapmd.setSAPReadTableMetaData(rtmd);

    sapmd.setAction(Action.READ_TABLE_LITERAL);

    return sapmd;
  }  
  
  public SAPMediatorMetaData createSAPMediatorMetaData(SAPConn conn, String namespace, SAPFunctionInfo functionInfo) throws MediatorException {
    String ns = namespace;
    if (ns == null) {
      ns = "com.ibm.wps.wpai.sap.saprfm";
    }
    
    // The function's own name and description become the metadata's name and description.
    SAPMediatorMetaData sapmd = createSAPMMD(functionInfo.getFunctionName(), ns, 
        functionInfo.getDescription(), Action.EXECUTE_FUNCTION_LITERAL);
    
    SAPCommandMetaData cmd = cmdHelper.getCommandMetaData(conn, functionInfo);
    sapmd.setSAPCommandMetaData(cmd);

    sapmd.setAction(Action.EXECUTE_FUNCTION_LITERAL);

    return sapmd;
  }
  
  private SAPMediatorMetaData createSAPMMD(String name, String namespace, String description, Action act) {
    SAPMediatorMetaData sapmd = sapfac.createSAPMediatorMetaData();
    sapmd.setName(name);
    sapmd.setNamespace(namespace);
    sapmd.setDescription(description);
    // Every metadata built here gets the execute mediator type, read-table metadata included.
    sapmd.setType(CommandMediatorType.EXECUTE_LITERAL);
    
    return sapmd;
  }
}
