// Stand-in for the Zendesk SDK's Configuration (not served): settings handed from one support screen's
// builder to another.
package zendesk.configurations;

public interface Configuration {
}
