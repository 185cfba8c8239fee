package com.renteto.parents.x;

import com.renteto.parents.stubserver.StubServer;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.reflect.Method;

/**
 * Starts the API server's stand-in before Robolectric creates the Application, points the app at it,
 * and shares the one server class with the tests (its package is not reloaded in the sandbox).
 */
public class AppRunner extends RobolectricTestRunner {
    public AppRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        // Set in the constructor, before any sandbox exists, so the Application reads it when it
        // starts. StubServer.shared() is the one server for the whole JVM.
        System.setProperty("api.base.url", StubServer.shared().baseUrl());
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // The stubserver package is loaded outside the sandbox, so the tests and this constructor
        // share one StubServer class and instance.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.renteto.parents.stubserver")
                // Bugly's classes carry no stack map frames; instrumenting them computes the frames the verifier needs
                .addInstrumentedPackage("com.tencent.bugly")
                .build();
    }

    /**
     * The host has no native libraries: SoLoader (Fresco's) is put in its test mode before the Application starts.
     * Once it has started, an uncaught exception fails the test that raised it: the crash handlers the app installs
     * (Bugly's ends the process, as on a device) would end the test JVM.
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        // This goes through the sandbox's SoLoader class, which is the one the app sees, and it
        // must precede super.beforeTest, which creates the Application.
        sandbox.bootstrappedClass(com.facebook.soloader.SoLoader.class).getMethod("setInTestMode").invoke(null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // Set after super.beforeTest, so it replaces any default handler the Application installed
        // while starting.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            e.printStackTrace();
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        });
    }
}
