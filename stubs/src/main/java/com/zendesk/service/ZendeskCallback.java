// Stand-in for the Zendesk SDK's ZendeskCallback (not served): the outcome of a support call.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
