/*
 * Sorts viewer elements by ascending output type of OutputDescriptorImpl. Descriptors are placed
 * before all other objects, and non-descriptors compare as equal to each other. The viewer
 * argument is ignored. Sorting is done in place with Arrays.sort on objects, which is stable, so
 * elements with equal keys keep their incoming order.
 */
package com.ibm.wcm.resource.wizards.viewers;

import com.ibm.wcm.resource.wizards.codegen.schemes.OutputDescriptorImpl;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

public class OutputDescriptorViewerSorter extends ViewerSorter {
	private static final String copyright = "Licensed Materials - Property of Example Corp\n\n5724-B88\n\n© Copyright Example Corp.  2001, 2002";

	/**
	 * The comparator keeps no state, so one static instance is shared by every sorter.
	 */
	private final  static  Comparator comparator = new OutputDescriptorComparator();	
		
    public void sort(final Viewer viewer, final Object[] elements) {
        
        Arrays.sort(elements, comparator);
    }
    
    static class OutputDescriptorComparator implements Comparator {
        /**
         * Example: descriptors with types 2 and 1 give 1, so type 1 comes first. A descriptor
         * against a String gives -1, and a String against a String gives 0.
         */
        public int compare(final Object d1, final Object d2) {
            if (d1 instanceof OutputDescriptorImpl) {
                if (d2 instanceof OutputDescriptorImpl) {
                    if (((OutputDescriptorImpl)d1).getOutputType() > ((OutputDescriptorImpl)d2).getOutputType()) {
                        return 1;
                    } else if (((OutputDescriptorImpl)d1).getOutputType() < ((OutputDescriptorImpl)d2).getOutputType()) {
                        return -1;
                    } else {
                        return 0;
                    }
                } else {
                    return -1;
                }
            } else if (d2 instanceof OutputDescriptorImpl) {
                return 1;
            } else {
                return 0;
            }
        }
    }
}
