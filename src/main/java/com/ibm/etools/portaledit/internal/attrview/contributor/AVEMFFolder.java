/*
 * Keeps a list of pages, hands them out as an array and disposes them together with the folder.
 */
package com.ibm.etools.portaledit.internal.attrview.contributor;

import com.ibm.etools.attrview.AttributesView;
import com.ibm.etools.attrview.sdk.AVFolder;
import com.ibm.etools.attrview.sdk.AVPage;

import java.util.ArrayList;

/**
 * Portlet Folder Implementation class.
 */
public class AVEMFFolder extends AVFolder {
    private ArrayList pages = new ArrayList();

    AVEMFFolder(AttributesView view) {
        super(view);
    }


    /**
     * @see com.ibm.etools.attrview.sdk.AVFolder#getPages()
     */
    protected AVPage[] getPages() {
        // An empty list yields null rather than an empty array.
        if (pages.size() > 0) {
            AVPage[] result = new AVPage[pages.size()];
            for (int i = 0; i < pages.size(); i++) {
                result[i] = (AVPage)pages.get(i);
            }
            return result;
        }
        return null;
    }
    
    /**
     * Each page is disposed and the list is cleared before the folder itself is disposed.
     */
    public void dispose() {
        for (int i = 0; i < pages.size(); i++) {
            ((AVPage)pages.get(i)).dispose();
        }
        pages.clear();
        super.dispose();
    }
}
