package com.ibm.workplace.wcm.api;

/**
 * An option of a copy operation, gathered in CopyOptions (such as TreatAsNewCopyOption,
 * CopyIntoProjectOption, ExecuteEntryActions).
 */
public interface CopyOption {
}
