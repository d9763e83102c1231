// Stand-in for the web crawler's constraint violation (com.tivoli.xtela.crawler.common.models.ConstraintViolation):
// the stand-in crawler checks no constraints, so none is made.
package com.tivoli.xtela.crawler.common.models;

public class ConstraintViolation {
}
