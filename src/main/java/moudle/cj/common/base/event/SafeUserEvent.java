/*
 * Wraps one boolean login flag, set by the only constructor and readable or replaceable through
 * its accessors.
 */
package moudle.cj.common.base.event;

/**
 * 安全用户登录成功
 */
public class SafeUserEvent {
    private boolean safeUserLogin;


    public boolean isSafeUserLogin() {
        return safeUserLogin;
    }

    public void setSafeUserLogin(boolean safeUserLogin) {
        this.safeUserLogin = safeUserLogin;
    }

    public SafeUserEvent(boolean safeUserLogin) {
        this.safeUserLogin = safeUserLogin;
    }
}
