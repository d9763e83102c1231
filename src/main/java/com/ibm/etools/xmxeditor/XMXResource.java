/*
 * Holds the icon paths that XMXContextContributor uses for its action images.
 */
package com.ibm.etools.xmxeditor;

public interface XMXResource
{
public static final String copyright =  "(c) Copyright IBM Corporation 2000, 2001, 2002.";

/**
 * Each path is relative to the package of the class passed to ImageDescriptor.createFromFile.
 */
public final static String NEW_XMX_WIZ = "icons/newxmlxmlmap_wiz.gif";
public final static String GENERATE_TRANSFORMATION_WIZ = "icons/gentrans_wiz.gif";
public final static String DEFINE_XSLFUNCTION_WIZ = "icons/defxslfunc_wiz.gif";
public final static String DEFINE_GROUPBY_WIZ = "icons/defgroupby_wiz.gif";
public final static String DEFINE_SORT_WIZ = "icons/defsort_wiz.gif";


/**
 * The define/delete and generate actions in XMXContextContributor use these paths for their
 * images.
 */
public final static String DEFINE_FUNCTION = "icons/function.gif";
public final static String REMOVE_FUNCTION = "icons/removefunction.gif";
public final static String DEFINE_GROUPBY = "icons/definegrouping.gif";
public final static String REMOVE_GROUPBY = "icons/deletegroupby.gif";
public final static String DEFINE_SORT = "icons/definesort.gif";
public final static String REMOVE_SORT = "icons/deletesort.gif";
public final static String DEFINE_CHOOSE = "icons/definechoose.gif";
public final static String REMOVE_CHOOSE = "icons/deletechoose.gif";
public final static String GENERATE = "icons/generate.gif";


}
