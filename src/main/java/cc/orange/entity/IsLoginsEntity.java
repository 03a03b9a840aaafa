/*
 * Immutable login-state flag; MineFragment posts one with true on the event bus after a login.
 */
package cc.orange.entity;

public class IsLoginsEntity {
    private final boolean logins;

    public IsLoginsEntity(boolean logins) {
        this.logins = logins;
    }

    public boolean isLogins() {
        return logins;
    }
}
