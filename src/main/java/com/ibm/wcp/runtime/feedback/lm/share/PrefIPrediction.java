/*
 * Holds one predicted value for an item together with a confidence, built with defaults, from raw
 * numbers, or by copying another prediction. Comparisons come in two strengths: lessThan and
 * valueEquals look only at the value, while equals also needs the same item ID and confidence.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

public class PrefIPrediction {
private static final String COPYRIGHT       = "Licensed Materials - Property of Northwind Systems, 5724-E76 and 5724-E77, " 
                                              + "(C) Copyright Northwind Systems 2001, 2004 - All Rights reserved. " 
                                              + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
                                              + "by GSA ADP Schedule Contract with Northwind Systems";

		/**
		 * Item ID -1 with zero value and confidence marks a prediction for no item.
		 */
		public PrefIPrediction() {
			m_confidence = 0;
			m_fValue = 0;
			m_lItemID = -1;
			}
		/**
		 * Keeps the source's value and item ID but replaces its confidence with the given one.
		 */
		public PrefIPrediction(PrefIPrediction predicition, double confidence) {
			m_confidence = confidence;
			m_fValue = predicition.getdValue();
			m_lItemID = predicition.getItemID();
			}
		public PrefIPrediction(PrefPrediction prediction) {
			m_confidence = prediction.getConfidence();
			m_fValue = prediction.getValue();
			m_lItemID = prediction.getItemID();
			}
		public PrefIPrediction(int itemID, double dValue, double confidence) {
			m_confidence = confidence;
			m_fValue = dValue;
			m_lItemID = itemID;
			}
		public double getConfidence() {
			return m_confidence;
			}
		/**
		 * The cast truncates toward zero, so 3.7 gives 3 and -3.7 gives -3.
		 */
		public int getlValue() {
			return (int)m_fValue;
			}
		public double getdValue() {
			return m_fValue;
			}
		public int getItemID() {
			return m_lItemID;
			}
		public boolean equals(PrefIPrediction prediction) {
			// Uses exact == on doubles, so values that differ in the last bit, or any NaN, do not
			// match.
			if ((m_lItemID == prediction.m_lItemID) && (m_fValue == prediction.m_fValue) && (m_confidence == prediction.m_confidence)) {
				return true;
				}
			return false;
			}
		public boolean lessThan(PrefIPrediction x) {
			return (m_fValue < x.getdValue());
			}
		public boolean valueEquals(PrefIPrediction x) {
			return (m_fValue == x.getdValue());
			}
		double m_confidence;
		double m_fValue;
		int m_lItemID;
}
