/*
 * Holds one resource property used by a rule: bean name, property name, logical and Java property
 * types, the ID of the context that owns the property, and a resource collection. It copies these
 * to and from attributes of a DOM element. initializeFromDOM reads every attribute, and DOM
 * getAttribute gives an empty string for one that is absent. generateContentsToDOM writes only
 * non-empty fields, so an empty field stays empty after a round trip. hasData, isBeanPropertyValid
 * and isValid judge how fully the fields are set. getEvaluationPropertyType turns the property
 * name into a content resource type string, falling back to the Java type.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import org.w3c.dom.Element;

/**
 * <p>This class describes a resource property that is referenced by a rule.
 * </p>
 */
public class Resource extends RuleArtifact implements IAttributeStatement, IExpression {

	// External data elements

	// CR Property types

    public static final String CMRESOURCE_NAME                  = "CmResource-name";
    /**
     * These values match the literal strings that getEvaluationPropertyType returns for the
     * corresponding property names.
     */
    public static final String CMRESOURCE_FOLDER            = "CmResource-folder";
    public static final String CMRESOURCE_CATEGORY              = "CmResource-Category";
    public static final String CMRESOURCE_WCMTEMPLATE = "CmResource-WcmTemplate";
    public static final String CMRESOURCE_LIBRARY = "CmResource-Library";
    public static final String CMRESOURCE_WCMSITE = "CmResource-WcmSite";
    public static final String CMRESOURCE_WCMSITEAREA = "CmResource-WcmSiteArea";
    public static final String CMRESOURCE_WCMSITEPATH = "CmResource-WcmSitePath";
    public static final String CMRESOURCE_TEXTSEARCH = "CmResource-textSearch";
    public static final String CMRESOURCE_LANGUAGE = "CmResource-Language";

	// Private storage

    /**
     * Bean name
     */
    protected String _beanName = null;

	/**
	 * Defines the desired property which is to be filtered - storage mechanism for value.
	 */
	protected String propertyName;
	
	/**
	 *  Defines whether the propertyName is of type "date".
	 */
	protected String propertyType;
	
	/**
	 *  Defines the java type of the propertyName.
	 */
	protected String propertyTypeJava;
	
	/**
	 *  ID of the context that has that property. (Proxy context)
	 */
	protected String pznContextId;
	
	public String getDefaultTagName() {
		return "resource";
	}
	
	/**
	 * Only non-null, non-empty fields are written. Attributes already on the element are never
	 * removed, so reusing an element can leave stale values.
	 */
	public void generateContentsToDOM(Element filter_element) {
            if(log.isEntryExitEnabled())
                log.entering(Resource.class.getName(), "generateContentsToDOM");
            String beanName = getBeanName();
            if(beanName != null && beanName.length() > 0)
                filter_element.setAttribute("beanName", beanName);
            if(propertyName != null && propertyName.length() > 0)
            filter_element.setAttribute("propertyName", propertyName);
            if(propertyType != null && propertyType.length() > 0)
            filter_element.setAttribute("propertyType", propertyType);
            if(propertyTypeJava != null && propertyTypeJava.length() > 0)
            filter_element.setAttribute("propertyTypeJava", propertyTypeJava);
            if(pznContextId != null && pznContextId.length() > 0)
            filter_element.setAttribute("pznContextId", pznContextId);
            if(resourceCollection != null && resourceCollection.length() > 0)
                filter_element.setAttribute("resourceCollection", resourceCollection);
	}
        
        public void initializeFromDOM(Element filter_element) {
            if(log.isEntryExitEnabled())
                log.entering(Resource.class.getName(), "initializeFromDOM");
            // For an absent attribute, getAttribute returns "" rather than null, so after this
            // method no field is null.
            String beanName = filter_element.getAttribute("beanName");
            // The bean name goes through the setter, while the other fields are assigned directly.
            setBeanName(beanName);
            propertyName = filter_element.getAttribute("propertyName");
            propertyType = filter_element.getAttribute("propertyType");
            propertyTypeJava = filter_element.getAttribute("propertyTypeJava");
            pznContextId = filter_element.getAttribute("pznContextId");
            resourceCollection = filter_element.getAttribute("resourceCollection");
            // The array is built only when debug logging is on, so the string concatenation costs
            // nothing otherwise.
            if(log.isDebugEnabled())
            {
                String debugData[] = new String[6];
                debugData[0] = "beanName: " + beanName;
                debugData[1] = "propertyName: " + propertyName;
                debugData[2] = "propertyType: " + propertyType;
                debugData[3] = "propertyTypeJava: " + propertyTypeJava;
                debugData[4] = "pznContextId: " + pznContextId;
                debugData[5] = "resourceCollection: " + resourceCollection;
                log.debug("initializeFromDOM", "initialized the following properties", ((Object []) (debugData)));
            }
            if(log.isEntryExitEnabled())
                log.exiting(Resource.class.getName(), "initializeFromDOM");
        }

        /**
	 *  Returns the bean name.
	 */
        public String getBeanName() {
                return _beanName;
        }
        
        public void setBeanName(String beanName)
        {
            _beanName = beanName;
        }
	
	/**
	 *  Returns the logical property name, i.e. title, author, or properties.
	 */
	public String getPropertyName() {
		return propertyName;
	}
	
	/**
	 *  Sets the logical property name, i.e. title, author, or properties,
	 *
	 */
	public void setPropertyName(String new_prop_name) {
		propertyName = new_prop_name;
	}
	
	/**
	 *  Returns the java type of the property name, or null if it is empty.
	 */
	public String getPropertyTypeJava() {
            // An empty Java type is reported as null, so callers only test for null; a null field
            // also stays null.
            if("".equals(propertyTypeJava))
                return null;
            else
		return propertyTypeJava;
	}
	
	/**
	 *  Sets the java type of the property name.
	 */
	public void setPropertyTypeJava(String new_prop_type_java) {
		propertyTypeJava = new_prop_type_java;
	}


	
	/**
	 *  Returns the logical property type. Defines whether the propertyName is of type "date".
	 */
	public String getPropertyType() {
		return propertyType;
	}
	
	/**
	 *  Sets the logical property type. Defines whether the propertyName is of type "date".
	 */
	public void setPropertyType(String new_prop_type) {
		propertyType = new_prop_type;
	}
	
	
	/**
	 *  Gets the context ID of the context that has the property (Proxy context).
	 */
	public String getPznContextId() {
		return pznContextId;
	}
	
	/**
	 *  Sets the context ID of the context that has the property (Proxy context).
	 */
	public void setPznContextId(String newId) {
		pznContextId = newId;
	}
	
	
	/*********************************************************************************************
	 * 		INTERFACE
	 *********************************************************************************************/

	
	// ------------------------------------------------
	// IAttributeStatement INTERFACE
	// ------------------------------------------------
	
	/**
	 * Determines if the current instance should be used within the filter; always false for a resource.
	 */
	public boolean isCurrentInstance()
	{
		return false;
	}

	
	// ------------------------------------------------
	// IExpression INTERFACE
	// ------------------------------------------------
	
	
	/**
	 * Indicates whether the bean and property are set, but not indicating
	 * whether the propertyTypeJava is set as well.
	 */
	public boolean isBeanPropertyValid() {

		if (log.isEntryExitEnabled())
			log.entering(Resource.class.getName(),"isBeanPropertyValid");
			
		// Valid only when both the bean name and the property name are non-empty; for example,
		// bean "user" with property "" gives false.
		boolean validityCheck = false;
		String beanChk = getBeanName();
		if (beanChk != null && !"".equals(beanChk))
			validityCheck = true;
		if (validityCheck && propertyName != null && !"".equals(propertyName))
		{
			validityCheck = true;
		}
		else
		{
			validityCheck = false;
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(Resource.class.getName(),"isBeanPropertyValid", Boolean.valueOf(validityCheck));
		}
		return validityCheck;
	
	}
	
	/**
	 * Returns boolean to show if this resource contains populated data.
	 */
	public boolean hasData()
	{

		if (log.isEntryExitEnabled()) {
			log.entering(Resource.class.getName(),"hasData");
		}

		// True if any one of five fields is non-empty. propertyType is not among them, so a
		// resource whose only value is propertyType "date" has no data.
		boolean dataValue = (getBeanName() != null && !getBeanName().equals("")) ||
							(propertyName != null && !propertyName.equals("")) ||
							(propertyTypeJava != null && !propertyTypeJava.equals("")) ||
							(pznContextId != null && !pznContextId.equals("")) ||
							(resourceCollection != null && !resourceCollection.equals(""));
		
		if (log.isEntryExitEnabled()) {
			log.exiting(Resource.class.getName(),"hasData", Boolean.valueOf(dataValue));
		}
		return dataValue;
	}
	
	
	/**
	 * Returns boolean to show if this attribute statement is valid to be used in a filter.
	 */
	public boolean isValid()
	{
		boolean validityCheck = false;

		if (log.isEntryExitEnabled()) {
			log.entering(Resource.class.getName(),"isValid");
		}

		// The first branch needs both bean and property set. The second accepts a "date" property
		// type with a non-empty Java type even without a bean. Because getPropertyTypeJava maps ""
		// to null, its null test also rejects an empty Java type. Example: bean "", propertyType
		// "date", propertyTypeJava "java.util.Date" gives true.
		validityCheck = 	
							(isBeanPropertyValid() && (getPropertyName() != null) && !"".equals(getPropertyName())) ||
							("date".equals(getPropertyType()) && 
							(getPropertyTypeJava() != null) && !"".equals(getPropertyTypeJava()));
		
		if (log.isEntryExitEnabled()) {
			log.exiting(Resource.class.getName(),"isValid", Boolean.valueOf(validityCheck));
		}
		return validityCheck;
	}

	
	/**
	 * A resource has no sub-expressions, so it is its own first atomic sub-expression.
	 */
	public IExpression getFirstAtomicSubExpression() {
		return this;
	}
	
	
	
	/**
	 * Resets all values used to describe this expression
	 */
	public void reset() {

		if (log.isEntryExitEnabled()) {
			log.entering(Resource.class.getName(),"reset");
		}

		// Fields are cleared to "" rather than null. Afterwards hasData and isValid are false,
		// getPropertyTypeJava is null and generateContentsToDOM writes no attributes.
		setBeanName("");
		setPropertyName("");
		setPropertyTypeJava("");
		setPropertyType("");
		setPznContextId("");
                setResourceCollection("");
	}

	/**
	 * Returns the resource collection of this resource.
	 */
 	public String getResourceCollection() {
		return this.resourceCollection;
	}
	
	public void setResourceCollection(String tmpResourceCollection) {
		resourceCollection = tmpResourceCollection;
	}
	/**
	 * Starts as null, like the fields declared above. It becomes "" after reset, or after
	 * initializeFromDOM reads an element that lacks the attribute.
	 */
	protected String resourceCollection;
        
        /**
         * Returns the evaluation property type for this resource.
         * @return evaluation property type, or null if none applies
         */
        public String getEvaluationPropertyType()
        {
         // The branches are tried in order and the first match wins. Each branch logs its exit
         // before the single return below.
         String returnValue = null;
         if(getPropertyName() == null)
         {
          if(log.isEntryExitEnabled())
              log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionOperands.class.getName(), "getEvaluationPropertyTypeJava", null);
          return null;
         } else
         if(getPropertyName().indexOf("folder") != -1)
         {
          // This is a substring test and runs first, so any name containing "folder" is treated as
          // a folder; for example, "parentfolderId" gives CmResource-folder even if it also
          // contains "nodeName".
          returnValue = "CmResource-folder";
          if(log.isEntryExitEnabled())
              log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionOperands.class.getName(), "getEvaluationPropertyTypeJava", returnValue);
         } else
         if(getPropertyName().indexOf("nodeName") != -1)
         {
          // Also a substring test, reached only when "folder" did not match; for example,
          // "jcr:nodeName" gives CmResource-name.
          returnValue = "CmResource-name";
          if(log.isEntryExitEnabled())
              log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionOperands.class.getName(), "getEvaluationPropertyTypeJava", returnValue);
         } else
         if(getPropertyName().equals("icm:textSearch"))
         {
          // From here on, the property name must match the string exactly, case included.
          returnValue = "CmResource-textSearch";
          if(log.isEntryExitEnabled())
              log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionOperands.class.getName(), "getEvaluationPropertyTypeJava", returnValue);
         } else
         if(getPropertyName().equals("ibmcontentwcm:authoringTemplateUuid"))
         {
          returnValue =  "CmResource-WcmTemplate";
              if(log.isEntryExitEnabled())
                  log.exiting(com.ibm.websphere.personalization.ui.rules.model.Resource.class.getName(), "getEvaluationPropertyType", "CmResource-WcmTemplate");
         } else
                 if(getPropertyName().equals("icm:categories"))
                 {
          returnValue =  "CmResource-Category";
              if(log.isEntryExitEnabled())
                  log.exiting(com.ibm.websphere.personalization.ui.rules.model.Resource.class.getName(), "getEvaluationPropertyType", "CmResource-Category");
         } else
                 if(getPropertyName().equals("ibmwcm_siteArea"))
                 {
          // Both "ibmwcm_siteArea" here and "CmResource-WcmSiteArea" below map to the same site
          // area type.
          returnValue =  "CmResource-WcmSiteArea";
              if(log.isEntryExitEnabled())
                  log.exiting(com.ibm.websphere.personalization.ui.rules.model.Resource.class.getName(), "getEvaluationPropertyType", "CmResource-WcmSiteArea");
         } else
                 if(getPropertyName().equals("CmResource-Library"))
                 {
          returnValue =  "CmResource-Library";
              if(log.isEntryExitEnabled())
                  log.exiting(com.ibm.websphere.personalization.ui.rules.model.Resource.class.getName(), "getEvaluationPropertyType", "CmResource-Library");
         } else
                 if(getPropertyName().equals("CmResource-WcmSiteArea"))
                 {
          returnValue =  "CmResource-WcmSiteArea";
              if(log.isEntryExitEnabled())
                  log.exiting(com.ibm.websphere.personalization.ui.rules.model.Resource.class.getName(), "getEvaluationPropertyType", "CmResource-WcmSiteArea");
         } else
                 if(getPropertyName().equals("CmResource-WcmSite"))
                 {
          returnValue =  "CmResource-WcmSite";
              if(log.isEntryExitEnabled())
                  log.exiting(com.ibm.websphere.personalization.ui.rules.model.Resource.class.getName(), "getEvaluationPropertyType", "CmResource-WcmSite");
         } else if(getPropertyName().equals("icm:language"))
         {
             returnValue =  "CmResource-Language";
              if(log.isEntryExitEnabled())
                  log.exiting(com.ibm.websphere.personalization.ui.rules.model.Resource.class.getName(), "getEvaluationPropertyType", "CmResource-Language");
         }
         else
         {
          // Names that match no branch fall back to the Java property type, so the result is null
          // when that type is empty or unset.
          returnValue = getPropertyTypeJava();
          if("".equals(returnValue))
              returnValue = null;
          if(log.isEntryExitEnabled())
              log.exiting(com.ibm.websphere.personalization.ui.rules.model.ActionOperands.class.getName(), "getEvaluationPropertyTypeJava", returnValue);
         }
         return returnValue;
        }

        /**
         * Prints the raw fields rather than the getters. A null field appears as "null", and an
         * empty Java type appears empty rather than as null.
         */
        public String toString()
        {
            // hashCode is the identity hash unless a superclass overrides it, so two resources
            // with equal fields can print differently.
            StringBuffer sbf = new StringBuffer();

            sbf.append("[Resource@");
            sbf.append(hashCode());
            sbf.append(" beanName=");
            sbf.append(getBeanName());
            sbf.append(" propertyName=");
            sbf.append(propertyName);
            sbf.append(" propertyType=");
            sbf.append(propertyType);
            sbf.append(" propertyTypeJava=");
            sbf.append(propertyTypeJava);
            sbf.append(" pznContextId=");
            sbf.append(pznContextId);
            sbf.append(" resourceCollection=");
            sbf.append(resourceCollection);
            sbf.append("]");

            return sbf.toString();
        }

    private static final Logger log;
    
    static
    {
        // One logger shared by all instances. The isEntryExitEnabled and isDebugEnabled checks
        // gate all of its output above.
        log = LogFactory.getLog(Resource.class);
    
    }
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. " +
                                                 "(C) Copyright Example Corp. - All Rights reserved.";

}
