// Stand-in for the Zendesk Support SDK's singleton (not served; no Zendesk service here). After init()
// it hands out local providers (see UploadProvider, RequestProvider); before, provider() is null.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providerStore;

    public synchronized void init(Zendesk zendesk) {
        if (providerStore == null) {
            providerStore = new ProviderStore();
        }
    }

    public synchronized boolean isInitialized() {
        return providerStore != null;
    }

    public synchronized ProviderStore provider() {
        return providerStore;
    }
}
