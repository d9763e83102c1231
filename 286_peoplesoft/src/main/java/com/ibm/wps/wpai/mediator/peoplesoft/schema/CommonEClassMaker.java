package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;

/**
 * This class is represents the common EPackage to which classes are added as well as the corresponding emf and emd factories.
 * This package should be considered read-only.
 *
 */
class CommonEClassMaker {

	/**
	 * Shared singletons. A subclass may replace emdAnn, as CollectionEClassMaker does.
	 */
	protected EcoreFactory ecfac = EcoreFactory.eINSTANCE;
	protected EMDFactory featFac = EMDFactory.INSTANCE;
	protected ExtendedMetaDataAnnotator emdAnn = ExtendedMetaDataAnnotator.INSTANCE;
	protected EPackage pkg;
	
	protected CommonEClassMaker(EPackage pkg) {
	    this.pkg=pkg;
	}

	/**
	 * This method processes a simple (not collection) property.  The information found in the property metadata is used
	 * to build an EAttribute.
	 * Only active properties are included.  This allows the user to unclude the property in the CFG file,
	 * but deactivate it in the retrieveable database.  It also allows the retrieveable database to be refreshed independent of
	 * the CFG file.
	 * This method performs an error check to verify that the property has a name.
	 * @param pc the class to add the new feature to
	 * @param pit the simple property for which the attribute is created
	 */	    
	protected void processSimpleProperty(EClass pc,PropertyMetaData pit) throws InvalidMetaDataException {
	    // The one-argument form always skips inactive properties.
	    processSimpleProperty(pc,pit,false);
	}
	
	/**
	 * This method processes a simple (not collection) property.  The information found in the property metadata is used
	 * to build an EAttribute.
	 * Only active properties are included unless forceInactive is set.  This allows the user to unclude the property in the CFG file,
	 * but deactivate it in the retrieveable database.  It also allows the retrieveable database to be refreshed independent of
	 * the CFG file.
	 * This method performs an error check to verify that the property has a name.
	 * @param pc the class to add the new feature to
	 * @param pit the simple property for which the attribute is created
	 * @param forceInactive set to true to include the property even if it is inactive
	 */	    
	protected void processSimpleProperty(EClass pc,PropertyMetaData pit,boolean forceInactive) throws InvalidMetaDataException {
	    String name;
	    
	    //Don't add if it is inactive
	    if (!forceInactive && !pit.isActive())
	        return;
	    
	    // The active filter runs before this check, so an inactive property without a name raises
	    // no error.
	    if ((name=pit.getEmfName())==null)
	        throw new InvalidMetaDataException("Property has no name.");

	    EAttribute att = featFac.createEAttribute(pc,name);
	    emdAnn.setIsPrimaryKey(att,pit.isGetKey());
	    emdAnn.setIsKey(att,pit.isKey());
	    emdAnn.setIsCalculated(att,pit.isCalculated());
	    
	    // The prompt table, translate table and yes/no flags are checked independently. If both
	    // translate and yes/no apply, the yes/no values are set last and take effect.
	    if (pit.isPromptTable()) {
	        emdAnn.setIsFixedChoice(att,true);
	        //use name if no hint supplied
	        String cmdHint = pit.getPromptTableMetaData().getPromptTableCommandHint();
	        // Without a command hint, the prompt table name is used. The command namespace is this
	        // package's namespace URI.
	        if (cmdHint == null)
	            cmdHint = pit.getPromptTableMetaData().getPromptTableName();
	        emdAnn.setIsFixedChoiceSpecifiedAsCommand(att,true);
	        emdAnn.setFixedChoiceCommand(att,cmdHint);
	        emdAnn.setFixedChoiceCommandNamespace(att,pkg.getNsURI());
	    }
	    if (pit.isTranslateTable()) {
	    	emdAnn.setIsFixedChoice(att,true);
	    	// Keys and values must be Strings or the casts throw ClassCastException. Properties
	    	// rejects null values with NullPointerException.
	    	Map translatesMap = pit.getTranslateTableMetaData().getTranslateFieldData().map();
	    	Properties fixedChoiceMap = new Properties();
	    	Iterator keys = translatesMap.keySet().iterator();
	    	while (keys.hasNext()) {
	    		String key = (String)keys.next();
	    		String value = (String)translatesMap.get(key);
	    		fixedChoiceMap.setProperty(key,value);
	    	}
	    	emdAnn.setFixedChoiceValues(att,fixedChoiceMap);
	    }
	    if (pit.isYesNo()) {
	    	emdAnn.setIsFixedChoice(att,true);
	    	Properties fixedChoiceMap = new Properties();
	    	// Each display label maps to the stored code: "Yes" to "Y", "No" to "N".
	    	fixedChoiceMap.setProperty("Yes","Y");
	    	fixedChoiceMap.setProperty("No","N");
	    	emdAnn.setFixedChoiceValues(att,fixedChoiceMap);
	    }
	    	    
	    emdAnn.setIsReadonly(att,pit.isReadonly());

	    att.setEType(pit.getType().getEType());
	    att.setDefaultValueLiteral(pit.getDefaultValueLiteral());
	    // A required property gets lower bound 1, otherwise 0. The upper bound keeps its default.
	    if (pit.isRequired())
	        att.setLowerBound(1);
	    else
	        att.setLowerBound(0);
	}
	
	/**
	 * This method adds an EReference, "wpai_internal_defaults" to the given EClass, ec.
	 * This class contains attributes for all the attributes of ec with defaults applied to the values.
	 * It is useful as a provides the WESB framework with default value when getting an empty instance of the mediator.
	 * @param ec class to add the defaults class to
	 */
    protected void addDefaultsTreeClasses(EPackage ep,EClass ec) {
        // Create the containment reference
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName("wpai_internal_defaults");
        reference.setLowerBound(0);
        reference.setUpperBound(1);
        reference.setContainment(true);
        reference.setResolveProxies(false);
        // ec must already be in ep under its own name, since createDefaultClassTree looks it up
        // there.
        reference.setEType(createDefaultClassTree(ep,ec.getName()));
           
        // Add the new reference to the class
        ec.getEStructuralFeatures().add(reference);
    } 

    /**
     * Builds "wpai_defaults_" plus className, mirroring that class's features; for example,
     * "Order" gives "wpai_defaults_Order". An existing class of that name is reused, so a class
     * shared by several references is built once.
     */
    private EClass createDefaultClassTree(EPackage ep,String className) {
        EClass existingClass = (EClass)ep.getEClassifier(className);
        String newName = "wpai_defaults_"+className;
        EClass newClass = (EClass)ep.getEClassifier(newName);
        if (newClass==null) {
            newClass = EcoreFactory.eINSTANCE.createEClass();
            newClass.setName(newName);
            // The new class is registered before its features are copied. A reference chain that
            // leads back to this class then finds it instead of recursing without end.
            ep.getEClassifiers().add(newClass);
            List eList = existingClass.getEStructuralFeatures();
            for (int i = 0;i<eList.size();i++) {
                EStructuralFeature acur = (EStructuralFeature)eList.get(i);
                if (acur instanceof EAttribute) {
                    EAttribute eCloneAtt = cloneAttr((EAttribute)acur);
                    newClass.getEStructuralFeatures().add(eCloneAtt);
                }else if (((EReference)acur).isContainment()) {
                    // Only containment references are mirrored; back references to a parent are
                    // skipped. The clone points at the defaults tree of the referenced class.
                    EReference eCurRef = (EReference)acur;
                    EClass eCurRefClass = (EClass)eCurRef.getEType();
                    EClass eCurRefClassDefaultTree = createDefaultClassTree(ep,eCurRefClass.getName());
                    EReference eCloneRef = cloneRef(eCurRef);
                    eCloneRef.setEType(eCurRefClassDefaultTree);
                    newClass.getEStructuralFeatures().add(eCloneRef);
                }
            }
        }
        return newClass;
    }

    private EAttribute cloneAttr(EAttribute theAtt) {
        // Only the name and type are copied; bounds, default values and annotations are not.
        EAttribute newAtt = EcoreFactory.eINSTANCE.createEAttribute();
        newAtt.setName(theAtt.getName());
        newAtt.setEType(theAtt.getEType());
        return newAtt;
    }

    private EReference cloneRef(EReference theRef) {
        EReference newRef = EcoreFactory.eINSTANCE.createEReference();
        newRef.setName(theRef.getName());
        // Every cloned reference is a single, required containment, whatever the bounds of the
        // source reference.
        newRef.setLowerBound(1);
        newRef.setUpperBound(1);
        newRef.setContainment(true);
        newRef.setResolveProxies(false);
        return newRef;
    }

}
