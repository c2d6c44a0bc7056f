/*
 * Declares one method that maps any Object to another Object; implementations define the mapping.
 */
package com.solnoren.cleanmaster;

public interface Transformer {
    Object transform(Object object);
}
