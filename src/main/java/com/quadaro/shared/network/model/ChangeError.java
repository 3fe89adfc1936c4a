/*
 * Holds an error code and message. SyncResponse tests the code for the values 70 and 74.
 */
package com.quadaro.shared.network.model;

public class ChangeError {
    public int code;
    public String message;

}
