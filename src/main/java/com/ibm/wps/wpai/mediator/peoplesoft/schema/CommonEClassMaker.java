/*
 * Holds the shared EMF helpers and the target package that the component interface and collection
 * class makers use. processSimpleProperty turns one property's metadata into an attribute, adding
 * extended metadata for keys, calculated and read-only flags, and fixed choice lists from prompt
 * tables, translate tables or yes/no fields. addDefaultsTreeClasses attaches a parallel
 * "wpai_defaults_" class tree that mirrors a class's attributes and containment references. That
 * tree is built recursively by name lookups in the package.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.EMDFactory;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;

class CommonEClassMaker
{
    protected EcoreFactory ecfac = EcoreFactory.eINSTANCE;
    protected EMDFactory featFac = EMDFactory.INSTANCE;
    protected ExtendedMetaDataAnnotator emdAnn = ExtendedMetaDataAnnotator.INSTANCE;
    protected EPackage pkg;
    
    protected CommonEClassMaker(EPackage pkg)
    {
        this.pkg = pkg;
    }
    
    protected void processSimpleProperty(EClass ec, PropertyMetaData pmd) throws InvalidMetaDataException
    {
        processSimpleProperty(ec, pmd, false);
    }
    
    protected void processSimpleProperty(EClass ec, PropertyMetaData pmd, boolean processInactive) throws InvalidMetaDataException
    {
        // Inactive properties become attributes only when the caller asks for them; the
        // two-argument overload always skips them.
        if (!processInactive && !pmd.isActive()) return;
        
        String prop = pmd.getEmfName();
        if (prop == null) throw new InvalidMetaDataException("Property has no name.");
        
        EAttribute a = featFac.createEAttribute(ec,prop);
        
        emdAnn.setIsPrimaryKey(a,pmd.isGetKey());			// Mark the attribute as a getkey
        emdAnn.setIsKey(a,pmd.isKey()); 					// Mark the attribute as a key - not getkey
        emdAnn.setIsCalculated(a,pmd.isCalculated());
        
        if (pmd.isPromptTable()) {
            emdAnn.setIsFixedChoice(a,true); 				// Mark the attribute as having a fixed choice list
            
            // The table name is used if the hint is not available
            String command = pmd.getPromptTableMetaData().getPromptTableCommandHint();
            if (command == null) command = pmd.getPromptTableMetaData().getPromptTableName();
            
            emdAnn.setIsFixedChoiceSpecifiedAsCommand(a,true);	// Mark the choice as specified through an enumeration command instead of property choices
            emdAnn.setFixedChoiceCommand(a,command);			// Set the command name
            emdAnn.setFixedChoiceCommandNamespace(a,pkg.getNsURI()); // Set the namespace in which the command lives
        }
        
        if (pmd.isTranslateTable()) {
            emdAnn.setIsFixedChoice(a,true); 				// Mark the attribute as having a fixed choice list
            
            // Create property list for choice list
            Map m = pmd.getTranslateTableMetaData().getTranslateFieldData().map();
            // The translate table map is copied into a Properties object, one entry per field
            // value. Its keys and values are cast to String.
            Properties props = new Properties();
            Set keys = m.keySet();
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                String key = (String)it.next();
                String value = (String)m.get(key);
                props.setProperty(key,value);
            }
            
            emdAnn.setFixedChoiceValues(a,props);
        }
        
        if (pmd.isYesNo()) {
            emdAnn.setIsFixedChoice(a,true); 	// Mark the attribute as having a fixed choice list
            
            // Populate property list with Y and N
            Properties props = new Properties();
            // A yes/no property gets a fixed choice list with two entries, Yes mapped to Y and No
            // mapped to N.
            props.setProperty("Yes","Y");
            props.setProperty("No","N");
            
            emdAnn.setFixedChoiceValues(a,props);
        }
        
        emdAnn.setIsReadonly(a,pmd.isReadonly());

        a.setEType(pmd.getType().getEType());
        a.setDefaultValueLiteral(pmd.getDefaultValueLiteral());
        // Required properties get a lower bound of 1 and all others 0. The upper bound is not set
        // here.
        if (pmd.isRequired()) a.setLowerBound(1);
        else a.setLowerBound(0);
    }
    
    /**
     * Adds to ec an optional, single, containment reference named wpai_internal_defaults. Its type
     * is the defaults class for ec, built by createDefaultClassTree. ec must already be registered
     * in pkg under its own name, because that lookup goes by name.
     */
    protected void addDefaultsTreeClasses(EPackage pkg, EClass ec) {
		EReference defaultsTree = EcoreFactory.eINSTANCE.createEReference();
		defaultsTree.setName("wpai_internal_defaults");
		defaultsTree.setLowerBound(0);
		defaultsTree.setUpperBound(1);
		defaultsTree.setContainment(true);
		defaultsTree.setResolveProxies(false);
		defaultsTree.setEType(createDefaultClassTree(pkg, ec.getName()));
		ec.getEStructuralFeatures().add(defaultsTree);
	}

	/**
	 * For a class named Order that has attribute id and containment reference lines to Line, which
	 * has attribute qty, this builds wpai_defaults_Order{id, lines: wpai_defaults_Line{qty}}.
	 */
	private EClass createDefaultClassTree(EPackage pkg, String eClassName) {
		EClass ec = (EClass)pkg.getEClassifier(eClassName);
		String defEClassName = "wpai_defaults_" + eClassName;
		EClass defClass = (EClass)pkg.getEClassifier(defEClassName);
		// An existing defaults class is reused as it is. The new class is added to the package
		// before its features are walked, so a containment cycle that leads back to this name
		// finds it and stops recursing.
		if (defClass == null) {
		    defClass = EcoreFactory.eINSTANCE.createEClass();
			defClass.setName(defEClassName);
			pkg.getEClassifiers().add(defClass);

		    List features = ec.getEStructuralFeatures();
		    for (int i = 0; i < features.size(); i++) {
		        EStructuralFeature feature = (EStructuralFeature)features.get(i);
		        if (feature instanceof EAttribute) {
	                EAttribute defAttr = cloneAttr((EAttribute)feature);
	                defClass.getEStructuralFeatures().add(defAttr);
		        } else if (((EReference)feature).isContainment()) {
		            // Only containment references are mirrored; other references, such as back
		            // references to a parent, are skipped.
		            EClass referredClass = (EClass)feature.getEType();
		            EClass defRefClass = createDefaultClassTree(pkg, referredClass.getName());
		            EReference defReference = cloneRef((EReference)feature);
		            defReference.setEType(defRefClass);
		            defClass.getEStructuralFeatures().add(defReference);
		        }
		    }
		}
		return defClass;
	}

	/**
	 * Only the name and type are copied. Bounds, default value and annotations on the source
	 * attribute are not carried over.
	 */
	private EAttribute cloneAttr(EAttribute f) {
		EAttribute feature = EcoreFactory.eINSTANCE.createEAttribute();
		feature.setName(f.getName());
		feature.setEType(f.getEType());
		return feature;
	}

	private EReference cloneRef(EReference r) {
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		reference.setName(r.getName());
		// Every mirrored reference is single and required, whatever the source reference's bounds.
		// Its type is left unset for the caller to point at the matching defaults class.
		reference.setLowerBound(1);
		reference.setUpperBound(1);
		reference.setContainment(true);
		reference.setResolveProxies(false);
		return reference;
	}
}
