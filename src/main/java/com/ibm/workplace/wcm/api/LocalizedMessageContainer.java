package com.ibm.workplace.wcm.api;

/**
 * A LocalizedMessageContainer is a container intended to store errors and warnings from
 * specific queries and operations.
 * This interface extends the {@link WarningMessageContainer} interface to include a side report
 * of warning messages associated with the current operation.
 *
 */
public interface LocalizedMessageContainer extends ErrorMessageContainer, WarningMessageContainer {
}
