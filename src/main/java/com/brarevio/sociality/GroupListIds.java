package com.brarevio.sociality;

public final class GroupListIds {

  public static final int group_list_fans_num = 2131558401;
  public static final int group_list_member_num = 2131558402;

  private GroupListIds() {}
}
