package com.ibm.wps.transformation.pagelaunching.model;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.content.CompositionMetrics;
import com.ibm.portal.content.ControlCompositionNode;
import com.ibm.portal.content.LayoutMetrics;
import com.ibm.wps.dynamicui.InternalTransientControl;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.entity.PortletEntity;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;


/**
 * TransientControlNode
 *
 * Implementation of ControlCompositionNode 
 */ 
 
public class TransientControlNode extends TransientNode implements InternalTransientControl, ControlCompositionNode, Serializable, PortletWindow
{
	/**
	 * Most PortletWindow methods here delegate to this window, so setPortletWindow must be called
	 * before getId, getCompositionId, getPortletEntity or getMarkups.
	 */
	private PortletWindow portletWindow = null;

	private LayoutMetrics metrics;
	
	private String templateName = null;

	private TransientSkin skin = null; 
	
	private List markups;

	private Localized localeInformation;

   private ObjectID baseControlID;
   private ObjectID basePortletEntityID;
   
	/**
	 * Constructor for TransientControlNode.
	 * 
	 * @param objectID ObjectID of the Node
	 * @param localeInformation
	 * @param baseControlID ObjectID of the base control
	 * @param basePortletEntityID ObjectID of the base portlet entity
	 */
	public TransientControlNode(ObjectID objectID, Localized localeInformation, ObjectID baseControlID, ObjectID basePortletEntityID)
	{
		super(objectID);
		this.localeInformation = localeInformation;
      this.baseControlID = baseControlID;
      this.basePortletEntityID = basePortletEntityID;
	}

	public CompositionMetrics getMetrics() throws ModelException, DataException {
		// The metrics passed to setLayoutMetrics must also implement CompositionMetrics; otherwise
		// this cast throws ClassCastException.
		return (CompositionMetrics)this.metrics;
	}
	
	public LayoutMetrics getLayoutMetrics() throws ModelException, DataException {
		return this.metrics;
	}
	
	public ListModel getMarkups() throws ModelException, DataException {

		// Markups are built once, from the content types of the portlet definition, and then
		// cached. supportsMarkup reads the cached list, so getMarkups must have run first.
		if (markups == null)
		{
			PortletEntity portletEntity = this.portletWindow.getPortletEntity();
			PortletDefinition portletDefinition = portletEntity.getPortletDefinition();
		
			this.markups = new ArrayList(30);
			for (Iterator iterator = portletDefinition.getContentTypeSet().iterator(); iterator.hasNext(); ) {
				
				ContentType contentType = (ContentType)iterator.next();
				this.markups.add(contentType.getContentType());
			}
		}
		return ListModelHelper.from(markups);
	}
	
	public ListModel getLocales() {
		if (this.localeInformation != null) {
			return this.localeInformation.getLocales();
		} else {
			return null;
		}
	}
	
	public String getTitle(Locale locale) {
		if (this.localeInformation != null) {
			return this.localeInformation.getTitle(locale);
		} else {
			return null;
		}
	}
	
	public String getDescription(Locale locale) {
       if (this.localeInformation != null) {
           return this.localeInformation.getDescription(locale);
       } else {
           return null;
       }
	}
	
	public boolean supportsMarkup(String markup) throws ModelException {
		return this.markups.contains(markup);
	}
	
	public boolean supportsMarkup(Markup markup) throws ModelException {
		// A Markup is compared by its toString value against the content type strings.
		return this.markups.contains(markup.toString());
	}
	
	public Skin getSkin() {
		return this.skin;
	}
	
	/**
	 * @return the name of the template
	 */
	public String getTemplateName() {
		return this.templateName;
	}
	
	/**
	 * Sets the PortletWindow
	 * 
	 * @param portletWindow
	 */
	public void setPortletWindow(PortletWindow portletWindow) {
		this.portletWindow = portletWindow;
	}
	
	/**
	 * Returns the PortletWindow
	 */
	public PortletWindow getPortletWindow() {
		return this.portletWindow;
	}

	/**
	 * Sets the name of the template
	 * 
	 * @param theTemplateName name of the template
	 */
	public void setTemplateName(String theTemplateName) {
		this.templateName = theTemplateName;		
	}

	/**
	 * Sets the LayoutMetrics for the TransientControl
	 * 
	 * @param theMetrics LayoutMetrics for the TransientControl
	 */
	public void setLayoutMetrics(LayoutMetrics theMetrics) {
		this.metrics = theMetrics;		
	}

	/**
	 * Sets the Skin for the TransientControl
	 * 
	 * @param theSkin the skin, which has to be a TransientSkin
	 */
	public void setSkin(Skin theSkin) {
		// Any skin that is not a TransientSkin throws ClassCastException. Null is accepted.
		this.skin = (TransientSkin)theSkin;
	}

	/**
	 * @return Returns the Id.
	 */
	public ObjectID getId() {
		return portletWindow.getId();
	}

	/**
	 * @return Returns the compositionId.
	 */
	public ObjectID getCompositionId() {
		return portletWindow.getCompositionId();
	}

	/**
	 * @return Returns the portletEntity.
	 */
	public PortletEntity getPortletEntity() {
		return portletWindow.getPortletEntity();
	}

	public org.apache.pluto.om.entity.PortletEntity getScopedPortletEntity(ObjectID scope) {
		return portletWindow.getScopedPortletEntity(scope);
	}

	/**
	 * @return Returns the portlet definition of the portletEntity.
	 */
	public PortletDefinition getPortletDefinition() {
		return portletWindow.getPortletDefinition();
	}

   /**
    * @return Returns the baseControlID.
    */
   public ObjectID getBaseObjectID() {
      // Returns the base control ID that was given to the constructor.
      return baseControlID;
   }
   
   
   /**
    * @return Returns the basePortletEntityID.
    */
   public ObjectID getBasePortletEntityID() {

       return basePortletEntityID;
   }
}
