/*
 * Holds a single int value, assigned in a static block rather than inline.
 */
package cn.lanlarex.meetinganddesk;

public final class IntegerRes {
  public static final int rent_hour_number;

  static {
    rent_hour_number = 0x7f0d0003;
  }

  private IntegerRes() {}
}
