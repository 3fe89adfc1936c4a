// Stand-in for the Zendesk Support SDK's RequestProvider (not served; nothing leaves the device). A new
// request is recorded in memory and answered, at once, with success.
package zendesk.support;

import com.zendesk.service.ZendeskCallback;

import java.util.ArrayList;
import java.util.List;

public class RequestProvider {
    private final List<CreateRequest> requests = new ArrayList<>();

    RequestProvider() {
    }

    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        synchronized (requests) {
            requests.add(request);
        }
        callback.onSuccess(new Request());
    }
}
