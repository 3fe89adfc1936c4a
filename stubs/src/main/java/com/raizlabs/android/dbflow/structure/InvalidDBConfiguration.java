// Stand-in for DBFlow 4 (not served): thrown when a class has no registered database or adapter.
package com.raizlabs.android.dbflow.structure;

public class InvalidDBConfiguration extends RuntimeException {

    public InvalidDBConfiguration() {
    }

    public InvalidDBConfiguration(String message) {
        super(message);
    }
}
