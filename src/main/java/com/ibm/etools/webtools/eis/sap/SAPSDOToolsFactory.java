package com.ibm.etools.webtools.eis.sap;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.sap.SAPSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.sap.SapFactory;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This class performs the manipulating of models within the context
 * of the SAP EIS type.
 */
public class SAPSDOToolsFactory extends EISSDOToolsFactory
{
  /**
   * Creates the default meta data model for a newly created model (BAPI or RFM).
   */
  protected Object createDefaultMetaDataModel()
  {
    // New BAPI and RFM models start from empty SAP mediator metadata.
    return SapFactory.eINSTANCE.createSAPMediatorMetaData();
  }
  
  /**
   * "helpValues" takes precedence over "values"; if neither feature exists, the schema comes back
   * unchanged.
   */
  protected EClass fixupSchemaIfNecessary(EClass schema)
  {
    EClass fixedSchema = schema;
    EStructuralFeature schemaFeature = fixedSchema.getEStructuralFeature( "helpValues" );
    // use the type of the helpValues feature as the schema, if present
    if (schemaFeature != null)
    {
      // The cast expects the feature type to be an EClass; any other classifier would throw
      // ClassCastException.
      fixedSchema = (EClass)schemaFeature.getEType();
    }
    else
    {
      // otherwise fall back to the type of the values feature
      schemaFeature = fixedSchema.getEStructuralFeature("values");
      if (schemaFeature!=null)
        fixedSchema = (EClass)schemaFeature.getEType();
    }
    return fixedSchema;
  }
  
  protected SchemaMakerFactory getSchemaMakerFactory()
  {
    return SAPSchemaMakerFactory.INSTANCE;
  }
}
