// Stand-in for the Zendesk SDK's core singleton (not served; no Zendesk service here): holds the identity.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private Identity identity;

    public synchronized Identity getIdentity() {
        return identity;
    }

    public synchronized void setIdentity(Identity identity) {
        this.identity = identity;
    }
}
