/*
 * Callback that passes a user id and an identity value to its implementer.
 */
package cn.lanlarex.company;

/**
 *  设置管理员接口
 */
public interface ManagerCallback {

	public void setManager(int userId,int identity);
}
