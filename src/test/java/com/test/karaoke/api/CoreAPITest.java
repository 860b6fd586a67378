/*
 * Calls CoreAPI against the Host's server and checks the parsed results. The configuration call
 * must map app info, help entries, covers and StartApp settings into Configure. An account update
 * must store the Google profile under its id on the server and echo it back.
 */
package com.test.karaoke.api;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.test.karaoke.api.model.Account;
import com.test.karaoke.api.model.Configure;
import com.test.karaoke.api.request.RequestAccount;
import com.test.karaoke.api.response.ResponseAccount;
import com.test.karaoke.host.Host;
import com.test.karaoke.host.HostRunner;

import core.lib.api.model.ProfileGoogle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/** The app's calls to its server: the configuration and the account sync. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreAPITest {
    /**
     * One Host per test instance; JUnit makes a new instance for each test, so the two tests share
     * no server state.
     */
    private final Host host = new Host();

    @Test
    public void configGivesTheAppSettingsHelpsAndCovers() {
        Configure config = new CoreAPI(host.app).config().getResult();

        assertEquals(1, config.getApp().getVersionCode());
        assertEquals("support@karaoke.example", config.getApp().getEmail());
        assertEquals(3, config.getHelps().size());
        assertEquals("How to sing a song", config.getHelps().get(0).getTitle());
        assertEquals("http://api.service.example:8080/rest/cover/c2", config.getCovers().get(1).getUrl());
        // The cover's colour is read as a plain int.
        assertEquals(-12627531, config.getCovers().get(1).getColorUsername());
        assertEquals("200000001", config.getStartApp().getAppId());
    }

    @Test
    public void updateAccountStoresItAndAnswersItsImage() {
        ProfileGoogle profile = new ProfileGoogle();
        profile.setId("g-api-1");
        profile.setEmail("mai@karaoke.example");
        profile.setNickName("Mai");

        // The profile goes through Account and RequestAccount, as the app builds it, before the
        // call.
        ResponseAccount response = new CoreAPI(host.app).updateAccount(new RequestAccount(host.app, new Account(host.app, profile)));

        JsonObject stored = host.server.getAccounts().get("g-api-1");
        assertEquals("Mai", stored.get("name").getAsString());
        assertEquals("mai@karaoke.example", stored.get("email").getAsString());
        assertEquals(Account.GOOGLE, stored.get("type").getAsInt());
        assertEquals("200", response.getStatusCode());
        // The server makes the image, so the response is compared to what was stored rather than
        // to a fixed value.
        assertEquals(stored.get("image").getAsString(), response.getResult().getImage());
        assertEquals("Mai", response.getResult().getName());
    }
}
