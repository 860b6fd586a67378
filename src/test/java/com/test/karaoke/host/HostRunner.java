/*
 * Extends the Robolectric runner only to change how each test method's classes are loaded;
 * everything else is inherited.
 */
package com.test.karaoke.host;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the stand-in server (and the Gson its answers are read with) loaded outside the
 * sandboxes, so one server serves every test of the JVM.
 */
public class HostRunner extends RobolectricTestRunner {
    public HostRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from the default configuration for the method, so Robolectric's own rules stay.
        // It then adds the two exclusions, so types such as JsonObject are one class in both test
        // and server code.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver.")
                .doNotAcquirePackage("com.google.gson.")
                .build();
    }
}
