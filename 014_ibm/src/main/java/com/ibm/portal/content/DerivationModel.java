package com.ibm.portal.content;

import com.ibm.portal.InvalidatableTreeModel;
import com.ibm.portal.SearchableTreeModel;

/**
 * Responsible for providing access to the content resource derivation model. 
 */
public interface DerivationModel extends InvalidatableTreeModel, SearchableTreeModel
{
   
}
