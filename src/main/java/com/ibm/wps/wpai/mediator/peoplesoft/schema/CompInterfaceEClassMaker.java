/*
 * Builds the EMF class for a component interface and adds it to the given package. It turns each
 * active simple property into an attribute through the shared CommonEClassMaker logic, and each
 * active collection property into its own class. That class is filled by CollectionEClassMaker and
 * reached through a reference from the parent. If any property fails, the component interface
 * class is removed from the package again before the exception propagates.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

class CompInterfaceEClassMaker extends CommonEClassMaker
{
    private ComponentInterfaceMetaData cimd;
    private EClass ciClass;
    
    CompInterfaceEClassMaker(ComponentInterfaceMetaData cimd, EPackage ep) throws InvalidMetaDataException
    {
        super(ep);
        this.cimd = cimd;
        
        if (cimd == null) throw new InvalidMetaDataException("No component interface specified.");
        
        if (cimd.getName() == null) throw new InvalidMetaDataException("Component interface specified has no name.");
	
	    // The class is named by the EMF name, although only getName() was checked for null above.
	    ciClass = ecfac.createEClass();
        ciClass.setName(cimd.getEmfName());
        // The class is registered in the package before its properties are processed, so the
        // collection classes and references built below can refer to it.
        ep.getEClassifiers().add(ciClass);
	      
	    EList properties = cimd.getProperties();
        try {
            if (properties == null || properties.size() == 0) throw new InvalidMetaDataException("Component interface specified has no properties.");
            
	        for (int i = 0; i < properties.size(); ++i) {
	            PropertyMetaData pmd = (PropertyMetaData)properties.get(i);
	            // The two-argument processSimpleProperty is used, so inactive simple properties
	            // are left out of the component interface class.
	            if (pmd.isCollection()) processCollectionProperty(ciClass, ep, pmd);
	            else processSimpleProperty(ciClass, pmd);
	        }
        }
        catch (InvalidMetaDataException e) {
            // Remove the class already added to the package
	        // the ep.getEfactoryinstance().delete() does NOT delete it
            ep.getEClassifiers().remove(ciClass); 
            // Throw the exception up.
            throw e;
        }
    }
    
    public EClass getEClass()
    {
        return ciClass;
    }
    
    private void processCollectionProperty(EClass ec, EPackage ep, PropertyMetaData pmd) throws InvalidMetaDataException
    {
        // Inactive collection properties are skipped here, unlike nested collections inside
        // CollectionEClassMaker.
        if (!pmd.isActive()) return;
        
        if (pmd.getEmfName() == null) throw new InvalidMetaDataException("Collection property has no name.");
        
        CollectionMetaData colmd = pmd.getCollectionMetaData();
        EClass colClass = ecfac.createEClass();
        colClass.setName(colmd.getEmfName());
        // The collection class is added to the parent's package before the reference to it is
        // created. The catch below removes it if the reference or the collection's contents fail.
        ec.getEPackage().getEClassifiers().add(colClass);
        
        EReference r;
        try {
            // Create reference in parent to this collection
            r = featFac.createEReference(ec,colmd.getEmfName(),colClass,true,pmd.isRequired(),true);
            new CollectionEClassMaker(colmd, ep, ec, r, emdAnn);
        }
        catch (InvalidMetaDataException e) {
            // Remove the class already added to the package
            // the ep.getEfactoryinstance().delete() does NOT delete it
            ep.getEClassifiers().remove(colClass); 
            // Throw the exception up.
            throw e;
        } 
    }
}
