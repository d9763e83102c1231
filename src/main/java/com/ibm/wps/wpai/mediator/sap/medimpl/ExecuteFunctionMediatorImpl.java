/*
 * Runs a configured SAP function over a JCo connection and returns its results as an SDO data
 * graph, optionally wrapped between a pre function and a post function. The constructor accepts
 * only metadata whose action is execute-function, caches the main, pre and post function metadata,
 * and hands the main one to a FunctionExecutor. getDataGraph opens the connection, runs the pre
 * function, then the main function through the executor, then the post function, and closes the
 * connection on every exit path. The pre and post functions get their import values from the
 * caller's root data object, copied according to mapping entries that pair a main-function path
 * with a pre/post-function path. JCo and BAPI failures surface as MediatorExceptions built by
 * FaultUtil.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.sap.SAPConnFactory;
import com.ibm.wps.wpai.mediator.sap.Action;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaData;
import com.ibm.wps.wpai.mediator.sap.MappingMetaDataHelper;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.util.BAPIReturn;
import com.ibm.wps.wpai.mediator.sap.util.SAPUtil;
import com.ibm.wps.wpai.mediator.sap.util.TypeCoercionUtil;
import com.sap.mw.jco.JCO;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;

import java.util.List;

public class ExecuteFunctionMediatorImpl 
extends SAPMediatorImpl
{

    /**
     * Command metadata, read again on every pre/post call for the pre-main and post-main mapping
     * lists.
     */
    protected SAPCommandMetaData sapcmd = null;
    /**
     * Main function metadata; besides driving the executor, it resolves the main-path side of
     * every mapping entry.
     */
    private FunctionMetaData mainFuncMD = null;
    /**
     * May be null, in which case callPreOrPostFunction returns without contacting SAP.
     */
    private FunctionMetaData preFuncMD = null;
    private FunctionMetaData postFuncMD = null;
    private MappingMetaDataHelper mmdHelper = MappingMetaDataHelper.INSTANCE;
    /**
     * Built once in the constructor with the same schemaMaker, so response graphs follow this
     * mediator's schema.
     */
    private FunctionExecutor executor = null;
    private TypeCoercionUtil tcu = TypeCoercionUtil.getInstance();
  
  public ExecuteFunctionMediatorImpl(SAPMediatorMetaData smd, SAPConnFactory connFactory,
                        String user, String passwd) throws InvalidMetaDataException {
        super(smd, connFactory, user, passwd);
        // Reference comparison with the enum literal; any other action stops construction before
        // the command metadata is read.
        if ( smd.getAction() != Action.EXECUTE_FUNCTION_LITERAL) {
            throw new InvalidMetaDataException("Incorrect action.");
        }
    sapcmd = smd.getSAPCommandMetaData();
    mainFuncMD = sapcmd.getMainFunctionMetaData();
    preFuncMD = sapcmd.getPreFunctionMetaData();
    postFuncMD = sapcmd.getPostFunctionMetaData();
    executor = new FunctionExecutor(mainFuncMD, schemaMaker);
  }

  public DataGraph applyChanges(DataGraph param) 
  throws MediatorException {
    throw new MediatorException("Not implemented.");
  }

  public DataGraph getDataGraph(DataGraph param)
  throws MediatorException {
    DataGraph dg = null;
    // True only after the pre function has succeeded and before the main function has returned, so
    // the finally block runs the post function exactly when the main step did not reach the normal
    // post call.
    boolean callPost = false;
    // Opened before the try block, so closeConnection in the finally only runs for a connection
    // that was opened.
    openConnection();
    try {
     // If the pre function throws, callPost is still false and no post function runs.
     callPreFunction(param.getRootObject());
     callPost = true;
    
      dg = executor.execute(conn, param);
 
      // Cleared before the post call, so a failure inside the post function does not trigger a
      // second post call from the finally block.
      callPost = false;
      callPostFunction(param.getRootObject());
     return dg;
    } catch ( JCO.Exception e ) {
      e.printStackTrace();

      // Only JCo failures are converted here; a MediatorException from the executor's BAPI check
      // passes through unchanged, but the finally block still runs the post function.
      MediatorException me = FaultUtil.createMediatorException(schemaMaker, e);
      throw me;
    } finally {
      try {
        // the main function failed after the pre function ran, so still run the post function
        if ( callPost ) {
          callPostFunction(param.getRootObject());
        }
      } catch (JCO.Exception e) {    
  
        // An exception thrown here replaces whatever exception was already leaving the try block.
        MediatorException me = FaultUtil.createMediatorException(schemaMaker, e);
        throw me;
      } finally {
        // Nested finally so the connection is closed even when the post function fails.
        closeConnection();
      }
    }
  }

 

  private DataGraph callMainFunction(DataGraph param)
  throws MediatorException, JCO.Exception {
    return null;
  }
  
  private DataGraph buildGraph(JCO.Function function)
  throws InvalidMetaDataException, JCO.Exception {
    DataGraph dg = DataGraphUtil.INSTANCE.createMainDataGraph(schemaMaker);
    DataGraphUtil.INSTANCE.getRootDataObject(dg);
    
    return dg;
  }
  
  private void callPreFunction(DataObject param)
  throws MediatorException, JCO.Exception {
    callPreOrPostFunction(preFuncMD, sapcmd.getPreMainParamMapping(), param);
  }
  
  private void callPostFunction(DataObject param)
  throws MediatorException, JCO.Exception {
    callPreOrPostFunction(postFuncMD, sapcmd.getPostMainParamMapping(), param);
  }
  
  /**
   * Returns without calling SAP when the function is not configured or the mapping list is null or
   * empty. Otherwise it creates the function on the open connection, fills its import parameters
   * one mapping entry at a time, executes it, and for a BAPI raises a MediatorException when any
   * return message is present. Nothing is read back from the pre/post function's exports or
   * tables.
   */
  private void callPreOrPostFunction(FunctionMetaData ppFuncMD,
                                     List mapping, DataObject param)
  throws MediatorException, JCO.Exception {
    List errs = null;
    if ( ppFuncMD == null ) return;
    
    if ( mapping == null || mapping.size() == 0 ) return;
     JCO.Function function = SAPUtil.createFunction(conn, ppFuncMD.getFunctionName());

    JCO.ParameterList imports = function.getImportParameterList();
   
    for (int i = 0; i < mapping.size(); i++ ) {
      MappingMetaData mmd = (MappingMetaData)mapping.get(i);
      // Both paths are resolved against their own function's metadata; a simple main field is
      // copied as one value, any other is treated as a structure on both sides and copied field by
      // field.
      FieldMetaData mainField = mmdHelper.getFieldMetaData(mainFuncMD, mmd.getMainPath());
      FieldMetaData ppField = mmdHelper.getFieldMetaData(ppFuncMD, mmd.getPrePostPath());
      Object mainFieldObj = null;
      if (mainField instanceof SimpleFieldMetaData ) {
        mainFieldObj = getMainFieldObject(param, (SimpleFieldMetaData)mainField );
        setPrePostFieldObject(mainFieldObj, (SimpleFieldMetaData)ppField, imports); 
      } else {
        getMainAndSetPrePost((StructMetaData)mainField, (StructMetaData)ppField,
                               param, imports); 
      }
    }
    
    // conn is the connection opened by getDataGraph, so this method must only run between
    // openConnection and closeConnection.
    JCO.Client client = conn.getClient();

    client.execute( function );
    
    if ( ppFuncMD.isBapi() ) {
      errs = BAPIReturn.getReturnMessages(function);
      if ( errs != null && errs.size() > 0 ) {
        MediatorException me = FaultUtil.createMediatorException(schemaMaker,
                                                               errs);
        throw me;
      }        
    }
  }

  /**
   * Copies each field listed in the main structure metadata from the caller's nested data object
   * into the pre/post function's import structure, naming and coercing the target field with the
   * main field's metadata. Returns without copying when either side lacks parameter metadata.
   */
  private void getMainAndSetPrePost(StructMetaData mainStruct,
                                    StructMetaData ppStruct,
                                    DataObject params,
                                    JCO.ParameterList ppImports  )
  throws MediatorException {
    ParamMetaData mainpmd = mainStruct.getParamMetaData();
    ParamMetaData pppmd = ppStruct.getParamMetaData();
    if ( mainpmd == null || pppmd == null ) return;
    
    DataObject mainDO = params.getDataObject(mainpmd.getExternalName());
    List mainFields = mainStruct.getFields();
    JCO.Structure ppstruct = ppImports.getStructure(pppmd.getName());
    for ( int i = 0; i < mainFields.size(); i++ ) {
      SimpleFieldMetaData fmd = (SimpleFieldMetaData)mainFields.get(i);
      Object val = mainDO.get(fmd.getExternalName());
      tcu.setValue(ppstruct, fmd.getFieldName(), fmd, val);
    }
  }

  /**
   * Finds a main-function field in the caller's root object: a field owned directly by a parameter
   * is read under that parameter's external name; a field inside a structure is read from the data
   * object of the structure's parameter. Returns null when neither the field nor its structure has
   * parameter metadata.
   */
  private Object getMainFieldObject(DataObject paramDO, SimpleFieldMetaData fmd) {
    StructMetaData structmd = null;
    ParamMetaData pmd = fmd.getParamMetaData();
    if (pmd == null) {
      structmd = fmd.getStruct();
      if ( structmd == null) return null;
      
      pmd = structmd.getParamMetaData();
      if ( pmd == null ) return null;
    }
    if ( structmd == null ) {
      return paramDO.get(pmd.getExternalName());
    } else {
      DataObject structDO = paramDO.getDataObject(pmd.getExternalName());
      return structDO.get(structmd.getExternalName());
    }
  }
  
  /**
   * Mirror of getMainFieldObject on the pre/post side: writes the value either as a top-level
   * import parameter or as a field of the import structure named by the enclosing structure's
   * parameter, coerced by TypeCoercionUtil. Does nothing when no parameter metadata is found.
   */
  private void setPrePostFieldObject(Object value, SimpleFieldMetaData ppfmd,
                                     JCO.ParameterList ppImports)
  throws JCO.Exception, MediatorException {
    StructMetaData structmd = null;
    ParamMetaData pmd = ppfmd.getParamMetaData();
    if (pmd == null) {
      structmd = ppfmd.getStruct();
      if ( structmd == null) return;
      pmd = structmd.getParamMetaData();
      if ( pmd == null ) return;
    }
    if ( structmd == null ) {
      tcu.setValue(ppImports, pmd.getName(), ppfmd, value);
    } else {
      JCO.Structure struct = ppImports.getStructure(pmd.getName());
      tcu.setValue(struct, ppfmd.getFieldName(), ppfmd, value);
    }
  }
}
