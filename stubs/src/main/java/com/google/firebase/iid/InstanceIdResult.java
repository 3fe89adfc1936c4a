// Stand-in for Firebase Instance ID's InstanceIdResult (not served): the answer of getInstanceId().
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getToken();
}
