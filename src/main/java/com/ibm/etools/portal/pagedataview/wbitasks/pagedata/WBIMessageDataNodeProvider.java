/*
 * Decides whether a code-behind method gets a message page data node in the tree. A method
 * qualifies only if its return type prints as Object and its javadoc carries the
 * com.ibm.etools.portal.wbitasks tag; otherwise the result is null. A qualifying method gets a
 * WBIMessagePageDataNode tied to the code-behind bean name and the page's XML document. Java model
 * failures are shown in an error dialog and also yield null.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.pagedata;

import com.ibm.etools.portal.pagedataview.wbitasks.WBITasksPlugin;
import com.ibm.etools.webtools.codebehind.api.ICBLanguage;
import com.ibm.etools.webtools.codebehind.java.JavaCodeBehindPlugin;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNode;
import com.ibm.etools.webtools.codebehind.pdm.data.ICBDataNodeProvider;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;
import com.ibm.sse.model.xml.document.XMLDocument;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jface.dialogs.ErrorDialog;

public class WBIMessageDataNodeProvider implements ICBDataNodeProvider {

	public WBIMessageDataNodeProvider() {
		super();
	}
		
	

	public ICBDataNode createPageDataNode(IPageDataModel pageDataModel, IMethod method, IPageDataNode codeBehindFolderNode) {
		String codeBehindClassName;
		JavaModel javaModel = null;

		
		try { 
			codeBehindClassName = method.getReturnType();
			// Only a return type whose readable name is exactly "Object" passes; a signature that
			// prints as a qualified name does not match.
			if (!Signature.toString(codeBehindClassName).equals("Object") ) //$NON-NLS-1$
				return null;
			
			XMLDocument xmlDoc = ((PageDataModel)pageDataModel ).getXMLModel().getDocument();
			ICBLanguage cbLanguage = (ICBLanguage) xmlDoc.getAdapterFor(ICBLanguage.class);
			// The model acquired here is released in the finally block on every path, including
			// the early null returns.
			javaModel = JavaModelManager.getInstance().getModel(
				"codebehind", pageDataModel.getResource().getProject(), //$NON-NLS-1$
				cbLanguage.getCBInfo().location);

			// look for the com.ibm.etools.portal.wbitasks javadoc tags.
			String methodSource = method.getSource();
			// The tag only has to be present; its text is not read here.
			String wbiTaskString = JavaCodeUtil.parseJavaDoc(methodSource).getCommentForTag("com.ibm.etools.portal.wbitasks"); //$NON-NLS-1$
			if( wbiTaskString == null) 
				return null;
		
			String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
			ICBDataNode cbDataNode = new WBIMessagePageDataNode(codeBehindFolderNode, method , codeBehindBeanName);
			
			cbDataNode.setDOMNode(xmlDoc);
			return cbDataNode;
		} catch (JavaModelException e) {
			Status status = new Status(IStatus.ERROR, WBITasksPlugin.getPluginId(), 0, "Error happened with the Java Model", e); //$NON-NLS-1$
			ErrorDialog.openError(
					WBITasksPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), 
					"Java Model Error", "Java Model Error", status); //$NON-NLS-2$ //$NON-NLS-1$
			return null;
		} finally {
			if (javaModel != null) {
				javaModel.release();
			}	
		}
	}
}
