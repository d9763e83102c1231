/*
 * Builds an image element from a component instance's parameters and turns them into an image URL
 * plus extra attribute text. reinit clears earlier state and then sorts each parameter into one of
 * five recognized fields or a generic map. init and the one-argument reinit both route there with
 * permission checks on. getImageURL prefers an explicit src; otherwise it looks the image up
 * through Finder using root, path and file with the request's client profile and locale, then
 * prefixes the tracker base URL. getParmsAsString renders the leftover parameters as attribute
 * pairs.
 */
package com.ibm.wps.composition.elements;

import com.ibm.wps.composition.CompositionMessages;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.Tracker;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.util.StringUtils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;

public class Image extends Leaf {
    private static final Logger logger;
    public static final String ROOT = "root";
    public static final String PATH = "path";
    public static final String FILE = "file";
    public static final String SRC = "src";
    public static final String HEIGHT = "height";
    private static final String cClassName;
    /**
     * Holds every parameter whose name is none of the five recognized ones; it is emptied on each
     * reinit.
     */
    private HashMap iParms = new HashMap(8);
    private String iInstanceRoot;
    private String iInstancePath;
    private String iInstanceName;
    private String iInstanceSrc;
    private String iInstanceHeight;

    /**
     * Runs before reparsing so that parameters missing from the new instance do not keep their old
     * values.
     */
    private void resetParams() {
        this.iInstanceRoot = null;
        this.iInstancePath = null;
        this.iInstanceName = null;
        this.iInstanceSrc = null;
        this.iInstanceHeight = null;
        this.iParms.clear();
    }

    public void init(ComponentInstance aInstance) {
        super.init(aInstance);
        // Calls the two-argument reinit, which calls super.reinit after super.init, with
        // permission checking forced on.
        this.reinit(aInstance, true);
    }

    public void reinit(ComponentInstance aInstance) {
        this.reinit(aInstance, true);
    }

    /**
     * Name matching is exact and case-sensitive, so a parameter named "Height" goes to the generic
     * map rather than the height field.
     */
    public void reinit(ComponentInstance aInstance, boolean aCheckPermissions) {
        super.reinit(aInstance, aCheckPermissions);
        this.resetParams();
        Enumeration parameterNames = aInstance.getParameterNames();

        while(parameterNames.hasMoreElements()) {
            String parameterName = (String)parameterNames.nextElement();
            if ("root".equals(parameterName)) {
                this.iInstanceRoot = aInstance.getParameterValue(parameterName);
            } else if ("path".equals(parameterName)) {
                this.iInstancePath = aInstance.getParameterValue(parameterName);
            } else if ("file".equals(parameterName)) {
                this.iInstanceName = aInstance.getParameterValue(parameterName);
            } else if ("src".equals(parameterName)) {
                this.iInstanceSrc = aInstance.getParameterValue(parameterName);
            } else if ("height".equals(parameterName)) {
                this.iInstanceHeight = aInstance.getParameterValue(parameterName);
            } else {
                this.iParms.put(parameterName, aInstance.getParameterValue(parameterName));
            }
        }

    }

    /**
     * Returns the class's simple name, computed once in the static initializer.
     */
    public String getTemplateName() {
        return cClassName;
    }

    public String getImageURL(RunData aRunData) {
        String rc = null;
        // A non-empty src wins outright and skips both the lookup and the base URL prefix; an
        // empty src falls through to the lookup.
        if (this.iInstanceSrc != null && !this.iInstanceSrc.equals("")) {
            rc = this.iInstanceSrc;
        } else {
            // A missing root, path or file becomes an empty string, so Finder and the log text
            // never receive null for these.
            String root = this.iInstanceRoot;
            if (root == null) {
                root = "";
            }

            String path = this.iInstancePath;
            if (path == null) {
                path = "";
            }

            String name = this.iInstanceName;
            if (name == null) {
                name = "";
            }

            try {
                ProfileFactory factory = ProfileFactory.getInstance();
                Profile clientProfile = factory.newProfile(aRunData.getRequest());
                String base = Tracker.getBaseURL(aRunData);
                String imageURL = Finder.find(aRunData.getContext(), root, clientProfile, aRunData.getLocale(), path, name);
                // When no image is found the method returns null, and the log text is built only
                // when level 112 is enabled.
                if (imageURL == null) {
                    if (logger.isLogging(112)) {
                        logger.text(112, "getImageURL", (new StringBuffer()).append("Image: The specified image cannot be found: file=").append(name).append(",root=").append(root).append(", path=").append(path).append(", clientProfile=").append(clientProfile).append(", locale=").append(aRunData.getLocale()).append(".").toString());
                    }

                    rc = null;
                } else {
                    rc = (new StringBuffer()).append(base).append(imageURL).toString();
                }
            } catch (Exception e) {
                logger.message(100, "getImageURL", CompositionMessages.IMAGE_UNEXPECTED_ERROR_1, new Object[]{e.getMessage()});
            }
        }

        return rc;
    }

    /**
     * With entries alt=Logo and border=0 this yields alt="Logo" border="0", in HashMap iteration
     * order. A null value becomes "", and an empty map returns an empty string.
     */
    public String getParmsAsString() {
        StringBuffer imageParms = new StringBuffer(40);
        Iterator iter = this.iParms.keySet().iterator();

        while(iter.hasNext()) {
            String key = (String)iter.next();
            String value = (String)this.iParms.get(key);
            if (value == null) {
                value = "";
            }

            imageParms.append(key);
            imageParms.append("=\"");
            imageParms.append(value);
            if (iter.hasNext()) {
                imageParms.append("\" ");
            } else {
                imageParms.append("\"");
            }
        }

        return imageParms.toString();
    }

    /**
     * Covers only unrecognized parameters, so a key such as "src" or "height" returns null here.
     */
    public String getParmValue(String key) {
        return (String)this.iParms.get(key);
    }

    public String getHeight() {
        return this.iInstanceHeight;
    }

    /**
     * The value lasts until the next reinit, which resets it from the instance.
     */
    public void setHeight(String aHeight) {
        this.iInstanceHeight = aHeight;
    }

    static {
        logger = LogManager.getLogManager().getLogger(Image.class);
        cClassName = StringUtils.nameOf(Image.class);
    }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
