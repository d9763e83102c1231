/*
 * Supplies the persistence runtime with what it needs to map an entity keyed by two long columns
 * onto one relational table. It provides an extractor that turns result rows into cache entries
 * and key objects, an injector that copies bean or key values into input records, a relational
 * resource adapter, catalog metadata, and one data-access spec per operation. Each spec names a
 * method of the function set class by set name and function name, so those strings must match the
 * keys in that class's function table. The Store and FindByPrimaryKey spec names are each shared
 * by two functions, which differ in their optimistic or read-access flag.
 */
package com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1;

import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogEntry;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogRDBAlias;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogType;
import com.ibm.ObjectQuery.metadata.OSQLExternalCatalogView;
import com.ibm.ObjectQuery.metadata.OSQLExternalColumnDef;
import com.ibm.websphere.ejbpersistence.EJBToRAAdapter;
import com.ibm.ws.ejbpersistence.beanextensions.BeanAdaptorBinding;
import com.ibm.ws.ejbpersistence.beanextensions.DataAccessSpecFactory;
import com.ibm.ws.ejbpersistence.beanextensions.EJBDataAccessSpec;
import com.ibm.ws.ejbpersistence.beanextensions.EJBInjector;
import com.ibm.ws.ejbpersistence.dataaccess.AbstractEJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;
import com.ibm.ws.ejbpersistence.dataaccess.WholeRowExtractor;
import com.ibm.ws.rsadapter.cci.WSInteractionSpecImpl;
import com.ibm.ws.rsadapter.cci.WSRelationalRAAdapter;

import java.util.ArrayList;
import java.util.Collection;

import javax.resource.ResourceException;

public class TravelRequestProcess120030101T120000EBAdaptorBinding_8ae995e0 implements BeanAdaptorBinding
{
  // extractor
  public EJBExtractor getExtractor()
  {
    // Key and data positions are the same pair because the row carries only ID1 and ID2 and both
    // are key columns. The extractor's constructor already sets these same arrays, so changing one
    // place without the other gives different positions depending on how the extractor is
    // obtained.
    AbstractEJBExtractor extractor = new TravelRequestProcess120030101T120000EBExtractor_8ae995e0();
    extractor.setPrimaryKeyColumns(new int[] {1, 2});
    extractor.setDataColumns(new int[] { 1, 2});
    return extractor;
  }

  // injector
  public EJBInjector getInjector() 
  {
    // A new injector is returned on each call; the class has no fields, so nothing is shared
    // between instances.
    return new TravelRequestProcess120030101T120000EBInjectorImpl_8ae995e0();
  }

  // resource adapter
  public EJBToRAAdapter getAdapter() 
  {
    return WSRelationalRAAdapter.createAdapter(); 
  }

  /**
   * Builds four catalog entries that refer to each other by name: an alias tying the scope to the
   * physical table, the table type with columns ID1 and ID2, the business-object type with id1 and
   * id2 bound to the bean class, and a view linking alias to business object. The view's
   * references carry the scope name plus an underscore in front of the entry names. For example,
   * the alias is named "...EB1_Alias" and the view refers to it as
   * "TravelRequestProcess120030101T120000EB_...EB1_Alias". Renaming one entry therefore means
   * renaming its reference as well.
   */
  public Object[] getMetadata() 
  {
    OSQLExternalCatalogEntry[] cat = 
      new OSQLExternalCatalogEntry[4];

    cat[0] = new OSQLExternalCatalogRDBAlias(
   "TravelRequestProcess120030101T120000EB",	// scope
   "TravelRequestProcess120030101T120000EB1_Alias",
      "CLOUDSCAPE",				// JCA name
      "TRAVELREQUESTPROCESS120030101T120000EB",	// owner 
      "TravelRequestProcess120030101T120000EB_TravelRequestProcess120030101T120000EB1_Table"); // table

    String primarykey[]; 
    OSQLExternalColumnDef fields[]; 

    fields = new OSQLExternalColumnDef[2];
    // Both key columns use the same definition apart from their names. The business-object columns
    // below repeat it with lower-case names and false as the sixth argument.
    fields[0] = new OSQLExternalColumnDef(
      "ID1",
      new String(),
      14,
      0,
      500,
      true,
      0,
      -1,
      0);
    fields[1] = new OSQLExternalColumnDef(
      "ID2",
      new String(),
      14,
      0,
      500,
      true,
      0,
      -1,
      0);
    // Key order is ID1 then ID2, the same order used by the extractor's positions and by the
    // function set's WHERE clauses.
    primarykey = new String[2];
    primarykey[0] = "ID1";
    primarykey[1] = "ID2";
    cat[1] = new OSQLExternalCatalogType(
   "TravelRequestProcess120030101T120000EB",	// scope
      "TravelRequestProcess120030101T120000EB1_Table",	// table
      null, 	// java type 
      fields, 
      primarykey); 

    fields = new OSQLExternalColumnDef[2];
    fields[0] = new OSQLExternalColumnDef(
      "id1",
      new String(),
      14,
      0,
      500,
      false,
      0,
      -1,
      0);
    fields[1] = new OSQLExternalColumnDef(
      "id2",
      new String(),
      14,
      0,
      500,
      false,
      0,
      -1,
      0);
    primarykey = new String[2];
    primarykey[0] = "id1";
    primarykey[1] = "id2";

    // Unlike the table type above, which passes null, this type is bound to the bean class through
    // its Java type argument.
    cat[2] = new OSQLExternalCatalogType(
   "TravelRequestProcess120030101T120000EB",	// scope
      "TravelRequestProcess120030101T120000EB_BO",	// table
      "com.ibm.wps.wfi.TravelRequestProcess120030101T120000EB", 	// java type 
      fields, 
      primarykey); 

    // All three are null, so the view has no composed objects or subhomes and covers only this one
    // table.
    String[] composedObjs = null; 
    String[] composedObjImpls = null; 
    String[] subhomes = null;

    // The view's query selects t1.ID1 and t1.ID2 from _this, the same order the extractor reads at
    // its first and second positions. The null after the query means all mapped columns are used.
    cat[3] = new OSQLExternalCatalogView(
   "TravelRequestProcess120030101T120000EB",	// scope
      "TravelRequestProcess120030101T120000EB_TravelRequestProcess120030101T120000EB_BO",	// BO
      "TravelRequestProcess120030101T120000EB_TravelRequestProcess120030101T120000EB1_Alias",	// alias
      composedObjs,	// no nested components
      composedObjImpls,
      "select t1.ID1,t1.ID2 from _this t1",
      null,	// uses all mapped columns
      subhomes, 0, null);

    return cat;
  }

  /**
   * Returns six specs in this order: Create, Remove, Store, StoreUsingOCC, FindByPrimaryKey,
   * FindByPrimaryKeyForUpdate. The list is sized to match. Each step builds a fresh spec and a
   * fresh interaction spec. Both are stored by reference, so reusing them and then setting new
   * values would change specs already added to the list.
   */
  public Collection createDataAccessSpecs() throws ResourceException 
  {
    EJBDataAccessSpec daSpec = null; 
    Collection result = new ArrayList(6); 
    WSInteractionSpecImpl iSpec = null;

    daSpec = DataAccessSpecFactory.getDataAccessSpec(); 
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1."
    + "TravelRequestProcess120030101T120000EBFunctionSet_8ae995e0");
    iSpec.setFunctionName("Create");
    daSpec.setInteractionSpec(iSpec);
    daSpec.setSpecName("Create");
    daSpec.setInputRecordName("Create");
    daSpec.setOptimistic(false);
    daSpec.setType(1);
    daSpec.setQueryScope(new String[] {"TravelRequestProcess120030101T120000EB"} );
    result.add(daSpec); 

    daSpec = DataAccessSpecFactory.getDataAccessSpec(); 
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1."
    + "TravelRequestProcess120030101T120000EBFunctionSet_8ae995e0");
    iSpec.setFunctionName("Remove");
    daSpec.setInteractionSpec(iSpec);
    daSpec.setSpecName("Remove");
    daSpec.setInputRecordName("Remove");
    daSpec.setOptimistic(false);
    daSpec.setType(3);
    daSpec.setQueryScope(new String[] {"TravelRequestProcess120030101T120000EB"} );
    result.add(daSpec); 
    
    daSpec = DataAccessSpecFactory.getDataAccessSpec(); 
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1."
    + "TravelRequestProcess120030101T120000EBFunctionSet_8ae995e0");
    iSpec.setFunctionName("Store");
    daSpec.setInteractionSpec(iSpec);
    daSpec.setSpecName("Store");
    daSpec.setInputRecordName("Store");
    daSpec.setOptimistic(false);
    // Unlike Create and Remove, Store sets no query scope.
    daSpec.setType(2);
    result.add(daSpec); 
    
    daSpec = DataAccessSpecFactory.getDataAccessSpec(); 
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1."
    + "TravelRequestProcess120030101T120000EBFunctionSet_8ae995e0");
    iSpec.setFunctionName("StoreUsingOCC");
    daSpec.setInteractionSpec(iSpec);
    // Both Store specs share the spec name and the input record name "Store". Only the function
    // name and the optimistic flag, true here, tell them apart.
    daSpec.setSpecName("Store");	// use same daSpec name as above
    daSpec.setInputRecordName("Store");
    daSpec.setOptimistic(true);
    daSpec.setType(2);
    result.add(daSpec); 

    daSpec = DataAccessSpecFactory.getDataAccessSpec(); 
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1."
    + "TravelRequestProcess120030101T120000EBFunctionSet_8ae995e0");
    iSpec.setFunctionName("FindByPrimaryKey");
    daSpec.setInteractionSpec(iSpec);
    daSpec.setSpecName("FindByPrimaryKey");
    daSpec.setInputRecordName("FindByPrimaryKey");
    daSpec.setOptimistic(false);
    daSpec.setType(8);
    daSpec.setQueryScope(new String[] {"TravelRequestProcess120030101T120000EB"} );
    // Read access is true for the plain finder and false for the ForUpdate variant below, which
    // shares the same spec name. Single result with no duplicates fits a lookup by the full
    // two-part key.
    daSpec.setReadAccess(true);
    daSpec.setAllowDuplicates(false);
    daSpec.setContainsDuplicates(false);
    daSpec.setSingleResult(true);
    // Each finder wraps its own extractor from getExtractor, so result rows are read at the same
    // two positions the binding configures.
    daSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    result.add(daSpec); 

    daSpec = DataAccessSpecFactory.getDataAccessSpec(); 
    iSpec = new WSInteractionSpecImpl();
    iSpec.setFunctionSetName("com.ibm.wps.wfi.websphere_deploy.CLOUDSCAPE_V51_1."
    + "TravelRequestProcess120030101T120000EBFunctionSet_8ae995e0");
    iSpec.setFunctionName("FindByPrimaryKeyForUpdate");
    daSpec.setInteractionSpec(iSpec);
    daSpec.setSpecName("FindByPrimaryKey"); // same as previous 'finder' daSpec
    daSpec.setInputRecordName("FindByPrimaryKey");
    daSpec.setOptimistic(false);
    daSpec.setType(8);
    daSpec.setQueryScope(new String[] {"TravelRequestProcess120030101T120000EB"} );
    daSpec.setReadAccess(false);     
    daSpec.setAllowDuplicates(false);
    daSpec.setContainsDuplicates(false);
    daSpec.setSingleResult(true);
    daSpec.setExtractor(new WholeRowExtractor(getExtractor()));
    result.add (daSpec);

    return result; 
  }
}
