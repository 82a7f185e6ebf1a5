/*
 * Holds one named int constant; the private constructor blocks instantiation.
 */
package cn.lanlarex.company;

public final class IntegerIds {
  public static final int company_member_count = 2131558400;

  private IntegerIds() {
  }
}
