/*
 * Integer ids for data-binding variables and bindable properties, which the binding classes switch
 * on; _all, 0, stands for a change to every property at once.
 */
package com.dratara.fakegps;

public class BR {
  public static final int _all = 0;

  public static final int action = 1;

  public static final int adapter = 2;

  public static final int item = 3;

  public static final int itemDecoration = 4;

  public static final int layoutManager = 5;

  public static final int model = 6;
}
