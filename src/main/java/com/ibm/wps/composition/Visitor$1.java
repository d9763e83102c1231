package com.ibm.wps.composition;

/* synthetic class */
class Visitor$1
{
}
