// Stand-in for the Zendesk Support SDK's Request (not served): a support request that was created.
package zendesk.support;

public class Request {

    Request() {
    }
}
