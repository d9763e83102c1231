/*
 * Renders PageActionAssociationSettings as compact text for log messages. The array form writes
 * each element through the single-element dump and accepts a null array or null entries. dumpID
 * gives only the three IDs.
 */
package com.ibm.wps.command.propertybroker.pageassociation;

import com.ibm.wps.command.propertybroker.LocalizedSettings;
import com.ibm.wps.util.ObjectIDUtils;

import java.util.Iterator;
import java.util.Locale;

/**
 * Utility functions used for logging PageActionAssociationSettings objects.
 */
class PageActionAssociationStubLogger {
    /**
     * Appends the page, action and portlet instance IDs, then one bracketed group per locale with
     * its title and description. For a non-null entry, the locale printed comes from the settings
     * object rather than the map key. For a null entry, the key is printed.
     */
    static void dump(PageActionAssociationSettings elem, StringBuffer buf) {
        buf.append("id=").append(ObjectIDUtils.dump(elem.getPageId()));
        buf.append(",action=").append(ObjectIDUtils.dump(elem.getActionId()));
        buf.append(",piid=").append(ObjectIDUtils.dump(elem.getPortletInstanceId()));
        buf.append(",loc=");
        for (Iterator iter = elem.getAllLocales().iterator(); iter.hasNext();) {
            final Locale locale = (Locale) iter.next();
            final LocalizedSettings le = elem.getLocalizedSettings(locale);
            if (le == null) {
                buf.append("[l=").append(locale).append(",null]");
                continue;
            }
            buf.append("[l=").append(le.getLocale());
            buf.append(",t=").append(le.getTitle());
            buf.append(",d=").append(le.getDescription());
            buf.append("]");
        }
    }
    /**
     * Every element, null or not, is followed by a comma, so two entries give "{a,b,}" and an
     * empty array gives "{}".
     */
    static String dump(PageActionAssociationSettings[] aStubs) {
        if (aStubs == null) {
            return "<null>";
        }
        final StringBuffer buf = new StringBuffer(50);
        buf.append("{");
        for (int n = 0; n < aStubs.length; n++) {
            if (aStubs[n] == null) {
                buf.append("null");
            } else {
                dump(aStubs[n], buf);
            }
            buf.append(",");
        }
        buf.append("}");
        return buf.toString();
    }                 
    /**
     * Output has the form "(page / action / piid)", with each ID formatted by ObjectIDUtils.dump.
     */
    static String dumpID(PageActionAssociationSettings stub) {
        final StringBuffer oidbuf = new StringBuffer(40);
        oidbuf.append("(");
        oidbuf.append(ObjectIDUtils.dump(stub.getPageId())).append(" / ");
        oidbuf.append(ObjectIDUtils.dump(stub.getActionId())).append(" / ");
        oidbuf.append(ObjectIDUtils.dump(stub.getPortletInstanceId())).append(")");
        return oidbuf.toString();
    }
}
