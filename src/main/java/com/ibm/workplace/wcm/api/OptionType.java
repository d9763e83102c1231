package com.ibm.workplace.wcm.api;

/**
 * The kind of option values an option selection component holds.
 */
public interface OptionType
{
}
