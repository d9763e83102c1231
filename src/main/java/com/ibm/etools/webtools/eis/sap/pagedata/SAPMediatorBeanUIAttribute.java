/*
 * Picks the page data view icon for an SAP mediator node from the SAP metadata file named in the
 * node's javadoc. BAPI main functions, other main functions and help-value metadata each get a
 * distinct image. If the page code file is absent, the javadoc names no metadata file, or neither
 * metadata kind is present, the superclass icon is used.
 */
package com.ibm.etools.webtools.eis.sap.pagedata;

import com.ibm.etools.sdo.datahandlers.SDOToolsFactory;
import com.ibm.etools.webtools.eis.codebehind.model.CBModelUtil;
import com.ibm.etools.webtools.eis.pagedata.EISMediatorBeanUIAttribute;
import com.ibm.etools.webtools.eis.sap.SAPPlugin;
import com.ibm.etools.webtools.eis.sap.SAPSDOToolsFactory;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.wps.wpai.mediator.sap.SAPCommandMetaData;
import com.ibm.wps.wpai.mediator.sap.SAPMediatorMetaData;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.graphics.Image;

public class SAPMediatorBeanUIAttribute extends EISMediatorBeanUIAttribute {

	/**
	 * Constructor for SAPMediatorBeanUIAttribute.
	 * @param generatedDataObjectName the name of the generated SDO data object
	 */
	public SAPMediatorBeanUIAttribute(String generatedDataObjectName) {
		super(generatedDataObjectName);
	}

	/**
	 * @see com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute#getIcon(IPageDataNode)
	 */
	public Image getIcon(IPageDataNode rootNode) {
		// The cast expects an SAPCBDataNode, the node type whose getAdapter creates this
		// attribute.
		SAPCBDataNode cbNode = (SAPCBDataNode) rootNode;
				
		IFile pageCodeFile = rootNode.getPageDataModel().getResource();
		if (pageCodeFile != null && pageCodeFile.exists()) {
			// A new factory is built on every call and is given the project and metadata file name
			// before getMetaDataModel is called; the configure dialog follows the same sequence.
			SDOToolsFactory sapFactory = new SAPSDOToolsFactory();
			sapFactory.setProject(pageCodeFile.getProject());
						
			String metadataFileName = CBModelUtil.readSDOMetadataFilePath(cbNode.getJavadoc());
			if (metadataFileName != null) {
				sapFactory.setMetadataFileName(metadataFileName);
				SAPMediatorMetaData mediatorMetaData = (SAPMediatorMetaData) sapFactory.getMetaDataModel();

				SAPCommandMetaData commandMetaData = mediatorMetaData.getSAPCommandMetaData();
				// Command metadata takes precedence, and help-value metadata is checked only when
				// the command metadata is null.
				if(commandMetaData != null) {
					if(commandMetaData.getMainFunctionMetaData().isBapi()){
						return SAPPlugin.getDefault().getImage("cview16/saptgbapi_obj"); //$NON-NLS-1$
					}else{
						return SAPPlugin.getDefault().getImage("cview16/saptgrfm_obj"); //$NON-NLS-1$
					}
				} else if(mediatorMetaData.getHelpValueMetaData() != null) {
					return SAPPlugin.getDefault().getImage("cview16/saptghelp_obj"); //$NON-NLS-1$
				}
			}
													
		}
		return super.getIcon(rootNode);
	}

}
