// Stand-in for the Zendesk SDK's Identity (not served; no Zendesk service here): who talks to support.
package zendesk.core;

public interface Identity {
}
