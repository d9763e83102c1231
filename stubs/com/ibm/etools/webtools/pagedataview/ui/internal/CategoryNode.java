// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.ui.internal): a grouping
// node of the view, which actions skip.
package com.ibm.etools.webtools.pagedataview.ui.internal;

public class CategoryNode {
}
