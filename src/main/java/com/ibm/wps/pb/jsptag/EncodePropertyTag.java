package com.ibm.wps.pb.jsptag;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.property.PropertyValueImpl;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.pb.service.PropertyBrokerServiceExtended;
import com.ibm.wps.pb.service.PropertyBrokerServiceInternal;

import java.io.IOException;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletServiceNotFoundException;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;

/**
 * Tag handler that builds one source PropertyValue. The value comes from its own attributes or
 * from an enclosing PropertySharingTag. The handler either hands the value to an enclosing
 * EncodePropertiesTag or writes the action trigger markup for it.
 */
public class EncodePropertyTag extends TagSupport
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /*************************************************************************
    * properties for this class                                              *
    ************************************************************************/

    // Property fieldType. Must be represented and handled using supported high-level types.
    private String fieldType;

    // PropertyVlaue namespace URI for the propertyValue
    private String namespaceURI;

    // Flag to generate or suppress markup when the tag is nested within an EncodeProperties tag.
    private boolean generateMarkupWhenNested;

    // PropertyBrokerServiceInternal Object used by this intance for property broker calls
    private PropertyBrokerServiceInternal pbService;

    // Source value for the property. This might be taken from an enclosing PropertySharingTag or from the 'value' attribute of the tag.
    private String srcValue;

    // Property broadcast attribute to state whether or not this property should be broadcast or not.
    private boolean broadcast = false;

    // Allow or disallow component pass back data on a input field of the same type
    private boolean matchOnSelf = true;

    // Markup (html) to write out to the client
    private String markup;

    // The value of the tag attribute name
    private String name;

    // The value of the tag attribute classname
    private String classname;

    /*************************************************************************
    * static variables                                                       *
    ************************************************************************/

    // Get logger
    private static Logger log = LogManager.getLogManager().getLogger( EncodePropertyTag.class );

    /*************************************************************************
    * public methods                                                         *
    ************************************************************************/

    /**
     * This is the TagHandler for tag 'encodeProperty'.
    **/
    public EncodePropertyTag() {
    }

    /**
     * This is the call-back method that lets us know attribute 'fieldType' is specified.
     */
    public void setType( String ftype )
    {
	this.fieldType = ftype;
    }

    /**
     * This is the call-back method that lets us know attribute 'name' is specified.
     */
    public void setName( String paramName )
    {
	this.name = paramName;
    }

    /**
     * This is the call-back method that lets us know attribute 'classname' is specified.
     */
    public void setClassname( String classNameParam )
    {
	this.classname = classNameParam;
    }

    /**
     * This is the call-back method that lets us know attribute 'namespace' is specified.
     */
    public void setNamespace( String pnamespace )
    {
	this.namespaceURI = pnamespace;
    }

    /**
     * This is the call-back method that lets us know attribute 'value' is specified.
     */
    public void setValue( String pvalue )
    {
	this.srcValue = pvalue;
    }

    /**
     * This is the call-back method that lets us know attribute 'generateMarkupWhenNested' is specified.
     */
    public void setGenerateMarkupWhenNested( String gm )
    {
        // Only "true", ignoring case, turns this on; any other value, or none, leaves it false.
        this.generateMarkupWhenNested = new Boolean(gm).booleanValue();
    }

   /**
     * This is the call-back method that lets us know attribute 'broadcast' is specified.
     */
    public void setBroadcast(String pbroadcast)
    {
	broadcast = new Boolean(pbroadcast).booleanValue();
    }

    /**
     * This is the call-back method that lets us know attribute 'matchOnSelf' is specified.
     */
    public void setMatchOnSelf(String pmatchOnSelf)
    {
	matchOnSelf = new Boolean(pmatchOnSelf).booleanValue();
    }

    /**
     * Process portlet doStartTag. Builds the source PropertyValue and either hands it to an
     * enclosing EncodeProperties tag or writes the markup generated for it.
     */
    public int doStartTag()
    {
	// Get PortletRequest,PortletResponse and PortletConfig object
	PortletRequest portletRequest = (PortletRequest) super.pageContext.getAttribute("portletRequest");
	PortletResponse portletResponse = (PortletResponse) super.pageContext.getAttribute("portletResponse");
	PortletConfig internalPortletConfig = (PortletConfig) pageContext.getAttribute("portletConfig");

	// Get an instance of the current PropertySharingTag class.
	PropertySharingTag enclosingPropertySharingTag = null;

	// Fetch Property source value from the enclosing tag or the tag attribute value
	if ( srcValue == null ) {
	    // The enclosing tag is consulted only when the value attribute is absent, so the attribute
	    // always wins. If neither source exists, a message is logged and the property is still
	    // built with a null value.
	    enclosingPropertySharingTag = (PropertySharingTag)findAncestorWithClass( this, PropertySharingTag.class );
	    if ( enclosingPropertySharingTag != null ) {
	        srcValue = enclosingPropertySharingTag.getValue();
		if ( log.isLogging( 111 ) )
		    log.text( 111, "doStartTag", new StringBuffer().append("Enclosing tag found: value is : ").append(srcValue).toString() );
	    }else {
		log.message( 100, "doStartTag", PropertyBrokerMessages.MISSING_PROPERTY_VALUE_0 );
	    }
	}

	if ( log.isLogging( 111 ) )
	    log.text( 111, "doStartTag", new StringBuffer().append("Tag body : ").append(srcValue).toString() );

	// If the service lookup fails, no PropertyValue is built, so an enclosing EncodePropertiesTag
	// never receives one from this tag.
	try {
	    this.pbService = (PropertyBrokerServiceInternal) internalPortletConfig.getContext().getService(PropertyBrokerServiceInternal.class);
	}catch(PortletServiceNotFoundException exp){
	    log.message( 100, "doStartTag", PropertyBrokerMessages.SERVICE_NOT_FOUND_1, new Object[] {"PropertyBrokerServiceInternal"}, exp );
	    return SKIP_BODY;
	}catch(PortletServiceUnavailableException exp){
	    log.message( 100, "doStartTag", PropertyBrokerMessages.SERVICE_NOT_FOUND_1, new Object[] {"PropertyBrokerServiceInternal"}, exp );
	    return SKIP_BODY;
	}

	// Build a new source PropertyValue Object using data from this tag instance
	PropertyImpl property = new PropertyImpl();
	// Name is set only when given, while namespace and type are passed on even when null.
	if( name != null ) {property.setName(name);}
	PropertyValueImpl propertyValue = null;
	// If a setter rejects the data, the body is skipped and nothing is added to the enclosing tag.
	try {
	    property.setNamespace(namespaceURI);
	    property.setType(fieldType);
	    property.setDirection( 42 );
	    propertyValue = new PropertyValueImpl();
	    propertyValue.setValue(srcValue);
	    propertyValue.setProperty(property);
	}catch(InvalidPropertyException e){
	    log.message( 100, "encodePropertyTag", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"InvalidPropertyException"}, e );
	    return SKIP_BODY;
	}

	// Try to find the enclosing EncodeProperties tag handler object.
 	EncodePropertiesTag enclosingEncodePropertiesTag =(EncodePropertiesTag)findAncestorWithClass( this, EncodePropertiesTag.class );

	// In the case of of a ENCODE tag being nested, call the EncodeProperties tag handler
	// with the new PropertyValue object.
	if ( enclosingEncodePropertiesTag != null )
	{
	    // There is an enclosing EncodeProperties tag
	    enclosingEncodePropertiesTag.addProperty( propertyValue );

	    // When nested, the value is always added to the parent. This tag writes its own markup
	    // only when generateMarkupWhenNested is "true", so by default nested values appear only in
	    // the parent's combined control.
	    if( generateMarkupWhenNested ) {

		// Generate and write the action trigger markup for this property value.
		try {

		    // This single-value call takes the broadcast flag, while the parent's call passes
		    // caption and description instead.
		    writeMarkup( ((PropertyBrokerServiceExtended)pbService).generateActionTriggerControl(portletRequest, portletResponse, propertyValue, broadcast, matchOnSelf) );

		}catch( PropertyBrokerServiceException exp )
		{
		    log.message( 100, "doStartTag", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"PropertyBrokerServiceException"}, exp );
		    // By this point the value has already been added to the parent, so the parent still
		    // includes it even though this markup failed.
		    return SKIP_BODY;
		}
	    }

	}else {

		// Generate and write the action trigger markup for this property value.
		try {

		    // With no enclosing EncodeProperties tag, this is the only place the property is
		    // rendered.
		    writeMarkup( ((PropertyBrokerServiceExtended)pbService).generateActionTriggerControl(portletRequest, portletResponse, propertyValue, broadcast, matchOnSelf) );

		}catch( PropertyBrokerServiceException exp )
		{
			log.message( 100, "doStartTag", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"PropertyBrokerServiceException"}, exp );
			return SKIP_BODY;
		}
	}

        // The body is included only when every step above succeeded.
        return EVAL_BODY_INCLUDE;
    }

     /**
      * The handler may be reused by the container, so the attribute-backed fields are reset after
      * each use.
      */
     public int doEndTag() {

	// Clean up
	this.fieldType = null;
	this.namespaceURI = null;
	this.generateMarkupWhenNested = false;
	this.srcValue = null;
	this.broadcast = false;
	this.markup = null;
	this.name = null;
	this.classname = null;

	return EVAL_PAGE;
     }

    /*************************************************************************
    * private methods                                                        *
    ************************************************************************/

    /**
     * Write out markup
     */
    private int writeMarkup( String mark ) {

        try {

	    // A null result from the broker writes nothing.
	    if ( mark != null )
	    {
		JspWriter out = super.pageContext.getOut();
		if ( log.isLogging( 111 ) )
		    log.text( 111, "writeMarkup", new StringBuffer().append("Type : ").append( this.fieldType ).append("Src Value : ").append(this.srcValue).toString() );

		out.print( mark );
	    }

	}catch(IOException exp) {

		// A write failure is only logged, and the caller still continues and returns
		// EVAL_BODY_INCLUDE.
		log.message( 100, "writeMarkup", PropertyBrokerMessages.EXCEPTION_1, new Object[] {"IOException"}, exp );
	}

	return SKIP_BODY;
    }
} // End class EncodePropertyTag
