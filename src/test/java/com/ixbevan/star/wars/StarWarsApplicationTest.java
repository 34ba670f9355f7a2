/*
 * Checks that the Application registers itself as the singleton and stays not ready, both on a
 * fresh start and when stored credentials do not match the value held in SecurePrefs.
 */
package com.ixbevan.star.wars;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ClickGuard;
import app.resources.PrefsUtil;
import app.resources.SecurePrefs;

@RunWith(RobolectricTestRunner.class)
public class StarWarsApplicationTest {

    @Test
    public void startsWithoutLicenceAsNotReady() {
        StarWarsApplication app = (StarWarsApplication) RuntimeEnvironment.getApplication();
        assertSame(app, StarWarsApplication.getInstance());
        assertFalse(app.isSdkReady());
    }

    @Test
    public void storedLicenceThatDoesNotMatchIsNotReady() {
        StarWarsApplication app = (StarWarsApplication) RuntimeEnvironment.getApplication();
        // Each pref value goes through ClickGuard.encode, and the SecurePrefs entry is keyed by
        // the same email text but holds a value other than the expected one.
        PrefsUtil.putString("sp_t_k_key", ClickGuard.encode("token"));
        PrefsUtil.putString("sp_e_c_key", ClickGuard.encode("code"));
        PrefsUtil.putString("sp_i_l_key", ClickGuard.encode("user@mail.test"));
        SecurePrefs.put("user@mail.test", "not-the-digest");
        // onCreate is called again by hand, so the Application reads the values just stored.
        app.onCreate();
        assertFalse(app.isSdkReady());
    }
}
