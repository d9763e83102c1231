package com.ibm.workplace.wcm.api.extensions.validation;

import com.ibm.portal.Localized;
import com.ibm.workplace.wcm.api.AbstractAuthoringTemplate;
import com.ibm.workplace.wcm.api.DocumentId;
import com.ibm.workplace.wcm.api.plugin.AuthoringPlugin;

/**
 * <p>
 * Plugin querying server side validation of an item profile.
 */
public interface ItemValidationPlugin extends Localized, AuthoringPlugin
{
   /** Empty scope, meaning all authoring templates. */
   @SuppressWarnings("unchecked")
   DocumentId<? extends AbstractAuthoringTemplate>[] ALL_TEMPLATES = new DocumentId[0];

   /**
    * Indicates of which authoring templates this plugin handle the validation.
    * 
    * @return an array of ids representing the authoring templates for which validation is performed.
    */
   public DocumentId<? extends AbstractAuthoringTemplate>[] validationScope();

   /**
    * Executes the validation.
    * 
    * @param itc
    *           , The item context for this item.
    * @return an ItemValidationResult object describing the validations
    */
   public ItemValidationResult validate(ItemContext itc);
}
