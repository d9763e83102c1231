package com.ibm.wps.model;

/* synthetic */ class ModelUtilDummy$1 {
}
