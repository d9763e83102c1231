/*
 * Joins the template-folder home with the generic find-all contract typed to TemplateFolder,
 * adding no members.
 */
package com.ibm.wps.datastore.ai.internal;

import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.ai.TemplateFolder;
import com.ibm.wps.datastore.ai.TemplateFolderHome;

public interface TemplateFolderInternalHome extends TemplateFolderHome, FindAllInternalHome<TemplateFolder>
{
}
