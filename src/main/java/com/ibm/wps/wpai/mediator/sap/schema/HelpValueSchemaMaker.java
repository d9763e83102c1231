package com.ibm.wps.wpai.mediator.sap.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.mediator.impl.SchemaMakerImpl;
import com.ibm.wps.wpai.mediator.sap.HVSelectionMetaData;
import com.ibm.wps.wpai.mediator.sap.HelpValueMetaData;
import com.ibm.wps.wpai.mediator.sap.OperatorType;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;
import com.ibm.wps.wpai.mediator.sap.SapPackage;
import com.ibm.wps.wpai.mediator.sap.impl.SapHelpValuePackageImpl;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * Creates the schema for a help value lookup.
 * <p>Each help value selection becomes a string attribute of the parameter
 * class, except for BT (between) and NB (not between) selections: these
 * become a reference named "between" or "notBetween" plus the field name,
 * pointing to a class "Between" or "NotBetween" plus the field name that
 * holds the string attributes "low" and "high".
 */
public class HelpValueSchemaMaker extends SchemaMakerImpl {
  protected SAPMediatorMetaData smd;
  
  protected HelpValueMetaData hvmd;

  public HelpValueSchemaMaker(SAPMediatorMetaData smd,
                              boolean refresh) throws InvalidMetaDataException {
    super(smd, null, refresh);

    this.smd = smd;
    
    //Now work all selectors to create attributes or sub-classes
    this.hvmd = smd.getHelpValueMetaData();
    this.paramSchema = getParamSchema();
    this.mainSchema = getSchema();

  }

  public EClass createParamSchema(EPackage pkg) {
    List selectList = hvmd.getSelectionMetaData();
    // With no selections there is no parameter class; the list itself must not be null.
    if (selectList.size() == 0) {
      return null;
    }
    EcoreFactory ecfac = EcoreFactory.eINSTANCE;
    EClass paramClass = ecfac.createEClass();
    // The class name comes only from the metadata; there is no default as in FunctionSchemaMaker.
    paramClass.setName(smd.getParamClassName());
    pkg.getEClassifiers().add(paramClass);
    for (int i=0; i<selectList.size(); i++) {
      HVSelectionMetaData selMD = (HVSelectionMetaData)selectList.get(i);
      String attrName = selMD.getExternalFieldName();
      selMD.getSign();
      OperatorType opType = selMD.getOperatorType();
      createSelectionAttributes(paramClass, attrName, opType);
    }

    return paramClass;
  }


  /**
   * The shared static "HelpValues" class is returned; pkg is not used.
   */
  public EClass createSchema(EPackage pkg) {
    //This returns the already statically created Help Values class
    EPackage hvPkg = SapHelpValuePackageImpl.getInstance().getSapHelpValuePackage();
    return (EClass) hvPkg.getEClassifier("HelpValues");
  }


  public EClass createOutputSchema(EPackage pkg) {
    //no out result for this mediator.
    return null;
  }


  public EClass createFaultSchema(EPackage pkg) {
    //Every SAP mediator will have the same SAPFault class
    return SapPackage.eINSTANCE.getSAPFault();
  }


  private void createSelectionAttributes(EClass paramClass, String attrName,
                                         OperatorType opType) {
    EMDFactory featFac = EMDFactory.INSTANCE;
    ExtendedMetaDataAnnotator emdAnn = ExtendedMetaDataAnnotator.INSTANCE;
    if (opType == OperatorType.BT_LITERAL ||
        opType == OperatorType.NB_LITERAL) {
      // Each BT or NB selection adds its own range class to the package, e.g. BT on "F1" gives
      // class "BetweenF1" and reference "betweenF1".
      EClass rangeClass = EcoreFactory.eINSTANCE.createEClass();
      String rangeClassName = null;
      String rangeRefName = null;
      if (opType == OperatorType.BT_LITERAL) {
        rangeClassName = "Between"+attrName;
        rangeRefName = "between"+attrName;
      } else {
        rangeClassName = "NotBetween"+attrName;
        rangeRefName = "notBetween"+attrName;
      }
      rangeClass.setName(rangeClassName);
      paramClass.getEPackage().getEClassifiers().add(rangeClass);
      // The low and high attributes are created as required, while the reference to the range
      // class is not.
      featFac.createEAttribute(rangeClass,
                               getLowAttrName(),
                               EcorePackage.eINSTANCE.getEString(),
                               true, false);
      featFac.createEAttribute(rangeClass,
                               getHighAttrName(),
                               EcorePackage.eINSTANCE.getEString(),
                               true, false);
      featFac.createEReference(paramClass, rangeRefName, rangeClass, true, false, false);
    } else {
      // Any other operator gives one optional string attribute named after the field.
      featFac.createEAttribute(paramClass, attrName,
                               EcorePackage.eINSTANCE.getEString(),
                               false, false);
    }
  }

  /**
   * Must stay in step with createSelectionAttributes: BT on "F1" gives "betweenF1", NB gives
   * "notBetweenF1", any other operator "F1".
   */
  public static String getFeatureName(HVSelectionMetaData selmd) {
    OperatorType opType = selmd.getOperatorType();
    String name = selmd.getExternalFieldName();
    if (opType == OperatorType.BT_LITERAL) {
      return "between" + name;
    } else if (opType == OperatorType.NB_LITERAL) {
      return "notBetween" + name;
    } else {
      return name;
    }
  }

  /**
   * Attribute names of every range class; readers of range values should use these rather than
   * literals.
   */
  public static String getLowAttrName() {
    return "low";
  }

  public static String getHighAttrName() {
    return "high";
  }

}
