package com.ibm.wps.wpai.mediator.sap.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.mediator.impl.SchemaMakerImpl;
import com.ibm.wps.wpai.mediator.sap.Condition;
import com.ibm.wps.wpai.mediator.sap.Conjunct;
import com.ibm.wps.wpai.mediator.sap.IntervalCondition;
import com.ibm.wps.wpai.mediator.sap.ListCondition;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPReadTableMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.SimpleCondition;
import com.ibm.wps.wpai.mediator.sap.SimpleFieldMetaData;
import com.ibm.wps.wpai.mediator.sap.StringCompareCondition;
import com.ibm.wps.wpai.mediator.sap.StructMetaData;

import java.util.List;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Builds the Ecore schema for a read table command from the given SAP
 * metadata: a parameter class built from the where clause and a result
 * class holding the rows of the table.
 */
public class ReadTableSchemaMaker extends SchemaMakerImpl {

  /**
   * Assigned only after the super constructor returns. The schemas built further down read these
   * fields.
   */
  protected SAPMediatorMetaData   smd;
  protected SAPReadTableMetaData rtmd;
  private EMDFactory emdfac = EMDFactory.INSTANCE;
  private ExtendedMetaDataAnnotator emdann = ExtendedMetaDataAnnotator.INSTANCE;
  private static String VALUES_REF_NAME = "values";
  
  /**
   * constructor
   *
   * @param smd the metadata for a command
   */
  public ReadTableSchemaMaker(SAPMediatorMetaData smd, boolean returnSimpleType) throws InvalidMetaDataException {
    super(smd, null, returnSimpleType);
    this.smd  = smd;
    this.rtmd = smd.getSAPReadTableMetaData();
    
    // Default class names come from the command name. A command named ORDERS gets Params_ORDERS
    // and Results_ORDERS.
    if (paramClassName == null)
        paramClassName = "Params_" + smd.getName();
    if (mainClassName == null)
        mainClassName = "Results_" + smd.getName();
    
    // The parameter schema and main schema are built only after rtmd and both class names are set,
    // because the create methods read them.
    paramSchema = getParamSchema();
    mainSchema = getSchema();
  }

  public EClass createParamSchema(EPackage pack)
  {
      // With no where clause, or one with no conjuncts, there is no parameter class. Null is
      // returned and nothing is added to the package.
      if (rtmd.getWhereClause() == null)
          return null;
      if(rtmd.getWhereClause().getConjuncts().size() == 0)
          return null;
      
      String className = paramClassName;
      EClass clazz = EcoreFactory.eINSTANCE.createEClass();
      clazz.setName(className);

      whereClauseToParamAttrs(clazz);

      // The class is added to the package only after every where clause attribute is on it.
      pack.getEClassifiers().add(clazz);
      return clazz;
  }
  
  public EClass createSchema(EPackage pack)
  {    
    // A row class is defined from the structure of the table and a wrapper
    // class holds an ordered list of row objects in its "values" reference.
    // Both classes are added to the same package.
    
        EcoreFactory ef = EcoreFactory.eINSTANCE;
        
    // Make the result wrapper
        String mainClassname = mainClassName;
        EClass mainclass = ef.createEClass();
        mainclass.setName(mainClassname);
        
    // Make the exports holder
        String exportsClassname = smd.getName()
                                  + "_"
                                  + rtmd.getStructMetaData().getExternalName();
        // The row class name is the command name, "_" and the structure's external name. Command Q
        // over structure T gives Q_T.
        EClass exportsclass = ef.createEClass();
        exportsclass.setName(exportsClassname);
        structMetaDataToRowClass(exportsclass, rtmd.getStructMetaData());
        
    // Create the values reference
    emdfac.createEReference(mainclass, VALUES_REF_NAME, exportsclass, true,true,true);
    
    // add both classes to the package and return the wrapper
    pack.getEClassifiers().add(exportsclass);
    // The row class is added before the wrapper that refers to it through "values".
    pack.getEClassifiers().add(mainclass);

    return mainclass;
  }
  
  public EClass createOutputSchema(EPackage pack)
  {
      //No output values going to just return null
      return null;
  }

  /**
   * this version returns an EClass that represents any SAPFaults that
   * occured during this command.
   *
   * @param pack to add the class into
   *
   * @return an EClass for any SAPFaults that occured
   */
  public EClass createFaultSchema(EPackage pack)
  {
      // We are not going to create a new fault this is just going
      // to reference the already created SAPFault type.
      return SapPackage.eINSTANCE.getSAPFault();
  }
  
  /**
   * Adds all the SimpleFieldMetaData from the StructMetaData into attributes
   * on the given EClass.
   *
   * @param clazz the class to add the attributes to
   * @param smd the metadata for the structure
   */
  private void structMetaDataToRowClass(EClass clazz,StructMetaData smd)
  {
    // Only active fields become attributes. Each attribute carries the field's required and key
    // flags.
    List fields = smd.getFields();

    for (int i = 0; i < fields.size(); i++)
    {
      SimpleFieldMetaData sfmd = (SimpleFieldMetaData) fields.get(i);
      if (sfmd.isActive())
      {
          EAttribute att = emdfac.createEAttribute(clazz, sfmd.getExternalName(),
                                                   sfmd.getFieldType(), sfmd.isRequired(), false);
          emdann.setIsKey(att, sfmd.isKey());
      }
    }
  }
  
  /**
   * Every condition of every conjunct adds its attributes to the one parameter class. A condition
   * of a type not tested below adds nothing. The instanceof checks run in order, so the first
   * matching type decides.
   */
  private void whereClauseToParamAttrs(EClass clazz)
  {
      List conjuncts = rtmd.getWhereClause().getConjuncts();
      
      for(int i = 0; i < conjuncts.size(); i++)
      {
          Conjunct conj = (Conjunct)conjuncts.get(i);
          List disjunctions = conj.getDisjunctiveConditions();
          
          for(int j = 0; j < disjunctions.size(); j++)
          {
              Condition cond = (Condition)disjunctions.get(j);
              
              if(cond instanceof SimpleCondition)
                  processSimpleCondition(clazz, (SimpleCondition) cond);
              else if(cond instanceof IntervalCondition)
                  processIntervalCondition(clazz, (IntervalCondition) cond);
              else if(cond instanceof StringCompareCondition)
                  processStringCompareCondition(clazz, (StringCompareCondition) cond);
              else if(cond instanceof ListCondition)
                  processListCondition(clazz, (ListCondition) cond);
          }
      }
  }
  
  private void processSimpleCondition(EClass clazz, SimpleCondition cond)
  {
      // One attribute, named after the condition, with the field's type. It is created with both
      // flags false.
      emdfac.createEAttribute(clazz, cond.getParamAttrName(),
                              cond.getSimpleFieldMetaData().getFieldType(), false, false);
  }

  private void processIntervalCondition(EClass clazz, IntervalCondition cond)
  {
      // An interval needs two values. A condition named P yields P_low and P_high, both of the
      // field's type.
      String lowString = cond.getParamAttrName() + "_low";
      String highString = cond.getParamAttrName() + "_high";
      
      emdfac.createEAttribute(clazz, lowString, cond.getSimpleFieldMetaData().getFieldType(),
                              false, false);
      emdfac.createEAttribute(clazz, highString, cond.getSimpleFieldMetaData().getFieldType(),
                              false, false);
  }
  
  private void processStringCompareCondition(EClass clazz, StringCompareCondition cond)
  {
      // A condition named P yields P and P_escape. Both are strings, whatever the field's type.
      String escapeString = cond.getParamAttrName() + "_escape";
      emdfac.createEAttribute(clazz, cond.getParamAttrName(),
                              EcorePackage.eINSTANCE.getEString(), false, false);
      emdfac.createEAttribute(clazz, escapeString,
                              EcorePackage.eINSTANCE.getEString(), false, false);
  }
  
  private void processListCondition(EClass clazz, ListCondition cond)
  {
      String listString = cond.getParamAttrName();
      
      // This is the only parameter attribute created with true as the last flag. The row
      // attributes pass false there.
      emdfac.createEAttribute(clazz, listString, cond.getSimpleFieldMetaData().getFieldType(),
                              false, true);
  }

}
