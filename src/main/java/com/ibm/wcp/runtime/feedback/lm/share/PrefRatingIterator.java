/*
 * Declares a one-way pass over PrefRating objects: hasMoreElements reports whether another rating
 * remains, and nextElement returns it.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

public interface PrefRatingIterator {
static final String COPYRIGHT =
"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


public PrefRating nextElement();

public boolean hasMoreElements();

}
