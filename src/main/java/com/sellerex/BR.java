/*
 * Holds the data-binding id constant _all, which is zero.
 */
package com.sellerex;

public class BR {
  public static final int _all = 0;
}
