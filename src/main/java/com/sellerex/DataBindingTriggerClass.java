/*
 * Declares an empty public class with no fields or methods.
 */
package com.sellerex;

public class DataBindingTriggerClass {}
