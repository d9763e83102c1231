package com.ibm.wps.wpai.mediator.peoplesoft.schema;

import com.ibm.wps.mediator.InvalidMetaDataException;
import com.ibm.wps.mediator.emd.ExtendedMetaDataAnnotator;
import com.ibm.wps.wpai.mediator.peoplesoft.CollectionMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * This class is used to represent a peoplesoft collection as an emf object.
 *
 */
class CollectionEClassMaker extends CommonEClassMaker {

	private CollectionMetaData colmd;
	private EClass colClass;
	private EClass parentClass;
	private EReference oppRef;

	/**
	 * The back reference is named with this prefix plus the containment reference name; for
	 * example, "items" gives "oppRef_items".
	 */
	public static String OPP_REF_PREFIX = "oppRef_";
	
	/**
	 * For the given peoplesoft collection, colmd, this constructor creates an emf class and adds it the given package.
	 * For each sub-property in the peoplesoft collection this will be represented as an EAttribute
	 * For each sub-property in the peoplesoft collection which is itself a collection, this will be represented
	 * as a containment EReference.  This constructor is used recursively to produce the collection's containment EReferences.
	 * In addition to the containment references, an opposite EReference is created to go from the contained
	 * objects back to the object in which they are contained.
	 * @param colmd the peoplesoft collection meta data
	 * @param pkg the emf package to add the generated class to
	 * @param parentClass the generated class of the enclosing peoplesoft collection.  The generated opposite reference refers to this class
	 * @param oppRef the containment reference from the enclosing peoplesoft collection class to this collection class.
	 */
	CollectionEClassMaker(CollectionMetaData colmd,EPackage pkg,EClass parentClass,EReference oppRef,ExtendedMetaDataAnnotator emdAnn ) throws InvalidMetaDataException {
	    super(pkg);
	    this.colmd = colmd;
	    this.parentClass = parentClass;
	    this.oppRef = oppRef;
	    this.emdAnn = emdAnn;
	    
	    if (colmd == null)
	        throw new InvalidMetaDataException("No collection specified.");
	    
	    if (colmd.getName()==null)
	        throw new InvalidMetaDataException("Component interface specified has no name.");
	    
	    // oppRef must not be null. Its target type is the class filled here, which the caller
	    // created.
	    colClass = (EClass)oppRef.getEType();
	    EReference oppReference = featFac.createEReference(colClass,
	            CollectionEClassMaker.OPP_REF_PREFIX+oppRef.getName(),parentClass,false,true,false);
	    oppReference.setEOpposite(oppRef);
	    oppRef.setEOpposite(oppReference);
	    EList colList = colmd.getProperties();

	    try {
		    // An empty collection fails here. processCollectionProperty then removes the child
		    // class from the package.
		    if (colList == null || colList.size() == 0)
	            throw new InvalidMetaDataException("Collection specified has no properties.");
		    
	        //Iterate over sub-properties
	        for (int j=0;j<colList.size();j++) {
	            PropertyMetaData pit = (PropertyMetaData)colList.get(j);
	            if (pit.isCollection()) {//this will get handled recursively
	                processCollectionProperty(colClass,pit);
	            }else {
	                // Simple properties inside a collection are always included, even inactive
	                // ones.
	                processSimpleProperty(colClass,pit,true);
	            }
	        }
	    }
	    catch (InvalidMetaDataException ime) {
	    	throw ime;
	    }
	}
	
	/**
	 * This returns the generated emf class
	 * @return the generated emf class
	 */
	public EClass getEClass() { return colClass; }

	/**
	 * This generates a containment reference and the child collection class which are appended to the parent class.
	 * This method performs an error check to verify that the property has a name.
	 * @param pc the class of the collection to which the containment reference is added
	 * @param pmd the sub-collection-property for which the class and reference are created
	 */
	private void processCollectionProperty(EClass pc,PropertyMetaData pmd) throws InvalidMetaDataException {

	    // The collection property must have an emf name. The class and reference themselves are
	    // named from the nested collection metadata.
	    if (pmd.getEmfName()==null)
	        throw new InvalidMetaDataException("Collection property has no name.");

	    CollectionMetaData colmd = pmd.getCollectionMetaData();

	    EClass ec = ecfac.createEClass();
	    ec.setName(colmd.getEmfName());
	    //Add class to package
	    pc.getEPackage().getEClassifiers().add(ec);

	    try {
	        EReference tReference = featFac.createEReference(pc,colmd.getEmfName(),ec,true,
	                pmd.isRequired(),true);
	        //generate children
	        new CollectionEClassMaker(colmd,pkg,pc,tReference,emdAnn);
	    }
	    catch(InvalidMetaDataException ime) {
	        // A failure anywhere in the subtree takes the child class out of the package again and
	        // passes the error on.
	        pkg.getEClassifiers().remove(ec);
	        throw ime;
	    }
	}
}
