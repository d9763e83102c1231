/*
 * Executes one SAP function described by its metadata: copies import parameters and table rows
 * from a request data object into the JCo function, runs it on the connection's client, and maps
 * export parameters and tables into a new main data graph. Structures are copied recursively in
 * both directions, driven by the SDO type's properties and matched to field metadata by property
 * name. For a BAPI, any return message aborts with a MediatorException before a response graph is
 * built. execute stores the connection it receives in a field, so an instance holds the last
 * connection it was given.
 */
package com.ibm.wps.wpai.mediator.sap.medimpl;

import com.ibm.wps.mediator.MediatorException;
import com.ibm.wps.mediator.SchemaMaker;
import com.ibm.wps.mediator.util.DataGraphUtil;
import com.ibm.wps.wpai.jca.sap.SAPConn;
import com.ibm.wps.wpai.mediator.sap.FieldMetaData;
import com.ibm.wps.wpai.mediator.sap.FunctionMetaData;
import com.ibm.wps.wpai.mediator.sap.ParamMetaData;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;
import com.ibm.wps.wpai.mediator.sap.util.BAPIReturn;
import com.ibm.wps.wpai.mediator.sap.util.SAPUtil;
import com.ibm.wps.wpai.mediator.sap.util.TypeCoercionUtil;
import com.sap.mw.jco.JCO;

import commonj.sdo.DataGraph;
import commonj.sdo.DataObject;
import commonj.sdo.Property;

import java.util.List;
import java.util.Map;

public class FunctionExecutor {
  
  /**
   * Fixed at construction; every execute call runs this same function.
   */
  private FunctionMetaData funcmd;
  private SchemaMaker schemaMaker;
  private SAPConn conn;
  private TypeCoercionUtil tcu = TypeCoercionUtil.getInstance();
  
  public FunctionExecutor(FunctionMetaData funcmd,
                            SchemaMaker schemaMaker) {
    this.funcmd = funcmd;
    this.schemaMaker = schemaMaker;
  }
  
  public DataGraph execute(SAPConn conn, DataGraph param) 
  throws MediatorException, JCO.Exception {
    this.conn = conn;
      JCO.Function func = 
        SAPUtil.createFunction(conn, funcmd.getFunctionName());
      
      // A null request skips all input copying, so the function runs with no imports or tables set
      // by this class.
      if ( param != null ) {
        setImports(func, param.getRootObject());
        setTables(func, param.getRootObject());
      }
      
      JCO.Client client = conn.getClient();
      client.execute(func);
      
      // Checked before the response is built, so a failing BAPI yields no partial result graph.
      if ( funcmd.isBapi() ) {
        List errs = BAPIReturn.getReturnMessages(func);
        if ( errs != null && errs.size() > 0 ) {
          MediatorException me = FaultUtil.createMediatorException(schemaMaker,
                                                                 errs);
          throw me;          
        }
      }
      
      DataGraph respDG = 
        DataGraphUtil.INSTANCE.createMainDataGraph(schemaMaker);
      DataObject respDO = respDG.getRootObject();
      
      getExports(func, respDO);
      getTables(func, respDO);
      
      return respDG;
  }
  
  /**
   * For each export parameter in the metadata, a simple value is set on the response object under
   * its external name, and a structure becomes a new child data object filled by getExportStruct.
   * Null values are skipped and the property is left unset.
   */
  private void getExports(JCO.Function func, DataObject mainDO) {
    JCO.ParameterList exportParams = func.getExportParameterList();
    List expmd = funcmd.getExportParams();
    for ( int i = 0; i < expmd.size(); i++ ) {
      ParamMetaData pmd = (ParamMetaData)expmd.get(i);
      
      FieldMetaData fmd = pmd.getFieldMetaData();
      if ( fmd instanceof SimpleFieldMetaData ) {        
        SimpleFieldMetaData sfmd = (SimpleFieldMetaData)fmd;
        Object val = tcu.getValue(exportParams, pmd.getName(), sfmd);
        if ( val != null ) {
          mainDO.set(pmd.getExternalName(), val);
        }
      } else {
        JCO.Structure struct = exportParams.getStructure(pmd.getName());
        if ( struct != null ) {
          DataObject dObj = mainDO.createDataObject(pmd.getExternalName());
          StructMetaData smd = (StructMetaData)fmd;
          getExportStruct(smd, dObj, struct);
        }
      }
    }    
  }
  
  private void getTables(JCO.Function func, DataObject mainDO) {
    
    JCO.ParameterList tableParams = func.getTableParameterList();
    List tblmd = funcmd.getTableParams();
    
    for ( int i = 0; i < tblmd.size(); i++ ) {
      ParamMetaData pmd = (ParamMetaData)tblmd.get(i);
      StructMetaData structmd = (StructMetaData)pmd.getFieldMetaData();

      JCO.Table table = tableParams.getTable(pmd.getName());
      // Absent or empty tables are skipped, leaving that list property untouched.
      if ( table == null || table.getNumRows() <=0  ) continue;
      
      int rowCount = table.getNumRows();
      List dObjList = mainDO.getList(pmd.getExternalName());
      Map fieldsMap = structmd.getFieldsMap();
      // Columns come from the SDO type of the table property, not from the JCo table, and each
      // property name is looked up in the structure's fields map. For example, 3 JCo rows and 2
      // column properties give 3 row objects with up to 2 values each.
      Property tableProp = mainDO.getType().getProperty(pmd.getExternalName());
      List columnProps = tableProp.getType().getProperties();
      for ( int j = 0; j < rowCount; j++ ) {
        // Moves the JCo table cursor so getValue reads row j.
        table.setRow(j);
        DataObject rowObj = mainDO.createDataObject(tableProp);
        for ( int k = 0; k < columnProps.size(); k++ ) {
          Property p = (Property)columnProps.get(k);
          SimpleFieldMetaData sfmd = (SimpleFieldMetaData)fieldsMap.get(p.getName());
          Object val = tcu.getValue(table, sfmd.getFieldName(), sfmd);
          if ( val != null ) {
            rowObj.set(p, val);
          }
        }
        dObjList.add(rowObj);
      }
    }
    
  }

  /**
   * Copies each request list into the JCo table of the same parameter, skipping lists that are
   * null or empty. Columns come from the first row object's type, so every row is read with that
   * one property list.
   */
  private void setTables(JCO.Function func, DataObject paramDO)
  throws MediatorException {
  
    
    if ( paramDO == null ) return;

    
    List tableParams = funcmd.getTableParams();
    JCO.ParameterList jcoTableParams = func.getTableParameterList();
    
    for ( int i = 0; i < tableParams.size(); i++ ) {
      ParamMetaData pmd = (ParamMetaData)tableParams.get(i);
      StructMetaData structmd = (StructMetaData)pmd.getFieldMetaData();
      Map fieldsMap = structmd.getFieldsMap();

      List dObjList = paramDO.getList(pmd.getExternalName());
      if ( dObjList == null || dObjList.size() <= 0 ) continue;
      
      JCO.Table table = jcoTableParams.getTable( pmd.getName() );
      // appendRows adds one row per row object and setRow then counts from 0, so rows 0 to n-1 are
      // written; this relies on the table starting empty.
      table.appendRows(dObjList.size());
      
      List props = ((DataObject)dObjList.get(0)).getType().getProperties();
      for ( int j = 0; j < dObjList.size(); j++ ) {
        table.setRow(j);
        DataObject rowDO = (DataObject)dObjList.get(j);
        for ( int k = 0; k < props.size(); k++ ) {
          Property p = (Property)props.get(k);
          Object val = rowDO.get(p);
          if ( val != null ) {
            SimpleFieldMetaData sfmd = (SimpleFieldMetaData)fieldsMap.get(p.getName());
            tcu.setValue(table, sfmd.getFieldName(), sfmd, val);
          }
        }
      }    
    }    
  }

  /**
   * Fills dObj from a JCo structure, one SDO property at a time; a nested structure is fetched on
   * the JCo side by its tab name but created on the SDO side under its external name, then filled
   * recursively.
   */
  private void getExportStruct(StructMetaData smd, 
                       DataObject dObj, 
                       JCO.Structure struct) {
    Map fieldsMap = smd.getFieldsMap();
    smd.getFields();
    List props = dObj.getType().getProperties();
    for ( int i = 0; i < props.size(); i++ ) {
      Property p = (Property)props.get(i);
      FieldMetaData fmd = (FieldMetaData)fieldsMap.get(p.getName());
      if ( fmd instanceof SimpleFieldMetaData ) {
        SimpleFieldMetaData sfmd = (SimpleFieldMetaData)fmd;
        Object val = tcu.getValue(struct, sfmd.getFieldName(), sfmd);
        if ( val != null ) {
          dObj.set(p, val);
        }
      } else {
        StructMetaData childsmd = (StructMetaData)fmd;
        JCO.Structure childStruct = struct.getStructure(childsmd.getTabName());
        if ( childStruct != null ) {
          DataObject childObj = dObj.createDataObject(childsmd.getExternalName());
          getExportStruct(childsmd, childObj, childStruct );
        }
      }
    }
  }
  
  /**
   * Fills the import parameter list; null simple values and absent structure objects are skipped,
   * leaving those imports as JCo created them.
   */
  private void setImports(JCO.Function func, DataObject paramDO) 
  throws MediatorException {
    if ( paramDO == null ) return;
    
    List importParams = funcmd.getImportParams();
    JCO.ParameterList jcoImportParams = func.getImportParameterList();
  
    for ( int i = 0; i < importParams.size(); i++ ) {
      ParamMetaData pmd = (ParamMetaData)importParams.get(i);
      FieldMetaData fmd = pmd.getFieldMetaData();
      
      if ( fmd instanceof SimpleFieldMetaData ) {
        Object val = paramDO.get(pmd.getExternalName());
        if ( val != null ) {
          SimpleFieldMetaData sfmd = (SimpleFieldMetaData)fmd;
          tcu.setValue(jcoImportParams, pmd.getName(), sfmd, val);
        }
      } else {
        DataObject dObj = paramDO.getDataObject(pmd.getExternalName());
        if ( dObj != null ) {
          StructMetaData structmd = (StructMetaData)fmd;
          JCO.Structure struct = jcoImportParams.getStructure(pmd.getName());
          setImportStruct(structmd, dObj, struct);
        }
      }
    }
  }

  /**
   * Import-direction mirror of getExportStruct: simple properties are coerced into the structure's
   * fields, and non-null child data objects recurse into the nested structure named by the child's
   * tab name.
   */
  private void setImportStruct(StructMetaData structmd, 
                       DataObject dObj, 
                       JCO.Structure struct) 
  throws MediatorException {
    List props = dObj.getType().getProperties();
    Map fieldsMap = structmd.getFieldsMap();
    for ( int i = 0; i < props.size(); i++ ) {
      Property p = (Property)props.get(i);
      FieldMetaData fmd = (FieldMetaData)fieldsMap.get(p.getName());
      if ( fmd instanceof SimpleFieldMetaData ) {
        Object val = dObj.get(p);
        if ( val != null ) {
          SimpleFieldMetaData sfmd = (SimpleFieldMetaData)fmd;
          tcu.setValue(struct, sfmd.getFieldName(), sfmd, val);
        }
      } else {
       
        DataObject childObj = dObj.getDataObject(p);
        if ( childObj != null ) {
           StructMetaData childStructMetaData = (StructMetaData)fmd;
           JCO.Structure childStruct = 
             struct.getStructure(childStructMetaData.getTabName());
           setImportStruct(childStructMetaData, childObj, childStruct);  
        }
      }
    }
  }
}
