package com.evlera.nl;

import com.evlera.nl.server.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** A test class whose tests talk to the backend stand-in: it starts before the class's first test and stops after
 * its last, dropping the data (the next class begins from the seed). */
public abstract class BackendTestBase {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @AfterClass
    public static void stopBackend() {
        BackendServer.stop();
    }
}
