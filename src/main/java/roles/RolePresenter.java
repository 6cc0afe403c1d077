/*
 * Holds the role picker's host and role store; roleStore is typed Object, so callers cast it
 * before use.
 */
package roles;

import core.NetworkNameReader;

/**
 * What the role picker needs to store a choice: the role store and the screen it reports to.
 */
public final class RolePresenter {
    public final NetworkNameReader host;
    public final Object roleStore;

    public RolePresenter(NetworkNameReader host, Object roleStore) {
        this.host = host;
        this.roleStore = roleStore;
    }
}
