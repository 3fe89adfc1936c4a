/*
 * A minimal concrete model for exercising the base model's Gson conversion and storage, mixing
 * exposed, renamed, transient and deserialize-only fields with an inner object field.
 */
package com.quadaro.shared.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Use this class for tests.
 */
public class BaseMeisterModelTestClass extends BaseMeisterModel {

    /**
     * Starts at INVALID_ID (-1) instead of the default 0.
     */
    public BaseMeisterModelTestClass() {
        super();
        this.remoteId = INVALID_ID;
    }

    @Expose
    public String name;

    public transient String testString;

    @Expose
    @SerializedName("name2")
    public String testName;

    @Expose
    public Integer testInteger;

    /**
     * Read from JSON but never written to it, because serialize is false.
     */
    @Expose(serialize = false)
    public Integer noSer;

    public class TestClass {
        public TestClass(String lastname, int whatever) {
            this.lastname = lastname;
            this.whatever = whatever;
        }

        public String lastname;
        public int whatever;
    }

    @Expose
    public TestClass testClass;

    @Expose
    public Double rightFormat;

    public void initTestClass(String lastname, int whatever) {
        this.testClass = new TestClass(lastname, whatever);
    }

    /**
     * Valid only when testInteger is exactly 0; null gives false.
     */
    public boolean validObject() {
        return this.testInteger != null && this.testInteger == 0;
    }

    @Override
    public String getItemType() {
        return "BaseMeisterModelTestClass";
    }
}
