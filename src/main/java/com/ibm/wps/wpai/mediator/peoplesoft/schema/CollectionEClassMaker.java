/*
 * Fills in the EMF class for one component interface collection, whose class and parent reference
 * the caller has already created. It links a back reference from the collection class to its
 * parent, then turns each collection property into an attribute or, for a nested collection, into
 * a further class and reference. Nested collections are handled by recursively constructing
 * another instance of this class, so a whole collection tree is built by constructors alone.
 */
package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

class CollectionEClassMaker extends CommonEClassMaker
{
    private CollectionMetaData colmd;
    private EClass colClass;
    private EClass parentClass;
    private EReference oppRef;
    
    /**
     * Prefix for the back reference's name: a parent reference named Items gets a back reference
     * named oppRef_Items.
     */
    public static String OPP_REF_PREFIX = "oppRef_";
    
    CollectionEClassMaker(CollectionMetaData colmd, EPackage ep, EClass parentClass, EReference oppRef, ExtendedMetaDataAnnotator emdAnn) throws InvalidMetaDataException
    {
        super(ep);
        this.colmd = colmd;
        this.parentClass = parentClass;
        this.oppRef = oppRef;
        // Replaces the inherited default annotator with the caller's, so the whole collection tree
        // uses one annotator.
        this.emdAnn = emdAnn;
        
        if (colmd == null) throw new InvalidMetaDataException("No collection specified.");
        
        if (colmd.getName() == null) throw new InvalidMetaDataException("Component interface specified has no name.");
	
	    // The collection class comes from the type of the parent's reference, so this maker never
	    // adds a class to the package itself. Each reference is set as the other's opposite, so
	    // the two stay paired.
	    colClass = (EClass)oppRef.getEType();
	    EReference r = featFac.createEReference(colClass,OPP_REF_PREFIX + oppRef.getName(),parentClass,false,true,false);
	    r.setEOpposite(oppRef);
	    oppRef.setEOpposite(r);
	      
	    EList properties = colmd.getProperties();
        try {
            if (properties == null || properties.size() == 0) throw new InvalidMetaDataException("Collection specified has no properties.");
            
	        for (int i = 0; i < properties.size(); ++i) {
	            PropertyMetaData pmd = (PropertyMetaData)properties.get(i);
	            // Simple properties are passed with processInactive set to true, so a collection
	            // keeps even its inactive properties. Nested collections are processed with no
	            // active check either.
	            if (pmd.isCollection()) processCollectionProperty(colClass, pmd);
	            else processSimpleProperty(colClass, pmd, true);
	        }
        }
        catch (InvalidMetaDataException e) {
            // Throw the exception up.
            throw e;
        }
    }
    
    public EClass getEClass()
    {
        return colClass;
    }
    
    private void processCollectionProperty(EClass ec, PropertyMetaData pmd) throws InvalidMetaDataException
    {
        if (pmd.getEmfName() == null) throw new InvalidMetaDataException("Collection property has no name.");
        
        CollectionMetaData colmd = pmd.getCollectionMetaData();
        EClass colClass = ecfac.createEClass();
        colClass.setName(colmd.getEmfName());
        ec.getEPackage().getEClassifiers().add(colClass);
        
        EReference r;
        try {
            // Create reference in parent to this collection
            r = featFac.createEReference(ec,colmd.getEmfName(),colClass,true,pmd.isRequired(),true);
            // The new maker is not kept. Its work is the attributes and references it adds to
            // colClass and the package.
            new CollectionEClassMaker(colmd, pkg, ec, r, emdAnn);
        }
        catch (InvalidMetaDataException e) {
            // Remove the class already added to the package
            // the ep.getEfactoryinstance().delete() does NOT delete it
            pkg.getEClassifiers().remove(colClass); 
            // Throw the exception up.
            throw e;
        } 
    }
}
