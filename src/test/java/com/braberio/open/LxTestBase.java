package com.braberio.open;

import com.braberio.backend.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs each test class against the backend stand-in: the app's base URLs point at it through lx.server. */
@RunWith(RobolectricTestRunner.class)
public abstract class LxTestBase {
    protected static BackendStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start();
        System.setProperty("lx.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("lx.server");
        server.stop();
    }
}
