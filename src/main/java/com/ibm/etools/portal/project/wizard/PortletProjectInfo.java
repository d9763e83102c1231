/*
 * Checks the features selected in the portlet project wizard against the data model. It reads the
 * shared WebProjectInfo and the registry reader from the model, lists the feature data for the
 * project's web project type and keeps only the selected entries. A feature implementing
 * IPortletFeatureValidator receives the model and the flag and may return an error. When a message
 * is given, a feature implementing IPortletFeatureInfo must also be compatible with the project
 * info and the module version. The text of the first failure is returned, or null if none fails.
 */
package com.ibm.etools.portal.project.wizard;

import com.ibm.etools.portal.project.features.PortletProjectFeatureData;
import com.ibm.etools.portal.tools.feature.IPortletFeatureValidator;
import com.ibm.etools.webtools.webproject.WebProjectFeatureData;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.util.Vector;

public class PortletProjectInfo {

    public static String validateFeature(WTPOperationDataModel model, String message, int flag) {
        WebProjectInfo projectInfo = PortletProjectCreationDataModel.getWebProjectInfo(model);
        // A model with no project info, including any model that is not the creation data model,
        // passes with null.
        if (projectInfo != null) {
            // get the selected features
            Vector<WebProjectFeatureData> featuresList = new Vector<WebProjectFeatureData>();
            WebProjectFeatureData[] input = PortletProjectCreationDataModel.getRegistryReader(model)
                    .getFeatureData(projectInfo.getWebProjectType());
            for (int i = 0; i < input.length; i++) {
                if (input[i].isSelected()) {
                    featuresList.add(input[i]);
                }
            }
            PortletProjectFeatureData[] features = featuresList
                    .toArray(new PortletProjectFeatureData[featuresList.size()]);
            for (int j = 0; j < features.length; j++) {
                Object feature = features[j].getFeature();
                if (feature instanceof IPortletFeatureValidator) {
                    IPortletFeatureValidator validator = (IPortletFeatureValidator) feature;
                    // The validator receives the model before validate is called, so it can read
                    // the current wizard state.
                    validator.setDataModel(model);
                    String errorMsg = validator.validate(flag);
                    if (errorMsg != null)
                        return errorMsg;
                }
                // A null message turns the compatibility check off;
                // PortletProjectCreationDataModel passes Bad_server, so there an incompatible
                // feature fails.
                if (message != null) {
                    if (feature instanceof IPortletFeatureInfo) {
                        int javaee = model
                                .getIntProperty("J2EEModuleCreationDataModel.J2EE_MODULE_VERSION"); //$NON-NLS-1$
                        boolean isCompat = features[j].isCompatible(projectInfo, javaee);
                        if (!isCompat)
                            return message;
                    }
                }
            }
        }
        return null;
    }
}
