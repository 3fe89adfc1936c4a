// Stand-in for the Zendesk SDK's JwtIdentity (not served): an identity given by a token; equal tokens
// make equal identities.
package zendesk.core;

public class JwtIdentity implements Identity {
    private final String token;

    public JwtIdentity(String token) {
        this.token = token;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof JwtIdentity
                && (token == null ? ((JwtIdentity) other).token == null : token.equals(((JwtIdentity) other).token));
    }

    @Override
    public int hashCode() {
        return token == null ? 0 : token.hashCode();
    }
}
