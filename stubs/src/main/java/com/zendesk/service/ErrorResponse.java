// Stand-in for the Zendesk SDK's ErrorResponse (not served): why a support call failed.
package com.zendesk.service;

public class ErrorResponse {
    private final String reason;

    public ErrorResponse(String reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return "ErrorResponse{" + reason + "}";
    }
}
