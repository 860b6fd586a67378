package com.test.karaoke.ui;

import static org.junit.Assert.assertEquals;

import com.test.karaoke.dao.SongDAO;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** Job 1: the first start downloads the song database and rests on Login. Also the README's start command. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void firstStartImportsTheSongsAndRestsOnLogin() {
        Host host = new Host();
        host.launch();
        File screenshot = host.screenshot("start");
        System.out.println("Screen: " + host.describe() + "\nScreenshot: " + screenshot.getAbsolutePath());

        LoginActivity login = host.top(LoginActivity.class);
        assertEquals(6, SongDAO.getInstance(login).count());
    }
}
