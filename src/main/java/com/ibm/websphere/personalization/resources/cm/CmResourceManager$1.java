/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.ibm.websphere.personalization.resources.cm;

class CmResourceManager$1
{
}
