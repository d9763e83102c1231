package com.ibm.jsw.taglib; public interface JswTagConstants {}
