/*
 * Contract for generators that turn a resource model and its main table into generated text.
 */
package com.ibm.wcm.resource.wizards.codegen.templates;

import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;

public interface IGenerator
{
  public String generate(IResourceModel resourceModel, IResourceTable mainTable);
}
