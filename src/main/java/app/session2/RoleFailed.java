package app.session2;

import util.TextFormats;

/**
 * The new role could not be stored; the stored role stays.
 */
public final class RoleFailed extends TextFormats {
    public final WalletRole role;

    public RoleFailed(WalletRole role) {
        this.role = role;
    }
}
