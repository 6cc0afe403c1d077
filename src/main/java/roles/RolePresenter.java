package roles;

import core.ValidationError;

/**
 * What the role picker needs to store a choice: the role store and the screen it reports to.
 */
public final class RolePresenter {
    public final ValidationError host;
    public final Object roleStore;

    public RolePresenter(ValidationError host, Object roleStore) {
        this.host = host;
        this.roleStore = roleStore;
    }
}
