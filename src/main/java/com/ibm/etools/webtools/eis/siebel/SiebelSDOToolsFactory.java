/*
 * Gives the generic EIS SDO tools factory its Siebel-specific parts: the Siebel mediator metadata,
 * the Siebel schema maker factory, and a schema adjustment step.
 */
package com.ibm.etools.webtools.eis.siebel;

import com.ibm.etools.webtools.eis.EISSDOToolsFactory;
import com.ibm.wps.mediator.SchemaMakerFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelFactory;
import com.ibm.wps.wpai.mediator.siebel.SiebelSchemaMakerFactory;
import com.ibm.wps.wpai.mediator.siebel.schema.RetrieveSchemaMaker;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;

public class SiebelSDOToolsFactory extends EISSDOToolsFactory {
  /**
   * If the class has the list-values feature, the type of that feature replaces the class, so
   * callers get the element class; otherwise the class is returned unchanged.
   */
  protected EClass fixupSchemaIfNecessary(EClass eclass) {
    EStructuralFeature f = eclass.getEStructuralFeature(RetrieveSchemaMaker.LIST_VALUES_ATTR_NAME);
    if(f!=null)
      eclass = (EClass)f.getEType();
    return eclass;
  }
  protected Object createDefaultMetaDataModel() {
    // Each call creates a new Siebel mediator metadata object.
    return SiebelFactory.eINSTANCE.createSiebelMediatorMetaData();
  }
  protected SchemaMakerFactory getSchemaMakerFactory() {
    return SiebelSchemaMakerFactory.INSTANCE;
  }
}
