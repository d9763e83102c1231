package com.ibm.workplace.wcm.api;

/**
 * A document created from a template (content, site areas).
 */
public interface TemplatedDocument extends Document
{
}
