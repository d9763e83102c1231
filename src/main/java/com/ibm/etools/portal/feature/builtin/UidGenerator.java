package com.ibm.etools.portal.feature.builtin;

import com.ibm.etools.portal.feature.addin.IPortletTemplateAddin;
import com.ibm.etools.portal.feature.template.IPortletTemplate;
import com.ibm.etools.portal.tools.internal.LegacyEditModelUtil;

/**
 * This is an built in addin which generates unique IDs (UIDs). 
 * It can keep an UID across invocations.
 */
public class UidGenerator implements IPortletTemplateAddin {
	/**
	 * One uid per instance, created when the addin is constructed.
	 */
	private String uid = LegacyEditModelUtil.getUID();
	public String invoke(String[] args, IPortletTemplate template) {
		String s = uid;
			//----------------------------------------------> If there are arguments then always generate new UIDs
			//						if the first argument is true, then set it to uid 
		if(args.length>0){
			s = LegacyEditModelUtil.getUID();
			if("true".equals(args[0])){
				uid = s;
			}
		}
		// Only the first 10 characters are returned. The stored uid keeps its full length.
		return s.substring(0,10);
	}

}
