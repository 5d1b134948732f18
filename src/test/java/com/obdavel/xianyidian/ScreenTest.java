package com.obdavel.xianyidian;

import org.junit.After;
import org.junit.BeforeClass;

/** What every screen test does around its tests: the stand-in server started once, the screens a test opened closed after it. */
public abstract class ScreenTest {

    @BeforeClass
    public static void startServer() {
        server.ApiServer.startLocal();
    }

    @After
    public void closeScreens() {
        ScreenSupport.closeAll();
    }
}
