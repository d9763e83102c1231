package com.ibm.websphere.personalization.ui.tag;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

/**
 * Contains IPickerDescriptor implementations that are dedicated to Personalization picker views.
 * Simplifies picker configuration for developers using Personalization. 
 */
public class PersonalizationPickers
{
    public static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM, 5724S31, " +
        "\u00a9 Copyright IBM Corp. 2007 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with " +
        "IBM Corp.";            

	private PersonalizationPickers()
	{
	}	// no instances

	/**
	 * Rule Picker configuration. Use this picker to choose rules from the repository. Besides choosing a picker root, 
	 * the developer can also choose to show specific Personalization 
	 * rule types only, or to filter content rules by picker-specific selectors (output types; Personalization collection)
	 * 
	 */
	public static class Rules extends AbstractCommonPicker
	{
		private static final String TYPE_PROFILE = "profilers";
		private static final String TYPE_CONTENT = "contentRules";
		private static final String TYPE_CONTENT_RULES_AND_SPOTS = "contentRulesAndSpots";
		private static final String TYPE_ACTION = "actionRules";
		private static final String TYPE_USER_RESOURCE = "userRules";
		private static final String TYPE_NAVIGATION = "navigationRules";
		private static final String TYPE_PROFILE_AND_NAVIGATION = "profilersAndNavigationRules";
		
      	private String _ruleType = null;
      	private String _outputType = null;
      	private String _collectionUuid = null;

		/**
		 * Indicates that ONLY profile rules will be selectable with this picker.
		 */
		public void showProfilers()
		{
			// Changes only the rule type; an output type or collection UUID set earlier is kept
			// and still sent by apply.
			_ruleType = TYPE_PROFILE;
		}

		/**
		 * Indicates that all content rules will be shown (but only true content rules; navigation and component 
		 * supplement rules will be hidden).
		 */
		public void showAllContentRules()
		{
			_ruleType = TYPE_CONTENT;
		}

		/**
		 * Indicates that all content rules will be shown (including embedded rules). 
		 */
		public void showAllContentRulesAndSpots()
		{
			_ruleType = TYPE_CONTENT_RULES_AND_SPOTS;
		}

		/**
		 * Indicates that all navigation rules will be shown.
		 */
		public void showNavigationRules()
		{
			_ruleType = TYPE_NAVIGATION;
		}

		/**
		 * Indicates that profile AND navigation rules will be shown in the result tree.
		 */
		public void showProfilersAndNavigationRules()
		{
			_ruleType = TYPE_PROFILE_AND_NAVIGATION;
		}

		/**
		 * Shows content rules with a specific output type. Shows content rules only; navigation and component supplement rules will be hidden. 
		 * @param outputType Output type to filter out content rules.
		 */
		public void showContentRulesByOutputType(String outputType)
		{
			// The two filters exclude each other: each filter setter clears the other, so the last
			// call wins.
			_ruleType = TYPE_CONTENT;
			_outputType = outputType;
			_collectionUuid = null;
		}	
		/**
		 * Shows content rules with a resource collection. Shows content rules only; navigation and component supplement rules will be hidden. 
		 * @param collectionUuid UUID of the Personalization collection to filter out content rules.
		 */
		public void showContentRulesByCollectionUuid(String collectionUuid)
		{
			_ruleType = TYPE_CONTENT;
			_collectionUuid = collectionUuid;
			_outputType = null;
		}	

		/**
		 * Indicates that all action rules will be shown.
		 */
      	public void showActionRules()
      	{
      		_ruleType = TYPE_ACTION;
      	}

		/**
		 * Indicates that all user resource rules will be shown.
		 */
      	public void showUserResourceRules()
      	{
      		_ruleType = TYPE_USER_RESOURCE;
      	}

		/**
		 * super.apply runs first, so the common keys are written before the rule keys. Nothing
		 * rule-specific is written until a show method has set a rule type.
		 */
		public void apply(IContext context)
		{
			super.apply(context);
			if(_ruleType != null) {
				context.put("ruleType", _ruleType);				
				// An output type takes precedence over a collection UUID, and at most one of them
				// is sent.
				if(_outputType != null)
					context.put("outputType", _outputType);
				else if(_collectionUuid != null)
					context.put("collectionUuid", _collectionUuid);
			}
		}

		public String getPickerId()
		{
			return "pickRules";
		}

		public String toString()
		{
			StringBuffer sbf = new StringBuffer();
			sbf.append("[PersonalizationPickers.Rules@");
			// The identity hash names this instance independently of any hashCode override.
			sbf.append(System.identityHashCode(this));
			sbf.append(" ruleType=");
			sbf.append(_ruleType);
			sbf.append(" outputType=");
			sbf.append(_outputType);
			sbf.append(" collectionId=");
			sbf.append(_collectionUuid);
			sbf.append("]");
			return sbf.toString();
		}

		public String getObjectTypeName()
		{
			return "jcr/node#ibmpersonalization:rule";
		}

	}

	public static class Folders extends AbstractCommonPicker
	{

		public String getPickerId()
		{
			return "pickFolders";
		}

		public String getObjectTypeName()
		{
			return "jcr/node#icm:folder";
		}
	}

	public static class Collections extends AbstractCommonPicker
	{

		public String getPickerId()
		{
			return "pickCollections";
		}

		public String getObjectTypeName()
		{
			return "jcr/node#ibmpersonalization:resourceCollection";
		}
	}

   /**
    * Picker configuration for choosing Personalization content spots.
    * */
	public static class ContentSpots extends AbstractCommonPicker
	{

		public String getPickerId()
		{
			return "pickSpots";
		}

		public String getObjectTypeName()
		{
			return "jcr/node#ibmpersonalization:contentSpot";
		}

	}
	
   /**
    * Picker configuration for choosing content rules and content spots (pickRulesAndContentSpots).
    * */
	public static class RulesAndContentSpots extends AbstractCommonPicker
	{
		
		public void apply(IContext context)
		{
			super.apply(context);
			// Always restricts the picker to content rules; no setter changes this.
			context.put("ruleType","contentRules");
		}
		
		public String getPickerId()
		{
			return "pickRulesAndContentSpots";
		}

		public boolean allowDirectEdit() {
			return true;
		}

		public String getObjectTypeName() {
			// supports mixed types, so override to null
			return null;
		}

	}

	/**
	 * Picker configuration for choosing content selectors (pickContentSelector), restricted to content rules.
	 * */
	public static class ContentSelectors extends AbstractCommonPicker
	{
		
		public void apply(IContext context)
		{
			super.apply(context);
			context.put("ruleType","contentRules");
		}
		
		public String getPickerId()
		{
			return "pickContentSelector";
		}

		public boolean allowDirectEdit() {
			return false;
		}

		public String getObjectTypeName() {
			// supports mixed types, so override to null
			return null;
		}

	}

	public static class PreviewProfiles extends AbstractCommonPicker
	{

		public String getPickerId()
		{
			return "pickPreviewProfiles";
		}

		public String getObjectTypeName()
		{
			return "jcr/node#ibmpersonalization:previewProfile";
		}

	}

	public static class Groups extends AbstractCommonPicker
	{
		public String getPickerId()
		{
			return "pickGroups";
		}

		public boolean allowDirectEdit() {
			return false;
		}

		public String getObjectTypeName() {
			// supports mixed types, so override to null
			return null;
		}
	}

	public static class GenericPicker extends AbstractCommonPicker
	{

		private String id;
		
		/**
		 * The id is returned unchanged by getPickerId; it is not checked, so null gives a null
		 * picker id.
		 */
		public GenericPicker(String pickerId) {
			super();
			id = pickerId;
		}

		public String getPickerId()
		{
			return id;
		}

		public boolean allowDirectEdit() {
			return false;
		}

		public String getObjectTypeName() {
			// supports mixed types, so override to null
			return null;
		}
	}

	public static class EmbeddedRules extends AbstractCommonPicker
	{


		public String getObjectTypeName()
		{
			return null;
		}

		public void apply(IContext context)
		{
			super.apply(context);
			// Embedded-rule selection sends ruleType "select" rather than one of the Rules type
			// constants.
			context.put("ruleType", "select");
		}
		
		public String getPickerId()
		{
			return "embedRules";
		}

	}

	/**
	 * Provides a base implementation for IPickerDescriptor instances used to show Personalization-specific picker views. 
	 * This base class provides item hierarchy configuration methods.
	 */
	public static abstract class AbstractCommonPicker implements IPickerDescriptor
	{
        private static final Logger log = LogFactory.getLog(PersonalizationPickers.AbstractCommonPicker.class);

      	private String _workspaceName = null;
      	private String[] _selectedItems = null;
      	/**
      	 * apply never writes this flag; it is only read through isSelectionRequired.
      	 */
      	private boolean _selectionRequired = true;
      	private boolean _multiSelect = false;
      	private String _pickerRoot = null;
      	private boolean _orderImportant = false;
		
		/**
		 * Applies the configuration defined in this instance to the IContext object that will be used to show picker view. 
		 */
		public void apply(IContext context)
		{
			if(_workspaceName != null)
				context.put("cm.workspace",_workspaceName);
			if(_pickerRoot != null)
				context.put("rootid", _pickerRoot);
			if(_multiSelect)
				context.put("ms", String.valueOf(true));
			if(_orderImportant)
				context.put("ord",String.valueOf(true));
			if(_selectedItems != null)
				context.put("id", _selectedItems);
		}

      	/**
      	 * Defines the workspace context in which the picker view will show configuration information about 
      	 * the items it displays.
      	 */
		public void setWorkspaceName(String workspaceName)
		{
			_workspaceName = workspaceName;
		}

		/**
		 * Returns the configured workspace name.
		 */
		public String getWorkspaceName()
		{
			return _workspaceName;
		}

		/**
		 * Sets the object reference to mark as selected by the configured picker view.
		 */
		public void setSelectedItem(String item)
		{
			// Always a one-element array; a null item still yields an array, so apply writes "id".
			_selectedItems = new String[] { item };
		}

		/**
		 * Sets an array of object references to mark as selected by the configured picker view. 
		 * <b>Note:</b>This only applies if the picker is configured with multi-select enabled.
		 */
		public void setSelectedItems(String[] items)
		{
			// The array is kept as given, not copied, so later changes to it by the caller show up
			// in apply; null clears the selection.
			_selectedItems = items;
		}

		/**
		 * Indicates that an object selection is required in order to close the picker view.
		 * (Default behavior is selection required.) <br/>
		 * @param required <li/><code>true</code>: a selection is required. <li/><code>false</code>: a selection is not required.
		 */
		public void setSelectionRequired(boolean required)
		{
			_selectionRequired = required;
		}

		/**
		 * Returns the flag indicating whether the picker view is configured to require a selection.
		 * @return <li/><code>true</code>: a selection is required. <li/><code>false</code>: a selection is not required.
		 */

		public boolean isSelectionRequired()
		{
			return _selectionRequired;
		}

        /**
		 * Sets the UUID of the object that is considered the root object for picker view configuration.
		 * In a picker view, all moniker browsing actions will be clamped to objects that are deployed below the picker root object in the repository.
		 * @param rootUuid Object reference to mark as the picker root item.
		 */
		public void setPickerRootItem(String rootUuid)
		{
			_pickerRoot = rootUuid;
		}

		/**
		 * Returns the picker root object reference.
		 */
		public String getPickerRootItem()
		{
			return _pickerRoot;
		}

		/**
		 * Returns this picker's configuration setting for multiSelect.
		 * @return <li/><code>true</code>: multiSelect is enabled. <li/><code>false</code>: multiSelect is disabled (default).
		 */
		public boolean isMultiSelect()
		{
			return _multiSelect;
		}

		/**
		 * Indicates whether this picker should allow multiple objects to be selected simultaneously.
		 * @param multiSelect <li/><code>true</code>: multiSelect is enabled. <li/><code>false</code>: multiSelect is disabled (default).
		 */
		public void setMultiSelect(boolean multiSelect)
		{
			_multiSelect = multiSelect;
		}

        public boolean isOrderImportant(){
           return _orderImportant;
        }

        public void setOrderImportant(boolean order){
           _orderImportant = order;
        }

        
        /**
         * Subclasses override this; Groups, ContentSelectors and GenericPicker return false.
         */
        public boolean allowDirectEdit() {
			return true;
		}

	}

}
