/*
 * Picks the page data view icon for a Siebel mediator bean node. It reads the SDO metadata file
 * path from the node's Javadoc and loads the metadata through a Siebel SDO tools factory bound to
 * the page's project. The icon is then chosen from the metadata's action code. If the page file,
 * the metadata path, the metadata or its action is missing, the parent class's icon is used
 * instead.
 */
package com.ibm.etools.webtools.eis.siebel.pagedata;

import com.ibm.etools.sdo.datahandlers.SDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanUIAttribute;
import com.ibm.etools.webtools.eis.siebel.SiebelPlugin;
import com.ibm.etools.webtools.eis.siebel.SiebelSDOToolsFactory;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.wps.wpai.mediator.siebel.Action;
import com.ibm.wps.wpai.mediator.siebel.SiebelMediatorMetaData;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;

public class SiebelMediatorBeanUIAttribute extends EISMediatorBeanUIAttribute {
	/**
	 * Constructor for SiebelMediatorBeanUIAttribute.
	 */
	public SiebelMediatorBeanUIAttribute(String objectClassName) {
		super(objectClassName);
	}

	/*
	 * Chooses the icon from the action stored in the node's SDO metadata.
	 */
	public Image getIcon(IPageDataNode node) {
		// The cast means every node passed here must be a SiebelCBDataNode; any other node type
		// throws ClassCastException.
		SiebelCBDataNode siebelNode = (SiebelCBDataNode)node;
		IPageDataModel model = node.getPageDataModel();
		IFile file = model.getResource();
		// The project comes from the page resource, so a missing or deleted page file skips the
		// metadata lookup and falls back to the default icon.
		if (file != null && file.exists()) {
			// A new factory is built on every call, and its project and metadata file name are set
			// before getMetaDataModel is queried.
			SDOToolsFactory factory = new SiebelSDOToolsFactory();
			factory.setProject(file.getProject());		
			String metadataFileName = CBModelUtil.readSDOMetadataFilePath(siebelNode.getJavadoc());
			if (metadataFileName != null) {
				factory.setMetadataFileName(metadataFileName);
				SiebelMediatorMetaData metaData = (SiebelMediatorMetaData) factory.getMetaDataModel();
				if (metaData != null) {
					Action action = metaData.getAction();
					if (action != null) {
						int code = action.getValue();
						// Only action code 4 gets the "obj16/siebel_pcklst_tbl" image; every other
						// action value gets "cview16/sbltgbiz_obj".
						if (code == 4)
							return SiebelPlugin.getDefault().getImage("obj16/siebel_pcklst_tbl");
						else 
							return SiebelPlugin.getDefault().getImage("cview16/sbltgbiz_obj");
					}
				}
			}
		}	
		return super.getIcon(node);
	}
}
