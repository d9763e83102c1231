/*
 * Chooses the page data icon for a PSCBDataNode from mediator metadata loaded from the SDO
 * metadata file named in its javadoc. The prompt-table icon is used when the first component
 * interface property has a prompt table whose EMF name equals the main class name. Otherwise the
 * business-object icon is used whenever that first property exists. A missing file, metadata path,
 * metadata, component interface or property list, or an empty list, falls back to the superclass
 * icon.
 */
package com.ibm.etools.webtools.eis.peoplesoft.pagedata;

import com.ibm.etools.sdo.datahandlers.SDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanUIAttribute;
import com.ibm.etools.webtools.eis.peoplesoft.PSSDOToolsFactory;
import com.ibm.etools.webtools.eis.peoplesoft.PeoplesoftPlugin;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.wps.wpai.mediator.peoplesoft.ComponentInterfaceMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PeoplesoftMediatorMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PromptTableMetaData;
import com.ibm.wps.wpai.mediator.peoplesoft.PropertyMetaData;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;

public class PSMediatorBeanUIAttribute extends EISMediatorBeanUIAttribute {
	public PSMediatorBeanUIAttribute(String sdoDataName) {
		super(sdoDataName);
	}

	public Image getIcon(IPageDataNode pdn)  {
		PSCBDataNode eisPdn = (PSCBDataNode) pdn;
		IFile sourceFile = pdn.getPageDataModel().getResource();
		if (sourceFile != null && sourceFile.exists()) {
			// Each call uses a new tools factory, which must be bound to the project and metadata
			// file before getMetaDataModel is read.
			SDOToolsFactory factory = new PSSDOToolsFactory();
			factory.setProject(sourceFile.getProject());
			String metadataFileName = CBModelUtil.readSDOMetadataFilePath(eisPdn.getJavadoc());
			if (metadataFileName != null) {
				factory.setMetadataFileName(metadataFileName);
				PeoplesoftMediatorMetaData mediatorMetaData = 
					(PeoplesoftMediatorMetaData) factory.getMetaDataModel();
				if (mediatorMetaData != null) {
					String mainClassName = mediatorMetaData.getMainClassName();
					ComponentInterfaceMetaData componentInterfaceMetaData = 
						mediatorMetaData.getComponentInterfaceMetaData();
					if (componentInterfaceMetaData != null) {
						List propertyMetaDataList = componentInterfaceMetaData.getProperties();
						if (propertyMetaDataList != null && propertyMetaDataList.size() > 0) {
							// Only the first property is examined; later properties never affect
							// the icon.
							PropertyMetaData propertyMetaData = 
								(PropertyMetaData) propertyMetaDataList.get(0);
							PromptTableMetaData promptTableMetaData = propertyMetaData.getPromptTableMetaData();
							if (promptTableMetaData != null && promptTableMetaData.getEmfName().equals(mainClassName)) {
								return PeoplesoftPlugin.getDefault().getImage("obj16/pplsft_prmpt_tbl"); //$NON-NLS-1$
							}
							return PeoplesoftPlugin.getDefault().getImage("cview16/ppsbizobj_obj"); //$NON-NLS-1$
						}
					}
				}
			}
		}
		return super.getIcon(pdn);
	}

}
