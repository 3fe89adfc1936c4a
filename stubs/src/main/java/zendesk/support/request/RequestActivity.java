// Stand-in for the Zendesk Support SDK's request screen (not served; no Zendesk service here). Only its
// builder is used, to make the Configuration handed to the help center; the stand-in help center has no
// request form, so the tags and subject go unused.
package zendesk.support.request;

import zendesk.configurations.Configuration;

public class RequestActivity {

    private RequestActivity() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder withTags(String... tags) {
            return this;
        }

        public Builder withRequestSubject(String subject) {
            return this;
        }

        public Configuration config() {
            return new Configuration() {
            };
        }
    }
}
