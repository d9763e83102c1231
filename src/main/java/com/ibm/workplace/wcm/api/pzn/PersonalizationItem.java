package com.ibm.workplace.wcm.api.pzn;

import com.ibm.workplace.wcm.api.Editable;
import com.ibm.workplace.wcm.api.Hierarchical;
import com.ibm.workplace.wcm.api.WorkflowedDocument;

/**
  * PersonalizationItem defines a Personalization Item that can be retrieved from the API
  * after it has been uploaded by a registered Personalization client.
  * 
  */
public interface PersonalizationItem extends Editable, WorkflowedDocument, Hierarchical {

}
