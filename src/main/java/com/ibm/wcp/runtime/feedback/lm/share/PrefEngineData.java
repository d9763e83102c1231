/*
 * Empty abstract base for the per-rater or per-item state that an engine attaches through
 * setEngineData.
 */
package com.ibm.wcp.runtime.feedback.lm.share;

public abstract class PrefEngineData { 
}
