/*
 * Adapts the entity access model for PeopleSoft code generation by supplying what the inherited
 * generator asks for: the mediator getter template, extra imports, the data getter interface and
 * the list feature name. Constructors pass the "peoplesoftSDOToolsFactory" identifier to the
 * superclass. For action 3 the list feature name comes from the metadata file, read through a
 * PSSDOToolsFactory set up with this model's project and metadata path.
 */
package com.ibm.etools.webtools.eis.peoplesoft.codebehind.model;

import com.ibm.etools.sdo.datahandlers.SDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.EISAccessModelForEntities;
import com.ibm.etools.webtools.eis.codebehind.templates.entities.ISDODataGetterBodyInterface;
import com.ibm.etools.webtools.eis.codebehind.templates.entities.SDOCodeForRUDTemplate;
import com.ibm.etools.webtools.eis.peoplesoft.PSSDOToolsFactory;
import com.ibm.etools.webtools.eis.peoplesoft.templates.PSSDOMediatorGetterBodyTemplate;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IGenerationTemplate;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaModelException;

public class PSAccessModel extends EISAccessModelForEntities {

	public PSAccessModel(String schemaFile, JavaModel javaModel,Map afData) throws IllegalArgumentException,JavaModelException,CoreException,IOException {
		super(schemaFile,javaModel,afData);
	}
	
	public PSAccessModel(short action, String scopeName, String scopeRetrievalKey, String entityName, String context, Map table, JavaModel javaModel, Map scopeMap) throws IllegalArgumentException,CoreException,IOException {
		// Both action-based constructors name the same PeopleSoft tools factory; they differ only
		// in the data source, a table map here and a metadata file with a type name below.
		super(action,scopeName,scopeRetrievalKey,entityName,"peoplesoftSDOToolsFactory",context,table,javaModel,scopeMap);
	}

	public PSAccessModel(short action, String scopeName, String scopeRetrievalKey, String entityName, String context, String metadataFile, String typeName, JavaModel javaModel, Map table) throws CoreException, IOException {
		super(action,scopeName,scopeRetrievalKey,entityName,context,metadataFile,typeName,"peoplesoftSDOToolsFactory",javaModel,table);
	}

	protected IGenerationTemplate getMediatorGetterBodyTemplate() {	
		return new PSSDOMediatorGetterBodyTemplate();
	}
	
	protected String[] getAdditionalImportStatements() {
		// These names are added as import lines to the generated code, so the mediator, naming and
		// connection factory types used there resolve.
		return new String[] { "com.ibm.wps.wpai.mediator.peoplesoft.*","javax.naming.*","com.ibm.wps.wpai.jca.psft.adapter.client.PSConnectionFactory" };
	}
	
	protected boolean shouldCreateParamsGetterMethod() {
		return true;
	}
	
	protected ISDODataGetterBodyInterface getResultGetterBodyTemplateInterface() {
		// Each method reads the enclosing model's field when it is called, so the template sees
		// values set after this object is created.
		return new ISDODataGetterBodyInterface() {

			public String getMediatorGetterName() {
				return mediatorGetter.name;
			}


			public String getSDODataFieldName() {
				return resultField.name;
			}

			public String getSDODataFieldType() {
				return resultField.type;
			}

		    public short getAction() {
		    	return action;
		    }

		    public String getActionSpecificCode() {
			      // Builds the action-specific text by running SDOCodeForRUDTemplate over the data
			      // from getCodeForRUD().
			      return new SDOCodeForRUDTemplate().generate(getCodeForRUD());
			    }
					
			public boolean isExistingSDOFromScope() {
				return existingSDOData;
			}
			
			public String getScopeName() {
				return scopeName;	
			}
			public String getScopeRetrievalKey() {
				return scopeRetrievalKey;	
			}
			
		}; 

	}
	
	
	protected String getListFeatureName() {
		// Action 1 has no list feature. Action 3 reads the component interface name from metadata,
		// so an interface named X gives "Ref_X". Any other action uses the inherited name.
		if (action==1)
			return null;
		else if (action == 3) {
			// the list feature is named after the component interface in the metadata
			SDOToolsFactory metaDataFactory = new PSSDOToolsFactory();
			metaDataFactory.setProject(project);
			metaDataFactory.setMetadataFileName(metadataFilePath);
			PeoplesoftMediatorMetaData metaData = (PeoplesoftMediatorMetaData) metaDataFactory.getMetaDataModel();
			return "Ref_"+metaData.getComponentInterfaceName();
		}
		else
			return super.getListFeatureName();
	}
	
	
}
