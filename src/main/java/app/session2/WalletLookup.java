package app.session2;

public interface WalletLookup {
    /**
     * Maps a phone input string to a LookupResult.
     */
    LookupResult find(String phoneInput);
}
